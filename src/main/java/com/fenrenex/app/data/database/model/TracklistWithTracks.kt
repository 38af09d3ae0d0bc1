/*
 * Room result type that pairs an embedded Tracklist with Track rows related through the COLUMN_ID
 * column on both sides, each loaded with its recording and piece.
 */
package com.fenrenex.app.data.database.model

import androidx.room.Embedded
import androidx.room.Relation

data class TracklistWithTracks(
        @Embedded
        var tracklist: Tracklist? = null,
        @Relation(entity = Track::class, entityColumn = COLUMN_ID, parentColumn = COLUMN_ID)
        var tracks: List<TrackWithRecordingAndPiece>? = null
)
