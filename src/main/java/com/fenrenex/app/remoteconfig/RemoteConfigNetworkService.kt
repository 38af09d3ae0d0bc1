package com.fenrenex.app.remoteconfig

import com.fenrenex.app.model.ApiSingleResult

import io.reactivex.Maybe

import retrofit2.http.GET
import retrofit2.http.Path

interface RemoteConfigNetworkService {
    /**
     * Fetches the remote config for the given environment.
     */
    @GET("{environment}/config/android.json")
    fun getConfig(@Path("environment") environmentPath: String): Maybe<ApiSingleResult<RemoteConfig>>
}
