/*
 * Models a track returned by the API and converts it into the player's PlaybackTrack. Both
 * conversion overloads read work and composer details through getters. Those getters prefer the
 * recording's work and fall back to the work reached through the piece's workpart, yielding an
 * empty string when neither exists. The recording supplies the interpreters and the conductor or
 * ensemble line, which defaults to empty.
 */
package com.fenrenex.app.model

import com.fenrenex.app.model.recordings.ApiRecording
import com.fenrenex.app.model.recordings.getConductorAndEnsemblesOrSoloists
import com.fenrenex.app.model.recordings.getInterpreters
import com.fenrenex.app.player.model.PlaybackTrack
import java.io.Serializable

/**
 * General object-oriented model class corresponding track model returned by API.
 */
data class ApiTrack(
    val id: String,
    val recording: ApiRecording,
    val piece: Piece,
    val duration: Int
) : Serializable {

    /**
     * Convert response to UI-specific model [PlaybackTrack].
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
        recording.getConductorAndEnsemblesOrSoloists() ?: "",
        duration
    )

    /**
     * Convert response to UI-specific model [PlaybackTrack] sets playlistId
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
        recording.getConductorAndEnsemblesOrSoloists() ?: "",
        duration,
        playlistId
    )

    /**
     * The recording's work wins even if the workpart names another work; with no recording work
     * and a workpart work id of w1, the result is w1.
     */
    fun getWorkId(): String {
        return recording.work?.id ?: let {
            val workpart = piece.workpart
            workpart?.work?.id ?: ""
        }
    }

    fun getWorkTitle(): String {
        return recording.work?.combinedTitle ?: let {
            val workpart = piece.workpart
            workpart?.work?.combinedTitle ?: ""
        }
    }

    /**
     * The fallback applies per field: a recording work with no composer still yields the workpart
     * work's composer id.
     */
    fun getComposerId(): String {
        return recording.work?.composer?.id ?: let {
            val workpart = piece.workpart
            workpart?.work?.composer?.id ?: ""
        }
    }

    fun getComposerName(): String {
        return recording.work?.composer?.name ?: let {
            val workpart = piece.workpart
            workpart?.work?.composer?.name ?: ""
        }
    }

    /**
     * Piece titles come straight from the piece, with no fallback through the recording.
     */
    fun getPieceTitle() = piece.combinedTitle

    fun getWorkpartAndPieceTitle() = piece.workpartAndPieceTitle

}
