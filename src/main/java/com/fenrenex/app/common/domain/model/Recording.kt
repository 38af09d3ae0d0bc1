package com.fenrenex.app.common.domain.model

import com.fenrenex.app.core.player.model.PlaybackPlaylist
import com.fenrenex.app.core.player.model.PlaybackTrack
import java.io.Serializable

/**
 * Java serialization fails at runtime unless Work and Track are Serializable too.
 */
data class Recording(
    val id: String,
    val work: Work,

    // Recording details
    val interpreters: String,

    val conductorAndEnsembles: String?,
    val soloistsDescription: String?,

    val tracks: List<Track>? = null,

    // Optional fields
    val locationAndYear: String? = null,
    val albums: List<String>? = null,
    val isExclusive: Boolean = false,
    val popularity: Double = 0.0,
    val recordingTypeName: String? = null,
) : Serializable {

    /**
     * Tracks of the recording sorted by work structure, or an empty list if there are no tracks.
     */
    val tracksByWorkOrder
        get() = tracks
            ?.sortByWorkOrder()
            ?: emptyList()

    /**
     * Pieces of the recording sorted by work structure, or an empty list if there are no tracks.
     */
    val piecesByWorkOrder
        get() = tracksByWorkOrder
            .map(Track::piece)

    /**
     * Kept in stored track order, not work order, and each track carries this recording's id.
     */
    val playbackTracks: List<PlaybackTrack>
        get() = tracks?.map { it.toPlaybackTrack(id) } ?: emptyList()

    /**
     * Builds a new playlist on every read.
     */
    val playlist get() = PlaybackPlaylist(playbackTracks)

    val composerName get() = work.composerName
    val composerId get() = work.composerId
    val workTitleAndPopularTitle get() = work.combinedTitle

}
