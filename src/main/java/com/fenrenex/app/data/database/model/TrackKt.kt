/*
 * Maps API tracks to database rows, keeping only the ids of their recording and piece as foreign
 * keys.
 */
@file:JvmName("TrackKt")

package com.fenrenex.app.data.database.model

import com.fenrenex.app.model.ApiTrack

fun ApiTrack.toDatabaseTrack(): Track {
    return Track(id = id, duration = duration, recordingId = recording.id, pieceId = piece.id)
}

fun List<ApiTrack>.toDatabaseTrackList() = map { it.toDatabaseTrack() }
