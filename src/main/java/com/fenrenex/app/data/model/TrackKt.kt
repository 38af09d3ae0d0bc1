/*
 * Builds UI tracks from database joins, with download state UNKNOWN, and orders track lists by
 * work order.
 */
@file:JvmName("TrackKt")

package com.fenrenex.app.data.model

import com.fenrenex.app.data.database.model.TrackWithRecordingAndPiece
import com.fenrenex.app.downloads.service.DownloadState

fun TrackWithRecordingAndPiece.toUiModel() = Track(
  id = this.track!!.id,
  recording = this.recording.toUiModel(),
  piece = this.piece.toUiModel(),
  duration = this.track!!.duration,
  downloadState = DownloadState.UNKNOWN,
  workOrder = this.workOrder
)

/**
 * sortedBy puts null orders first, so orders [2, null, 1] become [null, 1, 2].
 */
fun List<Track>.sortByWorkOrder(): List<Track> {
  // Only sorts when the first track carries a work order
  if (this.firstOrNull()?.workOrder == null) {
    return this
  }

  return this.sortedBy { it.workOrder }
}
