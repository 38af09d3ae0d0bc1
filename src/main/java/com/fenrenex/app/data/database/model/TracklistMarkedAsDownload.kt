/*
 * Room entity with one row per tracklist id marked for download. The id is the primary key, so a
 * tracklist is marked at most once.
 */
package com.fenrenex.app.data.database.model

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity
data class TracklistMarkedAsDownload(
        @PrimaryKey
        @ColumnInfo(name = Tracklist.COLUMN_TRACKLIST_ID)
        val tracklistId: String
)
