/*
 * Turns remote search responses and locally stored recent searches into domain SearchItem and
 * SearchResults models, converting with toUiModel on reads and toDbModel on saves. The service and
 * the recent-search source are used independently, with no shared state.
 */
package com.fenrenex.app.features.search.domain

import com.fenrenex.app.features.search.data.SearchService
import com.fenrenex.app.features.search.data.source.local.RecentSearchDataSource
import com.fenrenex.app.features.search.domain.model.SearchItem
import com.fenrenex.app.features.search.domain.model.SearchResults
import com.fenrenex.app.features.search.domain.model.SearchSection
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single
import javax.inject.Inject

class SearchRepositoryImpl @Inject constructor(
  private val searchService: SearchService,
  private val recentSearchSource: RecentSearchDataSource
) : SearchRepository {

  override fun search(query: String): Observable<SearchResults> {
    return searchService.search(query).map { it.toUiModel() }
  }

  override fun getPopularSearches(): Single<List<SearchItem>> {
    // Each entry of the response's results is tagged SearchSection.Popular, and any service error
    // yields an empty list instead of failing the Single.
    return searchService.getPopularSearches()
        .toObservable()
        .flatMapIterable { it.results }
        .map { it.toUiModel(SearchSection.Popular) }
        .toList()
        .onErrorReturn { emptyList() }
  }

  override fun getRecentSearches(): Observable<List<SearchItem>> {
    // Each emission of stored searches becomes a new mapped list, and an empty emission passes
    // through as an empty list.
    return recentSearchSource.get()
        .flatMap { searches ->
          when {
            searches.isEmpty() -> Observable.just(emptyList())
            else ->
              Observable.just(searches)
                  .flatMapIterable { it }
                  .map { it.toUiModel() }
                  .toList()
                  .toObservable()
          }
        }
  }

  override fun saveSearch(searchItem: SearchItem): Completable {
    return recentSearchSource.save(searchItem.toDbModel())
  }
}
