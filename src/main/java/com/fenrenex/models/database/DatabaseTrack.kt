/*
 * Plain data holder for one track, linking a recording and a piece by id.
 */
package com.fenrenex.models.database

data class DatabaseTrack(
        val id: String,
        val duration: Int,
        val recordingId: String,
        val pieceId: String
)
