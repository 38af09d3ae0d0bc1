/*
 * Room entity for a work part, keyed by id and tied to its work through workId. The title may be
 * null.
 */
package com.fenrenex.app.data.database.model

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity
data class Workpart(
        @PrimaryKey
        val id: String,
        val title: String?,
        val shouldShowTitle: Boolean,
        val workId: String
)
