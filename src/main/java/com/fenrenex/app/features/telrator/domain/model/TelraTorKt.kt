/*
 * Builds an API image reference for a TelraTor and merges a download result into its tracks and
 * overall status.
 */
@file:JvmName("TelraTorKt")

package com.fenrenex.app.features.telrator.domain.model

import com.fenrenex.app.common.data.downloads.repository.DownloadStatusResult
import com.fenrenex.models.api.ApiImage
import com.fenrenex.app.common.domain.model.appendWithDownloadStatus
import com.fenrenex.app.common.domain.model.downloadStatus
import com.fenrenex.app.downloads.repository.DownloadStatus

/**
 * A null imageUrl becomes an empty string, paired with the id.
 */
val TelraTor.image: ApiImage
    get() = ApiImage.Playlist(id, imageUrl.orEmpty())

fun TelraTor.appendDownloadStatus(
    downloadStatus: DownloadStatusResult,
    isScheduledForDownload: Boolean,
): TelraTor {
    // Tracks are updated first because the overall status below is read from these updated tracks.
    val tracks = tracks.appendWithDownloadStatus(downloadStatus)

    // Unless the item is scheduled for download, the overall status stays Unknown whatever the
    // tracks report.
    return copy(
        tracks = tracks,
        downloadStatus = if (isScheduledForDownload) tracks.downloadStatus else DownloadStatus.Unknown,
    )
}
