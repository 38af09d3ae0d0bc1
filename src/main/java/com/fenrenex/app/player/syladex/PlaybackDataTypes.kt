/*
 * Names the kinds of playback data, each with a rawName spelled differently from its constant
 * name.
 */
package com.fenrenex.app.player.syladex

enum class PlaybackDataTypes(val rawName: String) {
    COLLECTION_TRACK("CollectionTrack"),
    RECORDING_UI("RecordingUi"),
    RECORDING_TRACK("RecordingTrack"),
    DISCOVER_PLAYLIST("DiscoverPlaylist"),
    PLAYLIST_TRACK("PlaylistTrack"),
    MOOD("Mood"),
    PLAYLIST("Playlist")
}
