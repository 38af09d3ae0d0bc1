/*
 * Combines a fixed track list with the download controller's event stream, and re-emits the whole
 * list with updated download statuses each time a status result arrives.
 */
package app.downloads

import app.player.DownloadController
import com.fenrenex.models.domain.DownloadStatusResult
import com.fenrenex.models.domain.Track
import io.reactivex.Observable

class TrackDownloadStatusMapper(private val downloadsRepository: DownloadController) {

    /**
     * Get a list of tracks merged with latest offline status
     * A new list is emitted for every status result
     */
    fun getTracksWithDownloadStatus(tracks: List<Track>): Observable<List<Track>> {
        return downloadsRepository.observeEvents()
            .map { downloadStatusResult ->
                mergeDownloadStatus(tracks, downloadStatusResult)
            }
    }

    private fun mergeDownloadStatus(
        tracks: List<Track>,
        downloadStatusResult: DownloadStatusResult
    ): List<Track> {
        // Each merge starts from the original tracks, so an earlier status is not kept once a
        // later result leaves that track out; tracks not in the result pass through unchanged.
        return tracks.map { track ->
            if (downloadStatusResult.contains(track.id)) {
                track.copy(
                    downloadStatus = downloadStatusResult.getStatus(track.id)
                )
            } else {
                track
            }
        }
    }
}
