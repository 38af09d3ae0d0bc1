/*
 * Download states, each paired with a fixed lowercase string value.
 */
package com.fenrenex.models.ui

enum class DownloadStatus(val value: String) {
    NOT_DOWNLOADED("not_downloaded"),
    DOWNLOAD_RUNNING("download_running"),
    DOWNLOADED("downloaded");
}
