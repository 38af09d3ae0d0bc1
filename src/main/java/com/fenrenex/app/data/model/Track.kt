/*
 * Track is a serializable, downloadable unit that holds its recording and piece. Its getters read
 * through recording.work and piece, and toPlaybackTrack flattens them, together with a playlist
 * id, into the player's model.
 */
package com.fenrenex.app.data.model

import com.fenrenex.app.downloads.service.DownloadState
import com.fenrenex.app.player.model.PlaybackTrack
import java.io.Serializable

/**
 * workOrder defaults to null. A list whose first track has no order is left unsorted by
 * sortByWorkOrder.
 */
data class Track(
  val id: String,
  val recording: Recording,
  val piece: Piece,
  val duration: Int,
  override val downloadState: DownloadState,
  val workOrder: Int? = null
) : Serializable, Downloadable {

  fun getWorkId() = recording.work.id

  fun getWorkTitle() = recording.work.combinedTitle

  fun getComposerId() = recording.work.composerId

  fun getComposerName() = recording.work.composerName

  fun getPieceTitle() = piece.combinedTitle

  fun getWorkpartAndPieceTitle() = piece.workpartAndPieceTitle

  /**
   * recordingSoloistAndEnsembles receives the interpreters, which are the same value passed to
   * recordingInterpreters.
   */
  fun toPlaybackTrack(playlistId: String): PlaybackTrack = PlaybackTrack(
    id = id,
    recordingId = recording.id,
    workId = getWorkId(),
    workTitle = getWorkTitle(),
    pieceTitle = getPieceTitle(),
    workpartAndPieceTitle = getWorkpartAndPieceTitle(),
    composerId = getComposerId(),
    composerName = getComposerName(),
    recordingInterpreters = recording.interpreters,
    // Falls back to the soloists, then to an empty string
    recordingConductorAndEnsembles = recording.conductorAndEnsembles ?: recording.soloistsDescription ?: "",
    recordingSoloistAndEnsembles = recording.interpreters,
    duration = duration,
    playlistId = playlistId
  )
}
