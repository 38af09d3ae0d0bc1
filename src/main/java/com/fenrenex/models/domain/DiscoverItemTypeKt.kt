/*
 * Maps a playlist's type onto the matching discover item type.
 */
@file:JvmName("DiscoverItemTypeKt")

package com.fenrenex.models.domain

/**
 * The when has no else branch, and nothing maps to CONCERT or GLOBAL_CONCERT_HALL.
 */
fun Playlist.Type.toDiscoverItemType(): DiscoverItemType = when (this) {
    Playlist.Type.MIX -> DiscoverItemType.MIX
    Playlist.Type.ALBUM -> DiscoverItemType.ALBUM
    Playlist.Type.PLAYLIST -> DiscoverItemType.PLAYLIST
}
