/*
 * Fixed set of page kinds, several paired with a separate radio value such as RECORDING and
 * RECORDING_RADIO.
 */
package com.fenrenex.app.core.player.ui.model

enum class ContentPage {
    RECORDING,
    RECORDING_RADIO,
    ALBUM_RADIO,
    PLAYLIST_RADIO,
    ALBUM,
    PLAYLIST,
    PERSONAL_PLAYLIST,
    MIX,
    COLLECTION_ALBUMS,
    COLLECTION_TRACKS,
    COLLECTION_PLAYLISTS,
    COLLECTION_RECORDINGS,
    MOOD,
    RECOMMENDED_TRACKS,
    PROFILE_RADIO,
    COLLECTION_TRACKS_RADIO
}
