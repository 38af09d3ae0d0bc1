/*
 * Adds TelraTor extensions for its image and for merging download results into a copy.
 */
@file:JvmName("TelraTorKt")

package com.fenrenex.models.domain

import com.fenrenex.models.api.ApiImage

val TelraTor.image: ApiImage
    get() = ApiImage.Playlist(id, imageUrl.orEmpty())

/**
 * With computeStatus false the aggregate resets to Unknown, not the prior status.
 */
fun TelraTor.appendDownloadStatus(
    downloadStatus: DownloadStatusResult,
    computeStatus: Boolean
): TelraTor {
    // The aggregate status is computed from the updated tracks
    val updatedTracks = tracks.appendWithDownloadStatus(downloadStatus)
    return copy(
        tracks = updatedTracks,
        downloadStatus = if (computeStatus) updatedTracks.getDownloadStatus() else DownloadStatus.Unknown
    )
}
