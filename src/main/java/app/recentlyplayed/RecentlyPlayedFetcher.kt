/*
 * Loads recently played items from the repository as a flow of operation states, running on the IO
 * dispatcher. The flow emits progress first, then exactly one success with mapped domain items or
 * one failure.
 */
package app.recentlyplayed

import app.favorites.RecentlyPlayedRepository
import com.fenrenex.core.Operation
import com.fenrenex.core.coroutines.CoroutinesDispatchers
import com.fenrenex.core.emitFailure
import com.fenrenex.core.emitProgress
import com.fenrenex.core.emitSuccess
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import timber.log.Timber

class RecentlyPlayedFetcher(
    private val repository: RecentlyPlayedRepository,
    private val dispatchers: CoroutinesDispatchers,
    private val mapper: RecentlyPlayedMapper
) {
    suspend fun loadRecentlyPlayed() = flow<Operation<Unit, RecentlyPlayedSuccess, Unit>> {
        emitProgress()

        val response = try {
            repository.fetchRecentlyPlayed()
        } catch (e: Throwable) {
            Timber.i(e)
            // A thrown call is logged, and the flow ends with failure before any status check.
            return@flow emitFailure(Unit)
        }

        when (response.code()) {
            200 -> {
                // A 200 whose body or results is null counts as failure, while an empty results
                // list still succeeds with no items.
                val items = response.body()?.results?.map(mapper::toDomain)

                if (items != null) {
                    emitSuccess(
                        RecentlyPlayedSuccess(
                            items = items,
                        )
                    )
                } else {
                    emitFailure(Unit)
                }
            }

            else -> emitFailure(Unit)
        }
    }.flowOn(dispatchers.IO)
}
