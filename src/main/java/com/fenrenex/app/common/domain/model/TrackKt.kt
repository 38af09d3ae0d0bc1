/*
 * Maps joined rows to Track, orders lists by work order, stamps each track with a download status,
 * and folds a list's statuses into one.
 */
@file:JvmName("TrackKt")

package com.fenrenex.app.common.domain.model

import com.fenrenex.app.common.data.downloads.repository.DownloadStatusResult
import com.fenrenex.app.common.data.model.TrackWithRecordingAndPiece
import com.fenrenex.app.downloads.repository.DownloadStatus

/**
 * track!! throws if the row carries no track.
 */
fun TrackWithRecordingAndPiece.toUiModel() = Track(
    id = track!!.id,
    recording = getRecording().toUiModel(),
    piece = getPiece().toUiModel(),
    duration = track!!.duration,
    workOrder = workOrder
)

/**
 * Only the first element is checked; if it has a workOrder, the whole list is sorted, and sortedBy
 * puts null orders first.
 */
fun List<Track>.sortByWorkOrder(): List<Track> = if (firstOrNull()?.workOrder != null) {
    sortedBy { it.workOrder }
} else this

fun List<Track>.appendWithDownloadStatus(downloadResult: DownloadStatusResult): List<Track> {
    return map { track ->
        track.copy(downloadStatus = downloadResult.getStatus(track.id))
    }
}

val List<Track>.downloadStatus: DownloadStatus
    get() {
        val statuses = map { it.downloadStatus }
        // For example, [Succeeded, Pending] gives Running, [Pending, Unknown] gives Pending, and
        // an all-equal list gives that shared status.
        return when {
            statuses.isEmpty() -> DownloadStatus.Unknown
            statuses.distinct().count() == 1 -> statuses.first()
            statuses.contains(DownloadStatus.Running) or statuses.contains(DownloadStatus.Succeeded) -> DownloadStatus.Running
            else -> DownloadStatus.Pending
        }
    }
