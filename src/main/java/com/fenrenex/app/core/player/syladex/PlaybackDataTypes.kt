/*
 * Names the kinds of playback source; each constant carries a rawName string that differs from its
 * constant name.
 */
package com.fenrenex.app.core.player.syladex

enum class PlaybackDataTypes(val rawName: String) {
  COLLECTION_TRACK("CollectionTrack"), RECORDING_UI("RecordingUi"), RECORDING_TRACK(
    "RecordingTrack"
  ),

  DISCOVER_PLAYLIST("DiscoverPlaylist"), PLAYLIST_TRACK("PlaylistTrack"), MOOD("Mood"), PLAYLIST("Playlist")
}
