/*
 * Maps a download status update into a Capacitor JSObject payload keyed by entity and status
 * value.
 */
package app.downloads2

import com.getcapacitor.JSArray
import com.getcapacitor.JSObject
import com.fenrenex.models.ui.DownloadStatus
import com.fenrenex.models.ui.DownloadStatusUpdate

fun DownloadStatusUpdate.toPayload(): JSObject {
    return JSObject().apply {
        put("entityIdOrSlug", entityIdOrSlug)
        put("downloadStatus", downloadStatus.value)

        // Track ids are sent only for running downloads; other statuses leave the key out.
        if (downloadStatus == DownloadStatus.DOWNLOAD_RUNNING) {
            put("downloadedTrackIds", JSArray(downloadedTrackIds.toTypedArray()))
        }
    }
}
