/*
 * Turns a recording entity into playback data using a string-keyed loader of content states. The
 * id or slug is passed to the loader and Loading states are skipped. Each remaining state is
 * switch-mapped to one playback item or to an IOException, so an error state ends the returned
 * stream.
 */
package app.playback.source

import app.di.errors.ContentState
import app.di.errors.EmptyException
import app.di.errors.StringLoader
import app.navigation.EntityType
import app.navigation.IoEntity
import app.navigation.getStartIndexOrZero
import com.fenrenex.player.model.PlaybackData
import io.reactivex.Observable
import java.io.IOException

class RecordingPlaybackSource(
    private val recordingContent: StringLoader<ContentState>,
) : PlaybackSource {

    override fun load(entity: IoEntity): Observable<PlaybackData> {
        if (entity.entityType != EntityType.Recording) {
            error("Expected recording here.")
        }

        return recordingContent.load(entity.entityIdOrSlug)
            .filter { it !is ContentState.Loading }
            .switchMap { result ->
                when (result) {
                    is ContentState.Content -> recordingPlayback(result, entity)
                    is ContentState.Error -> recordingError(entity, error = result.error)
                    else -> recordingError(entity, error = null)
                }
            }
    }

    private fun recordingPlayback(content: ContentState.Content, entity: IoEntity): Observable<PlaybackData> {
        return Observable.just(
            PlaybackData.createRecordingTrack(
                recording = content.recording,
                artistId = content.recording.work.composerId,
                position = entity.getStartIndexOrZero(),
                isShuffled = false
            )
        )
    }

    private fun recordingError(entity: IoEntity, error: Throwable?): Observable<PlaybackData> {
        // An EmptyException gets a fixed not-found reason instead of its own message. Any other
        // throwable contributes its message, and a missing throwable or message yields "Reason:
        // null".
        val errorMessage = when (error) {
            is EmptyException -> "Could not find recording."
            else -> error?.message
        }
        return Observable.error(IOException("Could not load recording with id=${entity.entityIdOrSlug}. Reason: $errorMessage"))
    }
}
