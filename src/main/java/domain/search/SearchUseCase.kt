/*
 * Turns a repository search into a flow of Operation states: progress first, then either success
 * carrying the result or failure carrying Unit.
 */
package domain.search

import com.fenrenex.core.Operation
import com.fenrenex.core.coroutines.CoroutinesDispatchers
import com.fenrenex.core.emitFailure
import com.fenrenex.core.emitProgress
import com.fenrenex.core.emitSuccess
import data.search.SearchRepository
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import timber.log.Timber

class SearchUseCase(
    private val repository: SearchRepository,
    private val coroutinesDispatchers: CoroutinesDispatchers
) {
    /**
     * The flow is cold, so each collection reruns the search. flowOn moves the emissions and the
     * repository call onto the IO dispatcher.
     */
    fun search(query: String): Flow<Operation<Unit, SearchResult, Unit>> = flow<Operation<Unit, SearchResult, Unit>> {
        emitProgress()

        repository.search(query)
            .onSuccess { searchResult ->
                emitSuccess(searchResult)
            }
            .onFailure {
                // The error is only logged, so collectors receive Unit with no detail about the
                // cause.
                Timber.i(it)
                emitFailure(Unit)
            }
    }.flowOn(coroutinesDispatchers.IO)
}
