/*
 * Row linking a tracklist to a track, with optional ordering value.
 */
package com.fenrenex.models.database

data class DatabaseTracklist(
    val tracklistId: String,
    val trackId: String,
    val workOrder: Int? = null,
    val rowId: Int = 0
)
