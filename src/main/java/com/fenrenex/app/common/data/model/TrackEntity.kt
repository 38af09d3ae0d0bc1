/*
 * Room row for the tracks table. It stores a track's duration and the ids of its recording and
 * piece rather than those objects.
 */
package com.fenrenex.app.common.data.model

import androidx.annotation.NonNull
import androidx.room.ColumnInfo
import androidx.room.Entity

@Entity(tableName = "tracks", primaryKeys = ["id"])
data class TrackEntity(
        @NonNull
        @ColumnInfo(name = "id")
        val id: String,
        @ColumnInfo(name = "duration")
        val duration: Int,
        @ColumnInfo(name = "recording_id")
        val recordingId: String,
        @ColumnInfo(name = "piece_id")
        val pieceId: String
)
