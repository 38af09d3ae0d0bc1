/*
 * Carries the same header fields as TelraTor, but only a track count instead of the track list.
 */
package com.fenrenex.app.features.telrator.domain.model

import com.fenrenex.app.downloads.repository.DownloadStatus

data class TelraTorFlyweight(
    val id: String,
    val title: String,
    val imageUrl: String?,
    val createdAt: Long,
    val downloadStatus: DownloadStatus = DownloadStatus.Unknown,
    val tracksCount: Int,
)
