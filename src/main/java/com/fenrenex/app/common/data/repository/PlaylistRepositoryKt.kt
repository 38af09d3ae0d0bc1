/*
 * Maps discover item types to playlist types. JvmName fixes the class name that Java callers see
 * for this top-level function.
 */
@file:JvmName("PlaylistRepositoryKt")

package com.fenrenex.app.common.data.repository

import com.fenrenex.app.common.domain.model.Playlist
import com.fenrenex.app.features.discover.domain.DiscoverItemType

/**
 * Only PLAYLIST and ALBUM map. Any other type throws IllegalArgumentException.
 */
internal fun DiscoverItemType.toPlaylistType(): Playlist.Type =
    when (this) {
        DiscoverItemType.PLAYLIST -> Playlist.Type.PLAYLIST
        DiscoverItemType.ALBUM -> Playlist.Type.ALBUM
        else -> throw IllegalArgumentException("$name DiscoverItemType does not have a matching UiPlaylistType")
    }
