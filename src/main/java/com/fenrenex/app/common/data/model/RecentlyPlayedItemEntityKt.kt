/*
 * Turns the current playback data and track into a RecentlyPlayedItemEntity for storing. Each
 * field is chosen by a when over dataType. Recording, collection, recommended, profile and
 * recording-radio types take values from the track, and only they get RecordingDetails. Playlist,
 * mood and TelraTorTrack types take the PlaybackData's own id and a title resolved from its
 * playback context. A new dataType subclass must be added to each exhaustive when branch.
 */
@file:JvmName("RecentlyPlayedItemEntityKt")

package com.fenrenex.app.common.data.model

import android.content.Context

import com.fenrenex.app.core.player.model.PlaybackData
import com.fenrenex.app.core.player.model.PlaybackTrack
import com.fenrenex.models.api.ApiImage
import com.fenrenex.models.api.getDisplayDensity

/**
 * this.context, the PlaybackData property, picks the track's image, while the Android context
 * parameter supplies the display density for its COLLECTION_ITEM URL and resolves titles.
 * RecordingRadio is listed apart but still maps to RECORDING, and only TelraTorTrack becomes
 * PERSONAL_PLAYLIST. playlistType holds the dataType's own type name for the five playlist
 * variants and is null otherwise, including for Mood and TelraTorTrack. For example, a Playlist
 * gives id = this.id, type "PLAYLIST" and the resolved context title. Because the id is the same
 * each time, with the DAO's REPLACE a replayed playlist overwrites its earlier row.
 */
fun PlaybackData.toRecentlyPlayedItem(track: PlaybackTrack, context: Context, timestamp: Long): RecentlyPlayedItemEntity = RecentlyPlayedItemEntity(
    when (dataType) {
        is PlaybackData.Type.Recording, is PlaybackData.Type.RecordingUi, is PlaybackData.Type.RecordingRadio, is PlaybackData.Type.RecordingTrack, is PlaybackData.Type.CollectionTrack, is PlaybackData.Type.CollectionList, is PlaybackData.Type.RecommendedTracks, is PlaybackData.Type.CollectionRadioTrack, is PlaybackData.Type.ProfileRadio ->
            track.recordingId
        is PlaybackData.Type.Mood, is PlaybackData.Type.Playlist, is PlaybackData.Type.PlaylistRadio, is PlaybackData.Type.DiscoverPlaylist, is PlaybackData.Type.PlaylistTrack, is PlaybackData.Type.TelraTorTrack, is PlaybackData.Type.DiscoverPlaylistTrack ->
            id
    },
    this.context.getImage(track).getUrl(context.getDisplayDensity(), ApiImage.Style.COLLECTION_ITEM),
    when (dataType) {
        is PlaybackData.Type.Recording, is PlaybackData.Type.RecordingUi, is PlaybackData.Type.RecordingTrack, is PlaybackData.Type.CollectionTrack, is PlaybackData.Type.CollectionList, is PlaybackData.Type.ProfileRadio, is PlaybackData.Type.CollectionRadioTrack, is PlaybackData.Type.RecommendedTracks ->
            RecentlyPlayedItemType.RECORDING.name
        is PlaybackData.Type.Mood ->
            RecentlyPlayedItemType.MOOD.name
        is PlaybackData.Type.Playlist, is PlaybackData.Type.PlaylistRadio, is PlaybackData.Type.DiscoverPlaylist, is PlaybackData.Type.PlaylistTrack, is PlaybackData.Type.DiscoverPlaylistTrack ->
            RecentlyPlayedItemType.PLAYLIST.name
        is PlaybackData.Type.TelraTorTrack ->
            RecentlyPlayedItemType.PERSONAL_PLAYLIST.name
        is PlaybackData.Type.RecordingRadio ->
            RecentlyPlayedItemType.RECORDING.name
    },
    when (dataType) {
        is PlaybackData.Type.Recording, is PlaybackData.Type.RecordingUi, is PlaybackData.Type.RecordingRadio, is PlaybackData.Type.RecordingTrack, is PlaybackData.Type.CollectionTrack, is PlaybackData.Type.CollectionList, is PlaybackData.Type.RecommendedTracks, is PlaybackData.Type.CollectionRadioTrack, is PlaybackData.Type.ProfileRadio ->
            track.workTitle
        is PlaybackData.Type.Mood, is PlaybackData.Type.Playlist, is PlaybackData.Type.PlaylistRadio, is PlaybackData.Type.DiscoverPlaylist, is PlaybackData.Type.PlaylistTrack, is PlaybackData.Type.DiscoverPlaylistTrack, is PlaybackData.Type.TelraTorTrack ->
            dataType.playbackContext.resolveTitle(context)
    },
    timestamp,
    when (dataType) {
        is PlaybackData.Type.Playlist -> dataType.type.name
        is PlaybackData.Type.PlaylistRadio -> dataType.type.name
        is PlaybackData.Type.DiscoverPlaylist -> dataType.type.name
        is PlaybackData.Type.PlaylistTrack -> dataType.type.name
        is PlaybackData.Type.DiscoverPlaylistTrack -> dataType.type.name
        else -> null
    },
    when (dataType) {
        is PlaybackData.Type.Recording, is PlaybackData.Type.RecordingUi, is PlaybackData.Type.RecordingRadio, is PlaybackData.Type.RecordingTrack, is PlaybackData.Type.CollectionTrack, is PlaybackData.Type.CollectionList, is PlaybackData.Type.ProfileRadio, is PlaybackData.Type.CollectionRadioTrack, is PlaybackData.Type.RecommendedTracks ->
            RecordingDetails(track.composerId, track.composerName, track.interpreters)
        else -> null
    }
)
