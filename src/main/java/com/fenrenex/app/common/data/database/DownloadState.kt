/*
 * Maps Android DownloadManager status codes onto a smaller set of download states.
 */
package com.fenrenex.app.common.data.database

import android.app.DownloadManager

@Deprecated("Use com.fenrenex.app.common.data.downloads.service.next.DownloadStatus instead")
enum class DownloadState(private val rawStatus: Int) {
    PENDING(rawStatus = DownloadManager.STATUS_PENDING),
    RUNNING(rawStatus = DownloadManager.STATUS_RUNNING),
    FINISHED(DownloadManager.STATUS_SUCCESSFUL),
    UNKNOWN(0);

    companion object {

        /**
         * STATUS_PAUSED, STATUS_FAILED and any other code all return UNKNOWN, so a failed download
         * cannot be told apart from an unrecognized status.
         */
        fun fromDownloadManagerStatus(status: Int): DownloadState =
            when (status) {
                DownloadManager.STATUS_PENDING -> PENDING
                DownloadManager.STATUS_RUNNING -> RUNNING
                DownloadManager.STATUS_SUCCESSFUL -> FINISHED
                else -> UNKNOWN
            }
    }
}
