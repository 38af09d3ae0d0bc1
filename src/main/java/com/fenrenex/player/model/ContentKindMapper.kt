/*
 * Converts discover item types and playback data types into analytics ContentKind values, or null
 * when none applies; playlist-style playback types reuse the discover mapping.
 */
package com.fenrenex.player.model

import app.analytics3.ContentKind
import com.fenrenex.models.domain.DiscoverItemType
import com.fenrenex.models.domain.Playlist

/**
 * Only playlist, mix and album map to a kind; every other DiscoverItemType gives null.
 */
fun DiscoverItemType.discoverTypeToContentKind() =
    when (this) {
        DiscoverItemType.PLAYLIST -> ContentKind.Playlist
        DiscoverItemType.MIX -> ContentKind.Mix
        DiscoverItemType.ALBUM -> ContentKind.Album
        else -> null
    }

/**
 * All three recording variants share the Recording kind.
 */
fun PlaybackData.Type.playbackTypeToContentKind() =
    when (this) {
        is PlaybackData.Type.Mood -> ContentKind.Mood
        is PlaybackData.Type.Recording,
        is PlaybackData.Type.RecordingTrack,
        is PlaybackData.Type.RecordingUi -> ContentKind.Recording

        is PlaybackData.Type.TelraTorTrack -> ContentKind.TelraTor
        is PlaybackData.Type.Playlist -> discoverItemType.discoverTypeToContentKind()
        is PlaybackData.Type.PlaylistTrack -> discoverItemType.discoverTypeToContentKind()
        is PlaybackData.Type.DiscoverPlaylist -> type.discoverTypeToContentKind()
        is PlaybackData.Type.DiscoverPlaylistTrack -> type.discoverTypeToContentKind()
        is PlaybackData.Type.PlaylistRadio -> when (playlistType) {
            // This inner when has no else, so adding a Playlist.Type entry fails compilation here.
            Playlist.Type.MIX -> ContentKind.Mix
            Playlist.Type.ALBUM -> ContentKind.Album
            Playlist.Type.PLAYLIST -> ContentKind.Playlist
        }

        else -> null
    }
