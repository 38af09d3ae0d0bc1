/*
 * Merges recent and popular searches into one list, recent items first. `combineLatest` emits only
 * once both sources have produced a value, then again whenever either produces a new one.
 */
package com.fenrenex.app.features.search.domain.usecases

import com.fenrenex.app.features.search.SearchScreen
import com.fenrenex.app.features.search.SearchScreenContract
import com.fenrenex.app.features.search.domain.SearchRepository
import com.fenrenex.app.features.search.domain.model.SearchItem
import io.reactivex.Observable
import io.reactivex.functions.BiFunction
import java.util.concurrent.TimeUnit
import javax.inject.Inject

@SearchScreen
class GetRecentAndPopularSearches @Inject constructor(private val repository: SearchRepository) {
    operator fun invoke(): Observable<SearchScreenContract.Result.RecentPopularSearchResult> {
        return Observable.combineLatest(
                repository.getRecentSearches().delay(300, TimeUnit.MILLISECONDS),
                repository.getPopularSearches().toObservable().defaultIfEmpty(emptyList()),
                BiFunction<List<SearchItem>, List<SearchItem>, List<SearchItem>> { recent, popular -> listOf(recent, popular).flatten() })
                .map {
                    SearchScreenContract.Result.RecentPopularSearchResult(
                            SearchScreenContract.State.RecentPopularResults(it)
                    )
                }
    }
}
