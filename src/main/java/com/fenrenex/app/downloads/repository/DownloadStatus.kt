/*
 * Closed, serializable set of download states, each a singleton object, so callers can match on
 * them exhaustively.
 */
package com.fenrenex.app.downloads.repository

import java.io.Serializable

sealed class DownloadStatus : Serializable {
    object Pending : DownloadStatus()

    object Running : DownloadStatus()

    object Succeeded : DownloadStatus()

    object Failed : DownloadStatus()

    object Unknown : DownloadStatus()
}
