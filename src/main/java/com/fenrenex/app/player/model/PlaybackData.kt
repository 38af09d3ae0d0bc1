package com.fenrenex.app.player.model

/**
 * Capitalized names, unlike the lowercase context type strings.
 */
const val PLAYLIST = "Playlist"
const val DISCOVER_PLAYLIST = "DiscoverPlaylist"
const val RECOMMENDED_TRACKS = "RecommendedTracks"
const val PLAYLIST_TRACK = "PlaylistTrack"
const val COLLECTION_TRACK = "CollectionTrack"
const val RECORDING_UI = "RecordingUi"
const val RECORDING_TRACK = "RecordingTrack"
const val PLAYLIST_RADIO = "PlaylistRadio"
const val MOOD = "Mood"
