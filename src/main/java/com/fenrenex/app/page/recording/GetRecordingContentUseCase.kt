/*
 * Builds a stream of screen states for one recording. The repository's recording gets each track's
 * download status, is paired with albums fetched over the network, and is combined with the
 * feature flags into a content result. Subscribers first get Loading, then a Content on each
 * change, or one Error that ends the stream.
 */
package com.fenrenex.app.page.recording

import com.fenrenex.app.data.model.Recording
import com.fenrenex.app.data.repository.RecordingRepository
import com.fenrenex.app.downloads.service.DownloadService
import com.fenrenex.app.featureflags.data.FeatureFlags
import com.fenrenex.app.featureflags.data.FeatureFlagsRepository
import com.fenrenex.app.model.ApiResult
import com.fenrenex.app.model.Meta
import com.fenrenex.app.network.FenrenexAPIService
import com.fenrenex.app.util.scheduler.BaseSchedulerProvider

import io.reactivex.Observable
import io.reactivex.functions.BiFunction

import java.util.concurrent.TimeUnit

import javax.inject.Inject

class GetRecordingContentUseCase @Inject constructor(
    private val apiService: FenrenexAPIService,
    private val downloadService: DownloadService,
    private val recordingRepository: RecordingRepository,
    private val featureFlags: FeatureFlagsRepository,
    private val schedulerProvider: BaseSchedulerProvider
) : GetRecordingContent {

    /**
     * combineLatest waits until both the album/recording stream and the flags stream have emitted,
     * then re-emits on every change from either; any upstream error becomes Error and completes
     * the stream.
     */
    override operator fun invoke(recordingId: String): Observable<GetRecordingContentResult> {
        return Observable.combineLatest(getAlbumsAndRecording(recordingId), featureFlags.get(), accumulateResults())
            .onErrorReturn { GetRecordingContentResult.Error(it) }
            .startWith(GetRecordingContentResult.Loading)
    }

    private fun accumulateResults() =
        BiFunction<AlbumsAndRecording, FeatureFlags, GetRecordingContentResult> { albumsAndRecording, flags ->
            GetRecordingContentResult.Content(albumsAndRecording.recording, albumsAndRecording.album, flags)
        }

    /**
     * switchMap drops the previous recording's download-status subscription when the repository
     * emits again, and each enriched recording then starts its own album fetch.
     */
    private fun getAlbumsAndRecording(recordingId: String): Observable<AlbumsAndRecording> {
        return recordingRepository.getRecording(recordingId)
            .switchMap { getTracksWithDownloadStatus(it) }
            .flatMap { recording ->
                fetchAlbumsIfApplicable(recording)
                    .map { AlbumsAndRecording(it, recording) }
            }
    }

    /**
     * Equal consecutive track lists are dropped, and debounce waits for 500 ms of quiet on the io
     * scheduler, so a burst of status updates yields only its last value.
     */
    private fun getTracksWithDownloadStatus(recording: Recording): Observable<Recording> {
        return downloadService.getTracksWithDownloadStatus { Observable.just(recording.tracks) }
            .distinctUntilChanged()
            .map { tracks -> recording.copy(tracks = tracks) }
            .debounce(500, TimeUnit.MILLISECONDS, schedulerProvider.io()).subscribeOn(schedulerProvider.io())
    }

    // Falls back to an empty result when the recording has no albums or the request fails.
    private fun fetchAlbumsIfApplicable(recording: Recording): Observable<ApiResult<Album>> {
        // isNullOrEmpty treats a null list like an empty one, so neither sends a request.
        return if (recording.albums.isNullOrEmpty()) {
            Observable.just(ApiResult(Meta(), emptyList()))
        } else {
            apiService.getAlbumsForRecordings(AlbumsPayload(recording.albums))
                .onErrorResumeNext(Observable.just(ApiResult(Meta(), emptyList<Album>())))
        }
    }
}
