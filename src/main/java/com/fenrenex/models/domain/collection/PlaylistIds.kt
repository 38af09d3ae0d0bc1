/*
 * Wraps a list of playlist id strings in one value object.
 */
package com.fenrenex.models.domain.collection

data class PlaylistIds(val playlistIds: List<String>)
