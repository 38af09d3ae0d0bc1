/*
 * Turns the data being played and its current track into a row for the recently played table.
 * Recording and collection kinds are keyed by the track's recording id and titled by its work, and
 * they keep the composer and interpreters. Playlist and discover kinds, and mood, are keyed by the
 * PlaybackData id and titled from the playback context, resolved with the Android context. Only
 * playlist kinds carry a playlistType.
 */
package com.fenrenex.app.data.database.model

import android.content.Context

import com.fenrenex.models.api.ApiImage
import com.fenrenex.models.api.getDisplayDensity
import com.fenrenex.app.player.model.PlaybackData
import com.fenrenex.app.player.model.PlaybackTrack

/**
 * The id, type and title whens have no else, so Kotlin requires them to cover every Type subtype:
 * a new subtype fails to compile until it is added there, while playlistType and recordingDetails
 * fall through else to null. For example, a PlaylistRadio yields id = this.id, type PLAYLIST, a
 * resolved title and playlistType from its type name. A RecordingRadio yields the track's
 * recordingId, RECORDING and RecordingDetails. Because recording kinds use recordingId as the
 * primary key, different tracks of one recording produce the same id. The timestamp is stored
 * exactly as passed in.
 */
fun PlaybackData.toRecentlyPlayedItem(track: PlaybackTrack, context: Context, timestamp: Long) =
    RecentlyPlayedItem(
        id = when (dataType) {
            is PlaybackData.Type.Recording, is PlaybackData.Type.RecordingUi,
            is PlaybackData.Type.RecordingRadio, is PlaybackData.Type.RecordingTrack,
            is PlaybackData.Type.CollectionTrack, is PlaybackData.Type.CollectionList,
            is PlaybackData.Type.RecommendedTracks, is PlaybackData.Type.ProfileRadio -> track.recordingId
            is PlaybackData.Type.Mood, is PlaybackData.Type.Playlist, is PlaybackData.Type.PlaylistRadio,
            is PlaybackData.Type.DiscoverPlaylist, is PlaybackData.Type.PlaylistTrack,
            is PlaybackData.Type.DiscoverPlaylistTrack -> id
        },
        // The playback context (not the Android context) provides the image
        imageUrl = this.context.getImage(track).getUrl(context.getDisplayDensity(), ApiImage.Style.COLLECTION_ITEM),
        type = when (dataType) {
            is PlaybackData.Type.Recording, is PlaybackData.Type.RecordingUi,
            is PlaybackData.Type.RecordingTrack, is PlaybackData.Type.CollectionTrack,
            is PlaybackData.Type.CollectionList, is PlaybackData.Type.ProfileRadio,
            is PlaybackData.Type.RecommendedTracks -> RecentlyPlayedItemType.RECORDING.name
            is PlaybackData.Type.Mood -> RecentlyPlayedItemType.MOOD.name
            is PlaybackData.Type.Playlist, is PlaybackData.Type.PlaylistRadio,
            is PlaybackData.Type.DiscoverPlaylist, is PlaybackData.Type.PlaylistTrack,
            is PlaybackData.Type.DiscoverPlaylistTrack -> RecentlyPlayedItemType.PLAYLIST.name
            is PlaybackData.Type.RecordingRadio -> RecentlyPlayedItemType.RECORDING.name
        },
        title = when (dataType) {
            is PlaybackData.Type.Recording, is PlaybackData.Type.RecordingUi,
            is PlaybackData.Type.RecordingRadio, is PlaybackData.Type.RecordingTrack,
            is PlaybackData.Type.CollectionTrack, is PlaybackData.Type.CollectionList,
            is PlaybackData.Type.RecommendedTracks, is PlaybackData.Type.ProfileRadio -> track.workTitle
            is PlaybackData.Type.Playlist, is PlaybackData.Type.PlaylistRadio,
            is PlaybackData.Type.DiscoverPlaylist, is PlaybackData.Type.PlaylistTrack,
            is PlaybackData.Type.DiscoverPlaylistTrack, is PlaybackData.Type.Mood -> dataType.playbackContext.resolveTitle(context)
        },
        timestampCreated = timestamp,
        playlistType = when (dataType) {
            is PlaybackData.Type.Playlist -> (dataType as PlaybackData.Type.Playlist).type.name
            is PlaybackData.Type.PlaylistRadio -> (dataType as PlaybackData.Type.PlaylistRadio).type.name
            is PlaybackData.Type.DiscoverPlaylist -> (dataType as PlaybackData.Type.DiscoverPlaylist).type.name
            is PlaybackData.Type.PlaylistTrack -> (dataType as PlaybackData.Type.PlaylistTrack).type.name
            is PlaybackData.Type.DiscoverPlaylistTrack -> (dataType as PlaybackData.Type.DiscoverPlaylistTrack).type.name
            else -> null
        },
        recordingDetails = when (dataType) {
            is PlaybackData.Type.Recording, is PlaybackData.Type.RecordingUi,
            is PlaybackData.Type.RecordingRadio, is PlaybackData.Type.RecordingTrack,
            is PlaybackData.Type.CollectionTrack, is PlaybackData.Type.CollectionList,
            is PlaybackData.Type.ProfileRadio, is PlaybackData.Type.RecommendedTracks ->
                RecordingDetails(track.composerId, track.composerName, track.interpreters)
            else -> null
        }
    )
