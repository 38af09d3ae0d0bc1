/*
 * Builds playback data for playlists, albums and mixes from the discover repository's content
 * stream. Loading states are skipped. Each later state is switch-mapped either to a single
 * unshuffled playback item starting at the entity's start index or to an IOException naming the id
 * or slug. Because switchMap is used, a newer state replaces work for an earlier one, and an error
 * state terminates the returned stream.
 */
package app.playback.source

import app.navigation.EntityType
import app.navigation.IoEntity
import app.navigation.getStartIndexOrZero
import app.navigation.toDiscoverItemType
import app.offline.DiscoverRepository
import app.offline.PlaylistContentState
import com.fenrenex.player.model.PlaybackData
import io.reactivex.Observable
import java.io.IOException

class PlaylistAlbumPlaybackSource(
    private val playlistContent: DiscoverRepository,
) : PlaylistAlbumSource {

    override fun load(entity: IoEntity): Observable<PlaybackData> {
        // Exactly these three types are accepted; the same toDiscoverItemType result is used for
        // the lookup and for the playback data.
        if (entity.entityType != EntityType.Playlist &&
            entity.entityType != EntityType.Album &&
            entity.entityType != EntityType.Mix
        ) {
            error("Expected playlist, album or mix here.")
        }

        return playlistContent.getDiscoverItems(entity.toDiscoverItemType(), entity.entityIdOrSlug)
            .filter { it !is PlaylistContentState.Loading }
            .switchMap { result ->
                when (result) {
                    is PlaylistContentState.Content -> playlistPlayback(result, entity)
                    is PlaylistContentState.Error -> playlistError(entity, error = result.error)
                    else -> playlistError(entity, error = null)
                }
            }
    }

    private fun playlistPlayback(content: PlaylistContentState.Content, entity: IoEntity): Observable<PlaybackData> {
        return Observable.just(
            PlaybackData.createPlaylistTrack(
                playlist = content.playlist,
                type = entity.toDiscoverItemType(),
                position = entity.getStartIndexOrZero(),
                isShuffled = false
            )
        )
    }

    private fun playlistError(entity: IoEntity, error: Throwable?): Observable<PlaybackData> {
        return Observable.error(
            IOException("Could not load playlist/album with id/slug ${entity.entityIdOrSlug}. Reason: ${error?.message}")
        )
    }
}
