/*
 * Room row for one stored work, with the composer's fields flattened into columns prefixed with
 * composer_.
 */
package com.fenrenex.app.common.data.model

import androidx.room.Embedded
import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = Tables.DOWNLOADED_WORKS)
data class WorkEntity(
    @PrimaryKey val id: String,
    val combinedTitle: String,
    @Embedded(prefix = "composer_") val composer: ComposerEntity
)
