/*
 * Room row of the playlists table, keyed by id; curator columns are embedded in the row and type
 * holds a name string.
 */
package com.fenrenex.app.data.database.model

import androidx.room.Embedded
import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "playlists")
data class Playlist(
    @PrimaryKey
    val id: String,
    val title: String,
    val description: String?,
    val longDescription: String?,
    val imageUrl: String,
    @Embedded
    val curator: Curator?,
    val type: String
)
