package com.fenrenex.player.model

import app.device.ContextAnalyticsData
import app.playback.PlayerStateSource
import app.playback.TrackMetadata
import android.content.Context
import com.fenrenex.models.domain.player.PlaybackPlaylist
import io.reactivex.Observable
import java.io.Serializable

/**
 * Marked for both kotlinx serialization and Java serialization, so every Type carried in dataType
 * has to support both.
 */
@kotlinx.serialization.Serializable
data class PlaybackData(val dataType: Type) : PlayerStateSource, Serializable {

    // True when the given metadata points at what this playback source currently plays.
    override fun handleCommand(metadata: TrackMetadata?): Boolean {
        // A null metadata always gives false, whatever the type.
        return when {
            metadata == null -> false
            dataType is Type.Recording -> dataType.recording.id == metadata.recordingId
            dataType is Type.RecordingUi -> dataType.recording.id == metadata.recordingId
            dataType is Type.RecordingRadio -> dataType.recording.id == metadata.recordingId
            dataType is Type.RecordingTrack -> {
                // The size check runs first so that, through short-circuiting, a position past the
                // end gives false instead of indexing out of range. With 3 tracks and position 3
                // the result is false. A null tracks list throws here before any id is compared.
                dataType.position < dataType.recording.tracks!!.size
                    && dataType.recording.id == metadata.recordingId
                    && dataType.recording.tracks!![dataType.position].id == metadata.trackId
            }
            dataType is Type.Mood -> dataType.id == metadata.recordingId
            dataType is Type.Playlist -> dataType.id == metadata.playlistId
            dataType is Type.PlaylistRadio -> dataType.id == metadata.playlistId
            dataType is Type.PlaylistTrack -> {
                // The bounds check must stay ahead of the index lookup. Track, playlist id and
                // position together must match for the source to count as playing.
                dataType.position < dataType.tracks.size
                    && dataType.tracks[dataType.position].id == metadata.trackId
                    && dataType.id == metadata.playlistId
            }
            dataType is Type.TelraTorTrack -> {
                dataType.position < dataType.tracks.size
                    && dataType.tracks[dataType.position].id == metadata.trackId
                    && dataType.id == metadata.playlistId
            }
            dataType is Type.DiscoverPlaylist -> dataType.id == metadata.playlistId
            dataType is Type.DiscoverPlaylistTrack -> {
                dataType.position < dataType.tracks.size
                    && dataType.tracks[dataType.position].id == metadata.trackId
                    && dataType.id == metadata.playlistId
            }
            dataType is Type.CollectionTrack -> {
                dataType.position < dataType.tracks.size
                    && dataType.tracks[dataType.position].id == metadata.trackId
                    && dataType.id == metadata.playlistId
            }
            dataType is Type.CollectionList -> dataType.id == metadata.playlistId
            dataType is Type.RecommendedTracks -> dataType.id == metadata.playlistId
            // Composer, artist, epoch, genre and instrument radio never match any metadata, so
            // these sources never claim the current item.
            dataType is Type.ComposerRadio -> false
            dataType is Type.ArtistRadio -> false
            dataType is Type.EpochRadio -> false
            dataType is Type.GenreRadio -> false
            dataType is Type.InstrumentRadio -> false
            dataType is Type.CollectionRadioTrack -> {
                dataType.position < dataType.tracks.size
                    && dataType.tracks[dataType.position].id == metadata.trackId
                    && dataType.id == metadata.playlistId
            }
            else -> throw NoWhenBranchMatchedException()
        }
    }

    /**
     * Emits this instance once and completes, so observers see no later change.
     */
    override fun observeState(): Observable<PlaybackData> = Observable.just(this)

    val playbackContext: PlaybackContext
        get() = dataType.getPlaybackContext()

    /**
     * Each read calls getPlaybackContext() again; nothing is cached.
     */
    val contextInfo: ContextAnalyticsData
        get() = dataType.getPlaybackContext().contextInfo

    val id: String
        get() = when {
            dataType is Type.Recording -> dataType.recording.id
            dataType is Type.RecordingUi -> dataType.recording.id
            dataType is Type.RecordingRadio -> dataType.recording.id
            // Unlike the other recording types, RecordingTrack reports its own id here, not the
            // recording's id.
            dataType is Type.RecordingTrack -> dataType.id
            dataType is Type.Mood -> dataType.id
            dataType is Type.Playlist -> dataType.id
            dataType is Type.PlaylistRadio -> dataType.id
            dataType is Type.PlaylistTrack -> dataType.id
            dataType is Type.TelraTorTrack -> dataType.id
            dataType is Type.DiscoverPlaylist -> dataType.id
            dataType is Type.DiscoverPlaylistTrack -> dataType.id
            dataType is Type.CollectionTrack -> dataType.id
            dataType is Type.CollectionList -> dataType.id
            dataType is Type.RecommendedTracks -> dataType.id
            dataType is Type.ComposerRadio -> dataType.id
            dataType is Type.ArtistRadio -> dataType.id
            dataType is Type.EpochRadio -> dataType.id
            dataType is Type.GenreRadio -> dataType.id
            dataType is Type.InstrumentRadio -> dataType.id
            dataType is Type.CollectionRadioTrack -> dataType.id
            else -> throw NoWhenBranchMatchedException()
        }

