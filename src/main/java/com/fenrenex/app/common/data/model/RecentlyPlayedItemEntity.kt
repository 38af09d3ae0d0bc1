/*
 * Room entity for one recently_played row, keyed by id and ordered by timestamp. The nullable
 * embedded RecordingDetails adds composer and interpreter columns, which are null for
 * non-recording items.
 */
package com.fenrenex.app.common.data.model

import androidx.room.ColumnInfo
import androidx.room.Embedded
import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "recently_played")
data class RecentlyPlayedItemEntity(
    @PrimaryKey val id: String,
    @ColumnInfo(name = "image_url") val imageUrl: String,
    val type: String,
    val title: String,
    @ColumnInfo(name = "timestamp") val timestampCreated: Long,
    @ColumnInfo(name = "playlist_type") val playlistType: String?,
    @Embedded
    val recordingDetails: RecordingDetails?
)
