/*
 * Bundles a recording and its work with the recording's tracks.
 */
package com.fenrenex.models.database

data class DatabaseRecordingWithTracks(
        val recordingWithWork: DatabaseRecordingWithWork,
        val tracks: List<DatabaseTrackWithRecordingAndPiece>
)
