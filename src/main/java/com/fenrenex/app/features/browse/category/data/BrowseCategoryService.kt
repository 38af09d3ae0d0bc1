/*
 * Retrofit endpoints that return Rx Observables of ApiSingleResult: one fetches artist metadata,
 * and two fetch about data by composer or performer id.
 */
package com.fenrenex.app.features.browse.category.data

import com.fenrenex.app.common.data.model.ApiSingleResult
import io.reactivex.Observable
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.Path

interface BrowseCategoryService {

    /**
     * This is the only call here that sends the Requires-Authentication header.
     */
    @GET("v2.2/metadata/artists/{id}")
    @Headers("Requires-Authentication: true")
    fun getArtistInformation(@Path("id") artistId: String): Observable<ApiSingleResult<ProfileRaw>>

    /**
     * The leading slash makes this path resolve from the base URL's host root, unlike the relative
     * v2.2 path above.
     */
    @GET("/about/composer/{id}.v1")
    fun getAboutComposer(@Path("id") id: String): Observable<ApiSingleResult<ArtistAboutRaw>>

    @GET("/about/performer/{id}.v1")
    fun getAboutPerformer(@Path("id") id: String): Observable<ApiSingleResult<ArtistAboutRaw>>
}
