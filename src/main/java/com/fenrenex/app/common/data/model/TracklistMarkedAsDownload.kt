/*
 * Flags a tracklist for download; the key is tracklist_id alone, so each tracklist is flagged at
 * most once.
 */
package com.fenrenex.app.common.data.model

import androidx.room.ColumnInfo
import androidx.room.Entity

@Entity(
    tableName = "tracklist_marked_as_download",
    primaryKeys = [
        "tracklist_id"
    ]
)
data class TracklistMarkedAsDownload(
    @ColumnInfo(name = "tracklist_id")
    val tracklistId: String
)
