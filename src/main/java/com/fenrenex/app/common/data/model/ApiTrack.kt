/*
 * Models a playable track built from a recording and a piece, and converts it into the player's
 * PlaybackTrack. Work and composer values come from the recording's work first, then from the
 * piece's workpart work, and end as an empty string when neither has them. Both conversions fill
 * the same fields; one also sets a playlist id.
 */
package com.fenrenex.app.common.data.model

import com.fenrenex.app.common.data.model.recordings.RecordingRaw
import com.fenrenex.app.common.data.model.recordings.conductorAndEnsemblesOrSoloists
import com.fenrenex.app.common.data.model.recordings.interpreters
import com.fenrenex.app.core.player.model.PlaybackTrack
import java.io.Serializable

data class ApiTrack(
	val id: String,
	val recording: RecordingRaw,
	val piece: PieceRaw,
	val duration: Int
) : Serializable {
	/**
	 * Example: a recording without a work, whose piece's workpart work has id "w1", yields "w1";
	 * if neither has a work, it yields "".
	 */
	fun getWorkId(): String = recording.work?.id ?: piece.workpart?.work?.id ?: ""

	fun getWorkTitle(): String = recording.work?.combinedTitle ?: piece.workpart?.work?.combinedTitle ?: ""

	fun getComposerName(): String = recording.work?.composer?.name ?: piece.workpart?.work?.composer?.name ?: ""

	fun getPieceTitle(): String? = piece.combinedTitle

	fun getWorkpartAndPieceTitle(): String? = piece.workpartAndPieceTitle

	fun getComposerId(): String = recording.work?.composer?.id ?: piece.workpart?.work?.composer?.id ?: ""

	/**
	 * Null piece titles and a null conductor summary are passed on as empty strings.
	 */
	fun toPlaybackTrack(): PlaybackTrack {
		return PlaybackTrack(
			id = id,
			recordingId = recording.id,
			workId = getWorkId(),
			workTitle = getWorkTitle(),
			pieceTitle = getPieceTitle() ?: "",
			workpartAndPieceTitle = getWorkpartAndPieceTitle() ?: "",
			composerId = getComposerId(),
			composerName = getComposerName(),
			interpreters = recording.interpreters,
			conductorAndEnsemblesAndSoloists = recording.interpreters,
			conductorAndEnsemblesOrSoloists = recording.conductorAndEnsemblesOrSoloists ?: "",
			duration = duration
		)
	}

	/**
	 * Same mapping as toPlaybackTrack(), plus the given playlist id.
	 */
	fun toPlaybackTrack(playlistId: String): PlaybackTrack {
		return PlaybackTrack(
			id = id,
			recordingId = recording.id,
			workId = getWorkId(),
			workTitle = getWorkTitle(),
			pieceTitle = getPieceTitle() ?: "",
			workpartAndPieceTitle = getWorkpartAndPieceTitle() ?: "",
			composerId = getComposerId(),
			composerName = getComposerName(),
			interpreters = recording.interpreters,
			conductorAndEnsemblesAndSoloists = recording.interpreters,
			conductorAndEnsemblesOrSoloists = recording.conductorAndEnsemblesOrSoloists ?: "",
			duration = duration,
			playlistId = playlistId
		)
	}
}
