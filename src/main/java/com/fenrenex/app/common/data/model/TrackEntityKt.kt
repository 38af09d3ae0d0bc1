/*
 * Flattens API tracks and domain tracks into TrackEntity rows, keeping only the nested recording
 * and piece ids. The list versions convert each element in order.
 */
package com.fenrenex.app.common.data.model

import com.fenrenex.app.common.domain.model.Track

fun ApiTrack.toDatabaseTrack() = TrackEntity(
    id = id,
    duration = duration,
    recordingId = recording.id,
    pieceId = piece.id
)

fun Track.toEntity() = TrackEntity(
    id = id,
    duration = duration,
    recordingId = recording.id,
    pieceId = piece.id
)

fun List<Track>.toEntity() = map { it.toEntity() }

fun List<ApiTrack>.toDatabaseTrackList() = map(ApiTrack::toDatabaseTrack)
