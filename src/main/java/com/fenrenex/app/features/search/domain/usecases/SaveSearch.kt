/*
 * Hands the item to the repository's `saveSearch` and returns its `Completable` unchanged. No
 * schedulers are applied here, so the caller decides the threading.
 */
package com.fenrenex.app.features.search.domain.usecases

import com.fenrenex.app.features.search.SearchScreen
import com.fenrenex.app.features.search.domain.SearchRepository
import com.fenrenex.app.features.search.domain.model.SearchItem
import io.reactivex.Completable
import javax.inject.Inject

@SearchScreen
class SaveSearch @Inject constructor(
    private val searchRepository: SearchRepository
) {

    operator fun invoke(item: SearchItem): Completable {
        return searchRepository.saveSearch(item)
    }

}
