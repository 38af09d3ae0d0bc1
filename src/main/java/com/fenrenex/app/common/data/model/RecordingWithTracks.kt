/*
 * Loads a recording with its work, plus every track row whose recordingId equals the recording's
 * id.
 */
package com.fenrenex.app.common.data.model

import androidx.room.Embedded
import androidx.room.Relation

data class RecordingWithTracks(
    @Embedded
    val recordingWithWork: RecordingWithWork,
    @Relation(
        parentColumn = "id",
        entityColumn = "recordingId",
        entity = TrackEntity::class
    )
    val tracks: List<TrackWithRecordingAndPiece>
)
