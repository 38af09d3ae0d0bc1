/*
 * Holds a titled item with an optional image URL, creation time, tracks and download status, which
 * default to empty and Unknown.
 */
package com.fenrenex.app.features.telrator.domain.model

import com.fenrenex.app.common.domain.model.Track
import com.fenrenex.app.downloads.repository.DownloadStatus

data class TelraTor(
    val id: String,
    val title: String,
    val imageUrl: String?,
    val createdAt: Long,
    val tracks: List<Track> = emptyList(),
    val downloadStatus: DownloadStatus = DownloadStatus.Unknown,
)
