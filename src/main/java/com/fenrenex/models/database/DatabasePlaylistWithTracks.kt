package com.fenrenex.models.database

/**
 * Uses the same track type as DatabaseTelraTorWithTracks.
 */
data class DatabasePlaylistWithTracks(
    val playlist: DatabasePlaylist,
    val tracks: List<DatabaseTrackWithRecordingAndPiece>,
)
