package com.fenrenex.app.core.player.model

/**
 * These values use PascalCase, unlike the lowercase or camelCase context strings.
 */
const val RECOMMENDED_TRACKS = "RecommendedTracks"
const val COLLECTION_TRACK = "CollectionTrack"
const val RECORDING_TRACK = "RecordingTrack"
const val PLAYLIST_TRACK = "PlaylistTrack"
const val PERSONAL_PLAYLIST = "TelraTor"
const val DISCOVER_PLAYLIST = "DiscoverPlaylist"
const val MOOD = "Mood"
const val PLAYLIST = "Playlist"
const val RECORDING_UI = "RecordingUi"
