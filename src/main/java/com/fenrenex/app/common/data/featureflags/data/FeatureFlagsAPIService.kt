/*
 * Retrofit contract that fetches the feature flags from the features endpoint as a single RxJava
 * response.
 */
package com.fenrenex.app.common.data.featureflags.data

import io.reactivex.Single
import retrofit2.http.GET
import retrofit2.http.Headers

interface FeatureFlagsAPIService {

    @Headers("Requires-Authentication: true")
    @GET("/features.v1")
    fun getFeatureFlags(): Single<FeatureFlagsResponse>
}
