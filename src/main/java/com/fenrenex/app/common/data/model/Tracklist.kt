/*
 * Links tracks to tracklists: the composite key lets each track occur at most once per tracklist,
 * while row_id must be unique across the whole table, so two rows left at the default 0 collide.
 */
package com.fenrenex.app.common.data.model

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.Index

@Entity(
    tableName = "tracklist",
    primaryKeys = [
        "tracklist_id",
        "track_id"
    ],
    indices = [
        Index(
            value = [
                "tracklist_id",
                "track_id"
            ]
        ),
        Index(
            value = ["row_id"],
            unique = true
        )
    ]
)
data class Tracklist(
    @ColumnInfo(name = "tracklist_id")
    val tracklistId: String,
    @ColumnInfo(name = "track_id")
    val trackId: String, // id track

    @ColumnInfo(name = "work_order")
    val workOrder: Int? = null,
    @ColumnInfo(name = "row_id")
    val rowId: Int = 0
)
