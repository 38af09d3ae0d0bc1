/*
 * Holds only the id of a playlist kept in the collection.
 */
package com.fenrenex.app.common.data.model

data class CollectionPlaylist(
		val playlistId: String
)
