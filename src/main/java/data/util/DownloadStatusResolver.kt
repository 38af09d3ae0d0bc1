/*
 * Decides a tracklist's download status. The tracks are asked for their combined status only when
 * this tracklist's id is among those marked for download; otherwise the result is Unknown.
 */
package data.util

import com.fenrenex.models.database.DatabaseTracklistMarkedAsDownload
import com.fenrenex.models.domain.DownloadStatus
import com.fenrenex.models.domain.Track
import com.fenrenex.models.domain.getDownloadStatus

object DownloadStatusResolver {
    fun getTracklistDownloadStatus(
        tracklistId: String,
        tracks: List<Track>,
        playlistsMarkedForDownload: List<DatabaseTracklistMarkedAsDownload>
    ): DownloadStatus {
        // An empty marked list goes straight to Unknown without searching.
        return if (playlistsMarkedForDownload.isNotEmpty()) {
            val playlistId = playlistsMarkedForDownload.find { it.tracklistId == tracklistId }?.tracklistId

            if (playlistId != null) {
                tracks.getDownloadStatus()
            } else DownloadStatus.Unknown
        } else DownloadStatus.Unknown
    }
}
