/*
 * Carries a download-state change for one entity and turns it into a JSObject with entityId and
 * downloadStatus, plus downloadedTrackIds only while a download is running.
 */
package com.fenrenex.app.features.capacitor.domain.models

import com.getcapacitor.JSObject
import org.json.JSONArray

data class DownloadStatusUpdate(val entityId: String,
                                val downloadStatus: DownloadStatus,
                                val downloadedTrackIds: List<String> = emptyList())

fun DownloadStatusUpdate.toJSObject() = JSObject().apply {
    put("entityId" , entityId)
    put("downloadStatus" , downloadStatus.value)
    /**
     * For NOT_DOWNLOADED and DOWNLOADED the track list is left out entirely, even when it is not
     * empty.
     */
    if (downloadStatus == DownloadStatus.DOWNLOAD_RUNNING) {
        put("downloadedTrackIds" , JSONArray(downloadedTrackIds))
    }
}