    /**
     * Recording, RecordingUi and RecordingTrack reuse a playlist already held by the recording.
     * Every other type builds one from its tracks, tagging each track with the type's id, or with
     * the recording id for RecordingRadio.
     */
    fun toPlaybackPlaylist(): PlaybackPlaylist = when {
        dataType is Type.Recording -> dataType.recording.playbackPlaylist
        dataType is Type.RecordingUi -> dataType.recording.playlist
        dataType is Type.RecordingRadio -> PlaybackPlaylist(dataType.tracks.map { track -> track.toPlaybackTrack(dataType.recording.id) })
        dataType is Type.RecordingTrack -> dataType.recording.playlist
        dataType is Type.Mood -> PlaybackPlaylist(dataType.tracks.map { track -> track.toPlaybackTrack(dataType.id) })
        dataType is Type.Playlist -> PlaybackPlaylist(dataType.tracks.map { track -> track.toPlaybackTrack(dataType.id) })
        dataType is Type.PlaylistRadio -> PlaybackPlaylist(dataType.tracks.map { track -> track.toPlaybackTrack(dataType.id) })
        dataType is Type.PlaylistTrack -> PlaybackPlaylist(dataType.tracks.map { track -> track.toPlaybackTrack(dataType.id) })
        dataType is Type.TelraTorTrack -> PlaybackPlaylist(dataType.tracks.map { track -> track.toPlaybackTrack(dataType.id) })
        dataType is Type.DiscoverPlaylist -> PlaybackPlaylist(dataType.tracks.map { track -> track.toPlaybackTrack(dataType.id) })
        dataType is Type.DiscoverPlaylistTrack -> PlaybackPlaylist(dataType.tracks.map { track -> track.toPlaybackTrack(dataType.id) })
        dataType is Type.CollectionTrack -> PlaybackPlaylist(dataType.tracks.map { track -> track.toPlaybackTrack(dataType.id) })
        dataType is Type.CollectionList -> PlaybackPlaylist(dataType.tracks.map { track -> track.toPlaybackTrack(dataType.id) })
        dataType is Type.RecommendedTracks -> PlaybackPlaylist(dataType.tracks.map { track -> track.toPlaybackTrack(dataType.id) })
        dataType is Type.ComposerRadio -> PlaybackPlaylist(dataType.tracks.map { track -> track.toPlaybackTrack(dataType.id) })
        dataType is Type.ArtistRadio -> PlaybackPlaylist(dataType.tracks.map { track -> track.toPlaybackTrack(dataType.id) })
        dataType is Type.EpochRadio -> PlaybackPlaylist(dataType.tracks.map { track -> track.toPlaybackTrack(dataType.id) })
        dataType is Type.GenreRadio -> PlaybackPlaylist(dataType.tracks.map { track -> track.toPlaybackTrack(dataType.id) })
        dataType is Type.InstrumentRadio -> PlaybackPlaylist(dataType.tracks.map { track -> track.toPlaybackTrack(dataType.id) })
        dataType is Type.CollectionRadioTrack -> PlaybackPlaylist(dataType.tracks.map { track -> track.toPlaybackTrack(dataType.id) })
        else -> throw NoWhenBranchMatchedException()
    }

    /**
     * Only the six types listed first start at their stored position. Every other type,
     * CollectionRadioTrack included, starts at index 0.
     */
    val trackIndex: Int
        get() = when
        {
            dataType is Type.RecordingTrack -> dataType.position
            dataType is Type.PlaylistTrack -> dataType.position
            dataType is Type.TelraTorTrack -> dataType.position
            dataType is Type.DiscoverPlaylistTrack -> dataType.position
            dataType is Type.CollectionTrack -> dataType.position
            dataType is Type.CollectionList -> dataType.position
            dataType is Type.Recording -> 0
            dataType is Type.RecordingUi -> 0
            dataType is Type.RecordingRadio -> 0
            dataType is Type.Mood -> 0
            dataType is Type.Playlist -> 0
            dataType is Type.PlaylistRadio -> 0
            dataType is Type.DiscoverPlaylist -> 0
            dataType is Type.RecommendedTracks -> 0
            dataType is Type.ComposerRadio -> 0
            dataType is Type.ArtistRadio -> 0
            dataType is Type.EpochRadio -> 0
            dataType is Type.GenreRadio -> 0
            dataType is Type.InstrumentRadio -> 0
            dataType is Type.CollectionRadioTrack -> 0
            else -> throw NoWhenBranchMatchedException()
        }


    /**
     * A Context is needed because the title is resolved through it.
     */
    fun getDescription(context: Context): String = playbackContext.getTitle(context)

    /**
     * Only dataType is printed, and its own toString decides how much track data shows.
     */
    override fun toString(): String = "PlaybackData(dataType=${this.dataType})"


}
