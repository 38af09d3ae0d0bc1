/*
 * Lists the kinds of entity that can be favorited and maps the two playlist-like kinds onto
 * Playlist.Type.
 */
package com.fenrenex.app.favorites

import com.fenrenex.app.data.model.Playlist

enum class FavoriteType {
    TRACK,
    RECORDING,
    PLAYLIST,
    ALBUM;

    fun toUiPlaylistType(): Playlist.Type {
        return when (this) {
            PLAYLIST -> Playlist.Type.PLAYLIST
            ALBUM -> Playlist.Type.ALBUM
            // Callers must pass only PLAYLIST or ALBUM, because the other two kinds throw here.
            TRACK, RECORDING -> throw IllegalArgumentException("$name favorite type does not have a matching UiPlaylistType")
        }
    }
}
