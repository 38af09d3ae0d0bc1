/*
 * Room row of the recently_played table, keyed by id; type and playlistType hold enum names, and
 * recordingDetails columns are embedded.
 */
package com.fenrenex.app.data.database.model

import androidx.room.Embedded
import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "recently_played")
data class RecentlyPlayedItem(
    @PrimaryKey
    val id: String,
    val imageUrl: String,
    val type: String,
    val title: String,
    val timestampCreated: Long,
    val playlistType: String?,
    @Embedded
    val recordingDetails: RecordingDetails?
)
