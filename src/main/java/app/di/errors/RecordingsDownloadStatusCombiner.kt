/*
 * Keeps a live list of recordings whose tracks carry their current download status. Each change to
 * the recordings or to the download events recombines both and stamps matching tracks with their
 * status. The list is then passed to the repository for its download-status form, and consecutive
 * equal results are dropped.
 */
package app.di.errors

import app.favorites.RecordingRepository
import app.player.DownloadController
import com.fenrenex.models.domain.DownloadStatusResult
import com.fenrenex.models.domain.Recording
import com.fenrenex.models.domain.RecordingWithDownloadStatus
import io.reactivex.Observable

class RecordingsDownloadStatusCombiner(
  private val recordingRepository: RecordingRepository,
  private val downloadsRepository: DownloadController
) {

  /**
   * Maps the recordings' tracks to include their download status.
   */
  fun observeRecordingsWithDownloads(): Observable<List<RecordingWithDownloadStatus>> =
    Observable.combineLatest(recordingRepository.observeRecordings(),
                             downloadsRepository.observeEvents(),
                             ::createPair)
      .map { combineWithDownloadStatus(it.first, it.second) }
      .flatMap { fetchRecordingsFor(it) }
      .distinctUntilChanged()

  private fun createPair(recordings: List<Recording>, downloads: DownloadStatusResult) =
    recordings to downloads

  private fun fetchRecordingsFor(recordings: List<Recording>) =
    recordingRepository.getRecordingsWithDownloadStatus(recordings).toObservable()

  /**
   * Only tracks whose id appears in the status result are copied with that status, and other
   * tracks stay as they are. A recording with null tracks keeps null.
   */
  private fun combineWithDownloadStatus(
    recordings: List<Recording>,
    downloadStatus: DownloadStatusResult
  ) = recordings.map { recording ->
    val recordingTracks = recording.tracks?.map { track ->
      if (downloadStatus.contains(track.id)) {
        track.copy(downloadStatus = downloadStatus.getStatus(track.id))
      } else {
        track
      }
    }
    recording.copy(tracks = recordingTracks)
  }

}
