/*
 * Combines a recording, its work and every track whose recordingId matches the recording's id into
 * one Room result.
 */
package com.fenrenex.app.data.database.model

import androidx.room.Embedded
import androidx.room.Relation

data class RecordingWithTracks(
        @Embedded
        val recordingWithWork: RecordingWithWork,
        @Relation(entity = Track::class, parentColumn = "id", entityColumn = "recordingId")
        val tracks: List<TrackWithRecordingAndPiece>
)
