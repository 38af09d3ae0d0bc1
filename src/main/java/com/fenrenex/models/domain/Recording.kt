/*
 * Holds one recording of a work, with optional tracks and album data. Composer and title fields
 * are read through from the work, and track lists are derived for display order and for playback.
 */
package com.fenrenex.models.domain

import com.fenrenex.models.domain.player.PlaybackPlaylist
import com.fenrenex.models.domain.player.PlaybackTrack
import java.io.Serializable
import kotlinx.serialization.Serializable as SerializableAnnotation

@SerializableAnnotation
data class Recording(
    val id: String,
    val work: Work,
    val interpreters: String,
    val conductorAndEnsembles: String?,
    val soloistsDescription: String?,
    val tracks: List<Track>? = null,
    val locationAndYear: String? = null,
    val albums: List<String>? = null,
    val isExclusive: Boolean = false,
    val popularity: Double = 0.0,
    val recordingTypeName: String? = null,
) : Serializable {

    val composerId get() = work.composerId
    val composerName get() = work.composerName
    val workTitleAndPopularTitle get() = work.combinedTitle

    /**
     * These getters have no backing fields, so each access recomputes them. A recording with null
     * tracks yields empty results.
     */
    val piecesByWorkOrder get() = tracksByWorkOrder.map { it.piece }
    /**
     * Keeps the stored track order rather than work order, and tags each track with this
     * recording's id.
     */
    val playbackTracks: List<PlaybackTrack> get() = tracks?.map { it.toPlaybackTrack(id) } ?: emptyList()
    val playlist get() = PlaybackPlaylist(playbackTracks)
    val tracksByWorkOrder get() = tracks?.sortByWorkOrder() ?: emptyList()
}

/**
 * Holds only the composer and interpreter strings, with no work or tracks.
 */
data class RecordingDetails(
    val composerId: String,
    val composerName: String,
    val interpreters: String,
)
