/*
 * Room row for one stored workpart. Its indexed workId column links it to its work and speeds up
 * lookups by work.
 */
package com.fenrenex.app.common.data.model

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = Tables.DOWNLOADED_WORKPARTS)
data class WorkpartEntity(
    @PrimaryKey val id: String,
    val title: String?,
    val shouldShowTitle: Boolean,
    @ColumnInfo(index = true) val workId: String
)
