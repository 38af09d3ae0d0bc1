/*
 * Derives a tracklist's download status: the tracks' own aggregate status applies only when the
 * tracklist id appears among those marked for download; otherwise, including when the marked list
 * is empty, the result is Unknown.
 */
package com.fenrenex.app.downloads.repository

import com.fenrenex.app.common.data.model.TracklistMarkedAsDownload
import com.fenrenex.app.common.domain.model.Track
import com.fenrenex.app.common.domain.model.downloadStatus

fun computeDownloadStatus(
    tracklistId: String,
    tracks: List<Track>,
    playlistsMarkedForDownload: List<TracklistMarkedAsDownload>
): DownloadStatus = when {
    playlistsMarkedForDownload.any { it.tracklistId == tracklistId } -> tracks.downloadStatus
    else -> DownloadStatus.Unknown
}
