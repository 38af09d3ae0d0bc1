package com.fenrenex.app.data.database.model

import androidx.room.Embedded
import androidx.room.Relation

/**
 * Tracks are loaded where their recordingId equals this playlist's id.
 */
data class PlaylistWithTracks(
    @Embedded
    val playlist: Playlist,
    @Relation(
        parentColumn = "id",
        entityColumn = "recordingId",
        entity = TrackWithRecordingAndPiece::class
    )
    val tracks: List<TrackWithRecordingAndPiece>
)
