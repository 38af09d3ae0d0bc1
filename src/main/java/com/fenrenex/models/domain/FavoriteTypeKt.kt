/*
 * Maps playlist and album favorites to Playlist.Type; any other kind, such as TRACK or RECORDING,
 * throws IllegalArgumentException.
 */
@file:JvmName("FavoriteTypeKt")

package com.fenrenex.models.domain

fun FavoriteType.toPlaylistType(): Playlist.Type {
    return when (this) {
        FavoriteType.PLAYLIST -> Playlist.Type.PLAYLIST
        FavoriteType.ALBUM -> Playlist.Type.ALBUM
        else -> throw IllegalArgumentException("$name favorite type does not have a matching UiPlaylistType")
    }
}
