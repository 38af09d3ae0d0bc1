/*
 * Retrofit API that returns the ads list from one GET request flagged as requiring authentication.
 */
package com.fenrenex.app.ads

import io.reactivex.Single

import retrofit2.http.GET
import retrofit2.http.Headers

interface AdsService {
	@Headers("Requires-Authentication: true")
	@GET("/interruptions.v1")
	fun ads(): Single<AdsResponse>
}
