/*
 * Searches only for queries longer than two characters. It emits a loading result first, then one
 * result per repository emission, marking and tracking those with no hits. An error becomes a
 * final non-loading empty result. Shorter queries return one idle empty result without touching
 * the repository.
 */
package com.fenrenex.app.features.search.domain.usecases

import com.fenrenex.app.util.scheduler.BaseSchedulerProvider
import com.fenrenex.app.features.search.SearchScreen
import com.fenrenex.app.features.search.SearchScreenContract.Result.SearchResult
import com.fenrenex.app.features.search.analytics.TrackSearchScreen
import com.fenrenex.app.features.search.domain.SearchRepository
import com.fenrenex.app.features.search.domain.model.SearchResults
import io.reactivex.Observable
import javax.inject.Inject

@SearchScreen
class DoSearch @Inject constructor(
        private val searchRepository: SearchRepository,
        private val trackSearchScreen: TrackSearchScreen,
        private val scheduler: BaseSchedulerProvider
) {
    operator fun invoke(query: String): Observable<SearchResult> {
        // "ab" takes the else branch, while "abc" starts a search.
        return if (query.length > 2) {
            searchRepository.search(query)
                    .doOnNext { if (it.isEmpty()) trackSearchScreen.trackSearchNoResults(query) }
                    .map { SearchResult(false, it, it.isEmpty()) }
                    .startWith(SearchResult(true))
                    .onErrorReturn { SearchResult(false, SearchResults()) }
                    .compose(scheduler.applyDefaultSchedulers())
        } else {
            Observable.just(SearchResult(false, SearchResults(), false))
        }
    }
}
