/*
 * Reports an entity's new download state; the track id list defaults to empty.
 */
package com.fenrenex.models.ui

data class DownloadStatusUpdate(
    val entityIdOrSlug: String,
    val downloadStatus: DownloadStatus,
    val downloadedTrackIds: List<String> = emptyList()
)
