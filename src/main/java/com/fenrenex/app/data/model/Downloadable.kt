package com.fenrenex.app.data.model

import com.fenrenex.app.downloads.service.DownloadState

/**
 * Shared view of any model that exposes its DownloadState.
 */
interface Downloadable {
    val downloadState: DownloadState
}
