/*
 * Room row for the playlists table, keyed by id. The curator's fields are flattened into the same
 * row through @Embedded, and type holds the playlist type as text.
 */
package com.fenrenex.app.common.data.model

import android.arch.persistence.room.ColumnInfo
import android.arch.persistence.room.Embedded
import android.arch.persistence.room.Entity
import android.arch.persistence.room.PrimaryKey

@Entity(tableName = "playlists")
data class PlaylistEntity(
        @PrimaryKey val id: String,
        @ColumnInfo(name = "title") val title: String,
        @ColumnInfo(name = "description") val description: String?,
        @ColumnInfo(name = "long_description") val longDescription: String?,
        @ColumnInfo(name = "image_url") val imageUrl: String,
        @Embedded val curator: Curator?,
        @ColumnInfo(name = "type") val type: String)
