/*
 * Declares the single Retrofit GET for feature flags, which is sent with a Requires-Authentication
 * header.
 */
package com.fenrenex.app.featureflags.data

import io.reactivex.Single

import retrofit2.http.GET
import retrofit2.http.Headers

interface FeatureFlagsAPIService {
    @Headers("Requires-Authentication: true")
    @GET("/features.v1")
    fun getFeatureFlags(): Single<FeatureFlagsResponse>
}
