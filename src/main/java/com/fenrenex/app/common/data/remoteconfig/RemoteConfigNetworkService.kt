/*
 * Retrofit endpoint that fetches the Android config JSON under the given environment path, emitted
 * as an RxJava Maybe of ApiSingleResult.
 */
package com.fenrenex.app.common.data.remoteconfig

import com.fenrenex.app.common.data.model.ApiSingleResult
import io.reactivex.Maybe
import retrofit2.http.GET
import retrofit2.http.Path

interface RemoteConfigNetworkService {

    @GET("{environment}/config/android.json")
    fun getConfig(
        @Path("environment") environmentPath: String
    ) : Maybe<ApiSingleResult<RemoteConfig>>

}
