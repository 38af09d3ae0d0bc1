/*
 * Declares the search feature's data contract as RxJava types: a query result stream, recent and
 * popular item lists, and saving a chosen item.
 */
package com.fenrenex.app.features.search.domain

import com.fenrenex.app.features.search.domain.model.SearchItem
import com.fenrenex.app.features.search.domain.model.SearchResults
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single

interface SearchRepository {

    fun search(query: String): Observable<SearchResults>

    fun getRecentSearches(): Observable<List<SearchItem>>

    fun getPopularSearches(): Single<List<SearchItem>>

    fun saveSearch(searchItem: SearchItem): Completable
}
