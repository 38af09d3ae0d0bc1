/*
 * Full entity carrying its tracks; tracks default to empty and download status to Unknown.
 */
package com.fenrenex.models.domain

data class TelraTor(
    val id: String,
    val title: String,
    val imageUrl: String?,
    val createdAt: Long,
    val tracks: List<Track> = emptyList(),
    val downloadStatus: DownloadStatus = DownloadStatus.Unknown,
)
