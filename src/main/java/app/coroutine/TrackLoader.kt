/*
 * Loads a playlist's tracks on the IO dispatcher as a flow of operation states: progress first,
 * then either a success holding the tracks mapped to domain tracks, or a failure when the request
 * throws, returns a code other than 200 or has no body.
 */
package app.coroutine

import app.favorites.PlaylistRemoteSource
import com.fenrenex.core.Operation
import com.fenrenex.core.coroutines.CoroutinesDispatchers
import com.fenrenex.core.emitFailure
import com.fenrenex.core.emitProgress
import com.fenrenex.core.emitSuccess
import com.fenrenex.models.api.mapper.mapApiTrackToDomainTrack
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

class TrackLoader(
    private val repository: PlaylistRemoteSource,
    private val dispatchers: CoroutinesDispatchers
) {
    suspend fun loadTracks(playlistId: String) = flow<Operation<Unit, ComposerRadioResult, Unit>> {
        emitProgress()
        runCatching {
            repository.fetchPlaylistDetails(playlistId)
        }.onSuccess { response ->
            if (response.code() == 200) {
                // Mapping keeps the response order, and an empty results list still yields a
                // success with an empty list.
                response.body()?.let { result ->
                    emitSuccess(ComposerRadioResult.Success(result.results.map { it.mapApiTrackToDomainTrack() }))
                } ?: emitFailure(Unit)
            } else {
                emitFailure(Unit)
            }
        }.onFailure {
            timber.log.Timber.i(it)
            emitFailure(Unit)
        }
    }.flowOn(dispatchers.IO)
}
