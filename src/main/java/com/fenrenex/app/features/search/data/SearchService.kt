/*
 * Retrofit API for the search endpoints: popular searches as a single response, and term search as
 * a stream.
 */
package com.fenrenex.app.features.search.data

import com.fenrenex.app.features.search.data.model.PopularSearchResultRaw
import com.fenrenex.app.features.search.data.model.SearchResultRaw
import io.reactivex.Observable
import io.reactivex.Single
import retrofit2.http.GET
import retrofit2.http.Query

interface SearchService {

    /**
     * A leading slash makes Retrofit resolve the path from the host root rather than relative to
     * the base URL path.
     */
    @GET("/v1.8/lucene/search/popular")
    fun getPopularSearches(): Single<PopularSearchResultRaw>

    /**
     * The full flag is sent as true unless the caller passes another value.
     */
    @GET("v1.8/lucene/search")
    fun search(
        @Query("term") query: String,
        @Query("full") isFull: Boolean = true
    ): Observable<SearchResultRaw>
}
