/*
 * Holds a list of playlist ID strings in one typed wrapper.
 */
package com.fenrenex.app.common.data.model.collection

data class PlaylistIds(val playlistIds: List<String>)
