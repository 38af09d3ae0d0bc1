/*
 * Room row for one recent search, where id is the primary key, kind names the model type and json
 * holds the serialized model.
 */
package com.fenrenex.app.features.search.data.source.local

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "recent_searches")
data class RecentSearchEntity(

    @PrimaryKey
    val id: String,

    val kind: String,

    @ColumnInfo(name = "timestamp")
    val timestampCreated: Long,

    @ColumnInfo(name = "json")
    val recentSearchJson: String
)
