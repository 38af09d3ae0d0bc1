/*
 * Maps raw download manager statuses to app states; any other code, failed downloads included,
 * becomes UNKNOWN, and UNKNOWN's own value is never matched.
 */
package com.fenrenex.app.downloads.service

import com.novoda.downloadmanager.lib.DownloadManager

enum class DownloadState(private val rawStatus: Int) {
    PENDING(DownloadManager.STATUS_PENDING),
    RUNNING(DownloadManager.STATUS_RUNNING),
    FINISHED(DownloadManager.STATUS_SUCCESSFUL),
    UNKNOWN(0);

    companion object {
        fun fromDownloadManagerStatus(rawStatus: Int) = when (rawStatus) {
            PENDING.rawStatus -> PENDING
            RUNNING.rawStatus -> RUNNING
            FINISHED.rawStatus -> FINISHED
            else -> UNKNOWN
        }
    }
}
