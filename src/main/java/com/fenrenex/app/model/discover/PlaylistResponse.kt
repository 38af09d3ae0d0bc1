/*
 * Wraps the single Playlist carried in a response's result field.
 */
package com.fenrenex.app.model.discover

data class PlaylistResponse(
    val result: Playlist
)
