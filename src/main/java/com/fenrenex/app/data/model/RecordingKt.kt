/*
 * Turns database recording rows and API recordings into the UI Recording model, and pairs each
 * recording with a download state. The database mapping reads every field through recording!!, so
 * a row without a recording, or without a work, throws NullPointerException. A null exclusivity
 * flag becomes false and a null popularity becomes 0.0.
 */
@file:JvmName("RecordingKt")

package com.fenrenex.app.data.model

import com.fenrenex.app.collection.presenters.CollectionRecordingsPresenter.RecordingWithDownloadState
import com.fenrenex.app.data.database.model.RecordingWithWork
import com.fenrenex.app.data.database.model.TracklistMarkedAsDownload
import com.fenrenex.app.data.database.model.getWork
import com.fenrenex.app.downloads.service.DownloadState
import com.fenrenex.app.model.recordings.ApiRecording

/**
 * Leaves tracks null, so calling computeDownloadState on this result throws at tracks!!.
 */
fun RecordingWithWork.toUiModel() = this.toUiModel(tracks = null)

fun RecordingWithWork.toUiModel(tracks: List<Track>?) = Recording(
  id = this.recording!!.id,
  work = getWork()!!.toUiModel(),
  interpreters = this.recording!!.interpreters,
  conductorAndEnsembles = this.recording!!.conductorAndEnsembles,
  soloistsDescription = this.recording!!.soloistsDescription,
  tracks = tracks,
  locationAndYear = this.recording!!.locationAndYear,
  albums = this.recording!!.albums,
  isExclusive = this.recording!!.isExclusive ?: false,
  popularity = this.recording!!.popularity ?: 0.0,
  recordingTypeName = this.recording!!.recordingTypeName
)

/**
 * Needs tracks to be loaded. The state comes from the id's own computeDownloadState, checked
 * against the playlists marked for download.
 */
fun Recording.computeDownloadState(
  playlistsMarkedForDownload: List<TracklistMarkedAsDownload>
) = RecordingWithDownloadState(
  recording = this,
  downloadState = this.id.computeDownloadState(this.tracks!!, playlistsMarkedForDownload)
)

fun List<ApiRecording>.toRecordingsWithDownloadState(): List<RecordingWithDownloadState> {
  return this.map {
    // Each API recording must carry a work, or work!! throws. The download state starts as UNKNOWN
    // rather than being computed.
    it.convertToRecordingWithFullTracks().toUiModel(it.work!!.toUiModel())
  }.map {
    RecordingWithDownloadState(
      recording = it,
      downloadState = DownloadState.UNKNOWN
    )
  }
}
