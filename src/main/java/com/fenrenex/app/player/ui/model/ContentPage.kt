/*
 * A fixed set of page kinds, with several radio variants listed beside their plain counterparts
 * and no behaviour attached.
 */
package com.fenrenex.app.player.ui.model

enum class ContentPage {
    RECORDING, RECORDING_RADIO,
    ALBUM_RADIO, PLAYLIST_RADIO,
    ALBUM, PLAYLIST,
    MIX,
    COLLECTION_ALBUMS, COLLECTION_TRACKS, COLLECTION_PLAYLISTS, COLLECTION_RECORDINGS,
    MOOD, RECOMMENDED_TRACKS,
    PROFILE_RADIO
}
