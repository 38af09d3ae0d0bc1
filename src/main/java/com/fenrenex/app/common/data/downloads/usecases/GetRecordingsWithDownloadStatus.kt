/*
 * Combines the collection recordings stream with the download status stream through combineLatest,
 * so nothing emits until both have emitted once, and afterwards a change in either re-runs the
 * pipeline with the latest value of the other. Each pairing stamps statuses onto the tracks of
 * every recording. The repository then turns that list into RecordingWithDownloadStatus items, and
 * distinctUntilChanged drops a result equal to the one before it.
 */
package com.fenrenex.app.common.data.downloads.usecases

import com.fenrenex.app.common.data.downloads.repository.DownloadStatusResult
import com.fenrenex.app.common.data.downloads.repository.DownloadsRepository
import com.fenrenex.app.common.data.repository.RecordingRepository
import com.fenrenex.app.common.domain.model.Recording
import com.fenrenex.app.common.domain.model.Track
import com.fenrenex.app.features.collection.presenters.RecordingWithDownloadStatus

import io.reactivex.Observable
import io.reactivex.functions.BiFunction

import javax.inject.Inject
import javax.inject.Singleton

/**
 * Gets all recordings asynchronously, with a download status applied to each track inside, while
 * listening to changes.
 */
@Singleton
class GetRecordingsWithDownloadStatus @Inject constructor(
    private val recordingRepository: RecordingRepository,
    private val downloadsRepository: DownloadsRepository
) {

    /**
     * The flatMap merges each repository result as it arrives, so a result from an earlier
     * emission is not cancelled by a later one.
     */
    operator fun invoke(): Observable<List<RecordingWithDownloadStatus>> =
        Observable.combineLatest(
            recordingRepository.getAllCollectionRecordings(),
            downloadsRepository.getDownloadStatusResult(),
            BiFunction { recordings: List<Recording>, downloadStatusResult: DownloadStatusResult ->
                recordings to downloadStatusResult
            }
        )
            .map { (recordings, downloadStatuses) -> appendWith(recordings, downloadStatuses) }
            .flatMap { recordingRepository.getDownloadStateOfRecordings(it).toObservable() }
            .distinctUntilChanged()

    /**
     * Appends every [status] component of [DownloadStatusResult] to each [Track] inside of
     * [Recording].
     *
     * @see Track.status
     */
    private fun appendWith(
        recordings: List<Recording>,
        downloadStatusResult: DownloadStatusResult
    ): List<Recording> {
        // A recording whose tracks are null keeps null, because the safe call skips the mapping.
        return recordings.map { recording ->
            recording.copy(tracks = recording.tracks?.map { track ->
                if (downloadStatusResult.contains(track.id)) {
                    // Only tracks whose id appears in the status result get a new downloadStatus.
                    track.copy(downloadStatus = downloadStatusResult.getStatus(track.id))
                } else {
                    // A track absent from the result keeps its existing downloadStatus rather than
                    // having it cleared.
                    track
                }
            })
        }
    }
}
