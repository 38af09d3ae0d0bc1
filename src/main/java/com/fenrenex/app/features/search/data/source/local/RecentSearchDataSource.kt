/*
 * Contract for streaming the saved recent searches and saving one, with the save's outcome
 * reported through a Completable.
 */
package com.fenrenex.app.features.search.data.source.local

import com.fenrenex.app.features.search.data.source.local.model.RecentSearch
import io.reactivex.Completable
import io.reactivex.Observable

interface RecentSearchDataSource {

    fun get(): Observable<List<RecentSearch>>

    fun save(searchItem: RecentSearch): Completable
}
