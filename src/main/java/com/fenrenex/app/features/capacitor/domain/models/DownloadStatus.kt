/*
 * Download states for an entity, each with the string value that toJSObject writes out.
 */
package com.fenrenex.app.features.capacitor.domain.models

enum class DownloadStatus(val value: String) {
    NOT_DOWNLOADED("not_downloaded"),
    DOWNLOAD_RUNNING("download_running"),
    DOWNLOADED("downloaded")
}
