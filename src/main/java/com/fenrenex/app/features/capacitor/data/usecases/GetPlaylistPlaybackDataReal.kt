/*
 * Turns an entity into playlist or album playback data by asking GetPlaylistContent for the
 * entity's discover item type and id. Loading results are dropped. Content becomes one
 * PlaybackData that carries the entity's start index. An Error result, or any other result,
 * becomes an IOException error.
 */
package com.fenrenex.app.features.capacitor.data.usecases

import com.fenrenex.app.core.player.model.PlaybackData
import com.fenrenex.app.features.capacitor.presentation.web.models.IOEntity
import com.fenrenex.app.features.capacitor.presentation.web.models.getDiscoverItemType
import com.fenrenex.app.features.capacitor.presentation.web.models.getStartIndex
import com.fenrenex.app.features.playlist.usecase.GetPlaylistContent
import com.fenrenex.app.features.playlist.usecase.GetPlaylistContentResult
import io.reactivex.Observable
import java.io.IOException
import javax.inject.Inject

class GetPlaylistPlaybackDataReal @Inject constructor(
    private val getPlaylistContent: GetPlaylistContent
) : GetPlaylistPlaybackData {

    override fun invoke(entity: IOEntity): Observable<PlaybackData> {
        // Each inner observable is either just or error. An error inner observable terminates the
        // whole stream through switchMap, so later content updates are not delivered after a
        // failure.
        return getPlaylistContent(entity.getDiscoverItemType(), entity.entityId)
            .filter { it !is GetPlaylistContentResult.Loading }
            .switchMap { playlistToPlaybackData(it, entity) }
    }

    private fun playlistToPlaybackData(
        result: GetPlaylistContentResult,
        entity: IOEntity
    ): Observable<PlaybackData> {
        return if (result is GetPlaylistContentResult.Content) {
            Observable.just(
                contentToPlaybackData(
                    content = result,
                    entity = entity
                )
            )
        } else if (result is GetPlaylistContentResult.Error) {
            // Only the original error's message is carried over, e.g. "Could not load
            // playlist/album with id 42. Reason: timeout", and the original throwable is not
            // attached as a cause.
            Observable.error(couldNotLoadPlaylist(entity = entity, error = result.error))
        } else {
            Observable.error(couldNotLoadPlaylist(entity))
        }
    }

    /**
     * The default error covers results that are neither Content nor Error, and it supplies the
     * reason "Loading playlist failed.".
     */
    private fun couldNotLoadPlaylist(
        entity: IOEntity,
        error: Throwable = IOException("Loading playlist failed.")
    ): IOException {
        return IOException(
            "Could not load playlist/album with id ${entity.entityId}. " +
                    "Reason: ${error.message}"
        )
    }

    private fun contentToPlaybackData(
        content: GetPlaylistContentResult.Content,
        entity: IOEntity
    ): PlaybackData {
        val playlist = content.playlist
        // Passes the whole playlist together with the entity's discover item type and start index.
        // The final argument is always false.
        return PlaybackData.fromPlaylistTrack(
            playlist,
            entity.getDiscoverItemType(),
            entity.getStartIndex(),
            false
        )
    }
}
