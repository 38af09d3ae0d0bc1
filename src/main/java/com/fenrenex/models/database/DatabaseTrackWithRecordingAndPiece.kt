/*
 * Joins a track with its recording, pieces and work order. Each getter reads the first element of
 * a list and assumes it exists.
 */
package com.fenrenex.models.database

data class DatabaseTrackWithRecordingAndPiece(
        var track: DatabaseTrack? = null,
        var recordings: List<DatabaseRecordingWithWork>? = null,
        var pieces: List<DatabasePieceWithWorkpart>? = null,
        var workOrder: Int? = null
) {
    /**
     * Throws if pieces is null or empty.
     */
    val piece: DatabasePieceWithWorkpart
        get() = pieces!!.first()

    /**
     * Also throws if the first piece's workparts is null or empty.
     */
    val workpart: DatabaseWorkpart
        get() = pieces!!.first().workparts!!.first()

    /**
     * Throws if recordings is null or empty.
     */
    val recording: DatabaseRecordingWithWork
        get() = recordings!!.first()

    /**
     * Reads the composer of the first recording's first work, and throws if either list is null or
     * empty.
     */
    val composer: DatabaseComposer
        get() = recordings!!.first().works!!.first().composer
}
