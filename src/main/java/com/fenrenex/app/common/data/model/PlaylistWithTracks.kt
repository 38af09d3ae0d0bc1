/*
 * Room loads a playlist row together with every track sharing its playlist_id, as
 * TrackWithRecordingAndPiece objects.
 */
package com.fenrenex.app.common.data.model

import androidx.room.Embedded
import androidx.room.Relation

data class PlaylistWithTracks(
    @Embedded val playlist: PlaylistEntity,
    @Relation(parentColumn = "playlist_id", entityColumn = "playlist_id", entity = TrackEntity::class)
    val tracks: List<TrackWithRecordingAndPiece>)
