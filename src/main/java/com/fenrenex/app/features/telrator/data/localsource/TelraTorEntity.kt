/*
 * Room row for one playlist in personal_playlists, keyed by id, with tracksCount kept on the row
 * itself.
 */
package com.fenrenex.app.features.telrator.data.localsource

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "personal_playlists")
data class TelraTorEntity(
    @PrimaryKey
    val id: String,
    val title: String,
    val imageUrl: String?,
    val createdAt: Long,
    val fullData: Boolean,
    val tracksCount: Int
)
