/*
 * Converts a track received from the API into a PlaybackTrack for the player, filling in work and
 * composer details. Each lookup first tries the recording's own work, then the work reached
 * through the piece's workpart, and returns an empty string when neither has a value. Both
 * conversion overloads build the same fields; the second also passes a playlist id.
 */
package com.fenrenex.models.api

import com.fenrenex.models.api.recording.ApiRecording
import com.fenrenex.models.api.recording.getConductorAndEnsemblesOrSoloists
import com.fenrenex.models.api.recording.getInterpreters
import com.fenrenex.models.domain.player.PlaybackTrack
import java.io.Serializable

@kotlinx.serialization.Serializable
data class ApiTrack(
        val id: String,
        val recording: ApiRecording,
        val piece: ApiPieceRaw,
        val duration: Int
) : Serializable {

    /**
     * A missing conductor or ensemble value becomes an empty string rather than null.
     */
    fun toPlaybackTrack() = PlaybackTrack(
            id,
            recording.id,
            getWorkId(),
            getWorkTitle(),
            getPieceTitle(),
            getWorkpartAndPieceTitle(),
            getComposerId(),
            getComposerName(),
            recording.getInterpreters(),
            recording.getInterpreters(),
            recording.getConductorAndEnsemblesOrSoloists()
                    ?: "",
            duration
    )

    /**
     * Same as above, but it also attaches the playlist the track was loaded from.
     */
    fun toPlaybackTrack(playlistId: String) = PlaybackTrack(
            id,
            recording.id,
            getWorkId(),
            getWorkTitle(),
            getPieceTitle(),
            getWorkpartAndPieceTitle(),
            getComposerId(),
            getComposerName(),
            recording.getInterpreters(),
            recording.getInterpreters(),
            recording.getConductorAndEnsemblesOrSoloists()
                    ?: "",
            duration,
            playlistId
    )

    /**
     * Example: when recording.work is null but the piece's work has a composer, that composer's id
     * is used.
     */
    fun getComposerId() = recording.work?.composer?.id ?: piece.workpart?.work?.composer?.id ?: ""

    // An unknown composer on the recording falls back to the composer of the piece's work
    fun getComposerName() = recording.work?.composer?.let {
        // Only reached when the recording has a composer; if the piece's composer name is also
        // null, the outer fallback yields null too and the result ends as an empty string.
        if (it.isUnknowm())
            piece.workpart?.work?.composer?.name
        else it.name
    } ?: piece.workpart?.work?.composer?.name ?: ""

    fun getPieceTitle() = piece.combinedTitle

    fun getWorkId() = recording.work?.id ?: piece.workpart?.work?.id ?: ""

    fun getWorkTitle() = recording.work?.combinedTitle
            ?: piece.workpart?.work?.combinedTitle ?: ""

    fun getWorkpartAndPieceTitle() = piece.workpartAndPieceTitle

}
