/*
 * Retrofit endpoint returning one AdsResponse from a GET that requires authentication.
 */
package com.fenrenex.app.core.player.ads

import io.reactivex.Single
import retrofit2.http.GET
import retrofit2.http.Headers

interface AdsService {
    @GET("/interruptions.v1")
    @Headers("Requires-Authentication: true")
    fun ads(): Single<AdsResponse>
}
