/*
 * Playlist record with a required image URL and type string, and optional descriptions and
 * curator.
 */
package com.fenrenex.models.database

data class DatabasePlaylist(
    val id: String,
    val title: String,
    val description: String?,
    val longDescription: String?,
    val imageUrl: String,
    val curator: DatabaseCurator?,
    val type: String,
)
