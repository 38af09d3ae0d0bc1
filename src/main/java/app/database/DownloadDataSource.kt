package app.database

import app.navigation.EntityType
import app.navigation.IoEntity
import app.playback.source.OfflineTelraTorSource
import app.playback.source.PlaybackSource
import app.playback.source.PlaylistAlbumSource
import com.fenrenex.player.model.PlaybackData
import io.reactivex.Observable
import java.security.InvalidParameterException

/**
 * Loads what a downloadable entity (recording, playlist, album, mix, personal playlist) holds; any
 * other kind is refused before a stream is built.
 */
class DownloadDataSource(
    private val recordingSource: PlaybackSource,
    private val playlistAlbumSource: PlaylistAlbumSource,
    private val telraTorSource: OfflineTelraTorSource,
) : DownloadPlaybackDataProvider {

    override fun invoke(entity: IoEntity): Observable<PlaybackData> = when (entity.entityType) {
        EntityType.Recording -> recordingSource.load(entity)
        EntityType.Playlist, EntityType.Album, EntityType.Mix -> playlistAlbumSource.load(entity)
        EntityType.TelraTor -> telraTorSource.load(entity)
        else -> throw InvalidParameterException("Cannot download an entity of type ${entity.entityType}")
    }
}
