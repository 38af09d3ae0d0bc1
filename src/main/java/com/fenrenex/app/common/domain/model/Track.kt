/*
 * Holds one playable track with its recording and piece, defaults its download status to Unknown,
 * and reads work and composer details through the recording's work. toPlaybackTrack flattens all
 * of this into a PlaybackTrack tagged with a playlist id.
 */
package com.fenrenex.app.common.domain.model

import com.fenrenex.app.core.player.model.PlaybackTrack
import com.fenrenex.app.downloads.repository.DownloadStatus

import java.io.Serializable

data class Track(
    val id: String,
    val recording: Recording,
    val piece: Piece,
    val duration: Int,
    val downloadStatus: DownloadStatus = DownloadStatus.Unknown,
    val workOrder: Int? = null
) : Serializable {
    /**
     * These are getters, not stored fields, so each read takes the current values from the
     * recording and piece.
     */
    val workId: String get() = recording.work.id
    val workTitle: String get() = recording.work.combinedTitle
    val composerId: String get() = recording.work.composerId
    val composerName: String get() = recording.work.composerName
    val pieceTitle: String get() = piece.combinedTitle
    val workpartAndPieceTitle: String get() = piece.workpartAndPieceTitle

    /**
     * The or-soloists field uses conductorAndEnsembles, falls back to the soloists description,
     * and becomes an empty string when both are null.
     */
    fun toPlaybackTrack(playlistId: String): PlaybackTrack {
        return PlaybackTrack(
            id = id,
            recordingId = recording.id,
            workId = workId,
            workTitle = workTitle,
            pieceTitle = pieceTitle,
            workpartAndPieceTitle = workpartAndPieceTitle,
            composerId = composerId,
            composerName = composerName,
            interpreters = recording.interpreters,
            conductorAndEnsemblesAndSoloists = recording.interpreters,
            conductorAndEnsemblesOrSoloists = recording.conductorAndEnsembles ?: recording.soloistsDescription.orEmpty(),
            duration = duration,
            playlistId = playlistId
        )
    }
}
