/*
 * Maps between playlist rows and domain models. toEntity flattens a TelraTor into a row, and
 * toUiModel rebuilds a full TelraTor from a row plus its tracks. toFlyweightUiModel builds a
 * summary that gets a download status only when the playlist is marked for download.
 */
@file:JvmName("TelraTorEntityKt")

package com.fenrenex.app.features.telrator.data.localsource

import com.fenrenex.app.common.data.downloads.repository.DownloadStatusResult
import com.fenrenex.app.common.data.model.TracklistMarkedAsDownload
import com.fenrenex.app.common.domain.model.appendWithDownloadStatus
import com.fenrenex.app.common.domain.model.downloadStatus
import com.fenrenex.app.common.domain.model.toUiModel
import com.fenrenex.app.downloads.repository.DownloadStatus
import com.fenrenex.app.features.telrator.domain.model.TelraTor
import com.fenrenex.app.features.telrator.domain.model.TelraTorFlyweight

/**
 * fullData is set to true here, and tracksCount comes from the current track list, so three tracks
 * store 3.
 */
fun TelraTor.toEntity() =
    TelraTorEntity(id = id, title = title, imageUrl = imageUrl, createdAt = createdAt, fullData = true, tracksCount = tracks.size)

fun TelraTorWithTracks.toUiModel() =
    TelraTor(
        id = playlist.id,
        title = playlist.title,
        imageUrl = playlist.imageUrl,
        createdAt = playlist.createdAt,
        tracks = tracks.map { it.toUiModel() },
        downloadStatus = DownloadStatus.Unknown
    )

fun TelraTorWithTracks.toFlyweightUiModel(
    downloadStatusResult: DownloadStatusResult,
    scheduledForDownloadList: List<TracklistMarkedAsDownload>
): TelraTorFlyweight {
    // The status is derived from the tracks and downloadStatusResult only if this playlist's id
    // appears in scheduledForDownloadList; any other playlist stays Unknown without its tracks
    // being mapped.
    val downloadStatus: DownloadStatus =
        if (scheduledForDownloadList.map { it.tracklistId }.contains(playlist.id)) {
            tracks.map { track -> track.toUiModel() }.appendWithDownloadStatus(downloadStatusResult).downloadStatus
        } else {
            DownloadStatus.Unknown
        }

    return TelraTorFlyweight(
        id = playlist.id,
        title = playlist.title,
        createdAt = playlist.createdAt,
        imageUrl = playlist.imageUrl,
        tracksCount = playlist.tracksCount,
        downloadStatus = downloadStatus
    )
}
