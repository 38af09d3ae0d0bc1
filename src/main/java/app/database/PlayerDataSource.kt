package app.database

import app.navigation.EntityType
import app.navigation.IoEntity
import app.playback.source.MoodSource
import app.playback.source.OfflineTelraTorSource
import app.playback.source.PlaybackSource
import app.playback.source.PlaylistAlbumSource
import app.radio.AlbumRadioSource
import app.radio.ArtistRadioSource
import app.radio.ComposerRadioSource
import app.radio.GenreRadioSource
import app.radio.RecordingRadioSource
import com.fenrenex.player.model.PlaybackData
import io.reactivex.Observable

/**
 * Hands each entity to the source that loads its kind. A track plays within the entity it is
 * listed in, from its own index; kinds without a source end in an error.
 */
class PlayerDataSource(
    private val recordingSource: PlaybackSource,
    private val moodSource: MoodSource,
    private val playlistAlbumSource: PlaylistAlbumSource,
    private val telraTorSource: OfflineTelraTorSource,
    private val albumRadioSource: AlbumRadioSource,
    private val artistRadioSource: ArtistRadioSource,
    private val composerRadioSource: ComposerRadioSource,
    private val recordingRadioSource: RecordingRadioSource,
    private val genreRadioSource: GenreRadioSource,
) : PlayerPlaybackDataProvider {

    override fun getPlaybackData(entity: IoEntity): Observable<PlaybackData> = when (entity.entityType) {
        EntityType.Recording -> recordingSource.load(entity)
        EntityType.Mood -> moodSource.load(entity)
        EntityType.Playlist, EntityType.Album, EntityType.Mix -> playlistAlbumSource.load(entity)
        EntityType.TelraTor -> telraTorSource.load(entity)
        EntityType.AlbumRadio -> albumRadioSource.load(entity)
        EntityType.ArtistRadio -> artistRadioSource.load(entity)
        EntityType.ComposerRadio -> composerRadioSource.load(entity)
        EntityType.RecordingRadio -> recordingRadioSource.load(entity)
        EntityType.GenreRadio -> genreRadioSource.load(entity)
        EntityType.Track -> {
            val contextType = entity.contextEntityType
            val contextId = entity.contextEntityId
            if (contextType == null || contextId == null || contextType == EntityType.Track) {
                Observable.error(IllegalStateException("A track plays only within its context entity."))
            } else {
                getPlaybackData(IoEntity(contextType, contextId, startIndex = entity.startIndex))
            }
        }
        else -> Observable.error(IllegalStateException("Cannot play an entity of type ${entity.entityType}"))
    }
}
