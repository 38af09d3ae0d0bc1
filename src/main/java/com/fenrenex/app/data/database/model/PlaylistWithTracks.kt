package com.fenrenex.app.data.database.model

import androidx.room.Embedded
import androidx.room.Junction
import androidx.room.Relation

/**
 * Tracks are loaded through the Tracklist rows whose tracklist id equals this playlist's id.
 */
data class PlaylistWithTracks(
    @Embedded
    val playlist: Playlist,
    @Relation(
        parentColumn = "id",
        entityColumn = "id",
        associateBy = Junction(Tracklist::class, parentColumn = Tracklist.COLUMN_TRACKLIST_ID, entityColumn = Tracklist.COLUMN_TRACK_ID),
        entity = TrackWithRecordingAndPiece::class
    )
    val tracks: List<TrackWithRecordingAndPiece>
)
