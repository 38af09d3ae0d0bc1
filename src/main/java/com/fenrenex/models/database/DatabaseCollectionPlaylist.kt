/*
 * Database record holding only the id of a collection playlist.
 */
package com.fenrenex.models.database

data class DatabaseCollectionPlaylist(val playlistId: String)
