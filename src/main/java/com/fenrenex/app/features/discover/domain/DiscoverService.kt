/*
 * Retrofit definition of the authenticated discover home request, which emits its parsed
 * GetDiscoverResponse.
 */
package com.fenrenex.app.features.discover.domain

import io.reactivex.Observable
import retrofit2.http.GET
import retrofit2.http.Headers

interface DiscoverService {
    @Headers("Requires-Authentication: true")
    @GET("/discover/home.v3")
    fun get(): Observable<GetDiscoverResponse>
}
