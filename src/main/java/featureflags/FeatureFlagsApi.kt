/*
 * Declares the Retrofit call that fetches feature flags from the server as an RxJava Single, sent
 * with an authentication-required header.
 */
package featureflags

import com.fenrenex.account.feature_flags.data.models.ApiFeatureFlagsResponse
import io.reactivex.Single
import retrofit2.http.GET
import retrofit2.http.Headers

interface FeatureFlagsApi {

    @GET("/features.v1")
    @Headers("Requires-Authentication: true")
    fun fetchFeatureFlags(): Single<ApiFeatureFlagsResponse>
}
