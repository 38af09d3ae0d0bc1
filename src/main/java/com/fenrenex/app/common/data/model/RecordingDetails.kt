/*
 * Composer and interpreter columns embedded into recently_played rows for recording items.
 */
package com.fenrenex.app.common.data.model

import androidx.room.ColumnInfo

data class RecordingDetails(
    @ColumnInfo(name = "composer_id") val composerId: String,
    @ColumnInfo(name = "composer_name") val composerName: String,
    val interpreters: String
)
