/*
 * Pairs a DatabaseTelraTor, held in the field named playlist, with its list of tracks.
 */
package com.fenrenex.models.database

data class DatabaseTelraTorWithTracks(
    val playlist: DatabaseTelraTor,
    val tracks: List<DatabaseTrackWithRecordingAndPiece>,
)
