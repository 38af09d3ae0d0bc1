package data.util

import com.fenrenex.models.database.DatabaseTrack
import com.fenrenex.models.database.DatabaseTracklistMarkedAsDownload
import com.fenrenex.models.domain.DownloadStatus
import com.fenrenex.models.domain.getDownloadStatus

fun getTracklistDownloadStatus(
    tracklistId: String,
    tracks: List<DatabaseTrack>,
    playlistsMarkedForDownload: List<DatabaseTracklistMarkedAsDownload>
): DownloadStatus {
    // Unknown unless this tracklist is among those marked for download; only then do the tracks
    // decide the status.
    return if (playlistsMarkedForDownload.isNotEmpty()) {
        val playlistId = playlistsMarkedForDownload.find { it.tracklistId == tracklistId }?.tracklistId

        if (playlistId != null) {
            tracks.getDownloadStatus()
        } else DownloadStatus.Unknown
    } else DownloadStatus.Unknown
}
