/*
 * Fetches one mood playlist on the IO dispatcher and reports it as a flow of operation states: a
 * progress state first, then either a success carrying the playlist or a failure. Thrown
 * repository errors, non-200 codes and missing bodies all become failures.
 */
package app.coroutine

import app.favorites.PagedApiRepository
import com.fenrenex.core.Operation
import com.fenrenex.core.coroutines.CoroutinesDispatchers
import com.fenrenex.core.emitFailure
import com.fenrenex.core.emitProgress
import com.fenrenex.core.emitSuccess
import com.fenrenex.models.api.ApiMoodPlaylist
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

class MoodPlaylistLoader(
    private val repository: PagedApiRepository,
    private val dispatchers: CoroutinesDispatchers
) {
    suspend fun loadMoodPlaylist(moodId: Int) = flow<Operation<Unit, MoodPlaylistResult, Unit>> {
        emitProgress()
        runCatching {
            repository.fetchPage(moodId)
        }.onSuccess { response ->
            if (response.code() == 200) {
                response.body()?.let { result ->
                    emitSuccess(MoodPlaylistResult.Success(result.result as ApiMoodPlaylist))
                } ?: emitFailure(Unit)
            } else {
                // Only exactly 200 counts as success, so other 2xx codes such as 204 also end up
                // in this failure branch.
                emitFailure(Unit)
            }
        }.onFailure {
            timber.log.Timber.i(it)
            emitFailure(Unit)
        }
    }.flowOn(dispatchers.IO)
}
