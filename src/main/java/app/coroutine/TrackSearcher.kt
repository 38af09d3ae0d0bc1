/*
 * Runs a track search on the IO dispatcher by passing the query to the playlist page endpoint. The
 * flow reports progress, then either a success with the mapped tracks wrapped as an artist radio
 * result, or a failure on an exception, a non-200 code or an empty body.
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

class TrackSearcher(
    private val repository: PlaylistRemoteSource,
    private val dispatchers: CoroutinesDispatchers
) {
    suspend fun searchTracks(query: String) = flow<Operation<Unit, ArtistRadioResult, Unit>> {
        emitProgress()
        runCatching {
            repository.fetchPlaylistPage(query)
        }.onSuccess { response ->
            if (response.code() == 200) {
                response.body()?.let { result ->
                    emitSuccess(ArtistRadioResult.Success(result.results.map { it.mapApiTrackToDomainTrack() }))
                } ?: emitFailure(Unit)
            } else {
                emitFailure(Unit)
            }
        }.onFailure {
            // The exception is only logged at info level, so callers receive a plain failure with
            // no details.
            timber.log.Timber.i(it)
            emitFailure(Unit)
        }
    }.flowOn(dispatchers.IO)
}
