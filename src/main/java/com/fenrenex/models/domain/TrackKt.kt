/*
 * Extension helpers for track lists that merge per-track download states, refresh them from a
 * result, and order tracks by workOrder.
 */
package com.fenrenex.models.domain

fun List<Track>.getDownloadStatus(): DownloadStatus {
    return map { it.downloadStatus }.let { statuses ->
        if (statuses.isEmpty()) {
            DownloadStatus.Unknown
        } else if (statuses.toSet().size == 1) {
            statuses.first()
        } else if (statuses.contains(DownloadStatus.Running) || statuses.contains(DownloadStatus.Succeeded)) {
            DownloadStatus.Running
        } else {
            DownloadStatus.Pending
        }
    }
}

fun List<Track>.appendWithDownloadStatus(downloadResult: DownloadStatusResult): List<Track> {
    return map { it.copy(downloadStatus = downloadResult.getStatus(it.id)) }
}

fun List<Track>.sortByWorkOrder(): List<Track> {
    // Only the first track is checked; if its workOrder is null, the list keeps its order.
    return if (firstOrNull()?.workOrder == null) {
        this
    } else {
        sortedBy { it.workOrder }
    }
}
