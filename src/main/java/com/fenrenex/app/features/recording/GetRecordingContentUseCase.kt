/*
 * Turns a recording id into a stream of screen states: Loading first, then Content, or Error. The
 * repository's recording becomes an error when not found. Its tracks are replaced with versions
 * that carry download status. Albums are then fetched only when the recording lists any.
 * combineLatest pairs that result with the feature flags. Any upstream error, including a missing
 * recording, becomes a single Error item, after which the stream completes.
 */
package com.fenrenex.app.features.recording

import com.fenrenex.app.common.data.downloads.usecases.GetTracksWithDownloadStatus
import com.fenrenex.app.common.data.featureflags.data.FeatureFlags
import com.fenrenex.app.common.data.featureflags.data.FeatureFlagsRepository
import com.fenrenex.app.common.data.model.ApiResult
import com.fenrenex.app.common.data.model.Meta
import com.fenrenex.app.common.data.network.FenrenexAPIService
import com.fenrenex.app.common.data.repository.GetRecordingResult
import com.fenrenex.app.common.data.repository.RecordingRepository
import com.fenrenex.app.common.domain.model.Recording

import io.reactivex.Observable
import io.reactivex.functions.BiFunction

import javax.inject.Inject

class GetRecordingContentUseCase @Inject constructor(
    private val apiService: FenrenexAPIService,
    private val recordingRepository: RecordingRepository,
    private val featureFlags: FeatureFlagsRepository,
    private val getTracksWithDownloadStatus: GetTracksWithDownloadStatus
) : GetRecordingContent {

    override fun invoke(recordingId: String): Observable<GetRecordingContentResult> {
        // No Content is emitted until both sources have emitted once. After that, each new item
        // from either side is paired with the latest item from the other.
        return Observable.combineLatest(
            getAlbumsAndRecording(recordingId),
            featureFlags.get(),
            accumulateResults()
        )
            .onErrorReturn { GetRecordingContentResult.Error(it) as GetRecordingContentResult }
            .startWith(GetRecordingContentResult.Loading)
    }

    /**
     * The upcast widens the inferred type to GetRecordingContentResult so that onErrorReturn and
     * startWith can add the Error and Loading subtypes.
     */
    private fun accumulateResults() = BiFunction { albumsAndRecording: AlbumsAndRecording, flags: FeatureFlags ->
        GetRecordingContentResult.Content(albumsAndRecording.recording, albumsAndRecording.album, flags) as GetRecordingContentResult
    }

    /**
     * When the repository emits again, switchMap drops the earlier recording's track-status
     * stream. flatMap does not, so album requests for earlier recordings can still emit.
     */
    private fun getAlbumsAndRecording(recordingId: String) =
        recordingRepository.getRecording(recordingId)
            .map {
                when (it) {
                    is GetRecordingResult.Found -> it.recording
                    // Throwing inside map turns NotFound into onError, which invoke converts to
                    // Error.
                    GetRecordingResult.NotFound -> throw NoRecordingFoundException
                }
            }
            .switchMap(::appendTracksWithDownloadStatus)
            .flatMap { recording ->
                fetchAlbumsIfApplicable(recording)
                    .map { albumsResult -> AlbumsAndRecording(albumsResult, recording) }
            }

    /**
     * Null tracks become an empty list before the lookup. Each status emission yields a fresh copy
     * of the recording with the returned tracks.
     */
    private fun appendTracksWithDownloadStatus(recording: Recording) =
        getTracksWithDownloadStatus(recording.tracks.orEmpty())
            .map { recording.copy(tracks = it) }

    /**
     * A null or empty album list skips the network call. That case and a failed call both give an
     * ApiResult with a default Meta and no items, so album failures do not surface as Error.
     */
    private fun fetchAlbumsIfApplicable(recording: Recording) =
        recording.albums.takeIf { !it.isNullOrEmpty() }
            ?.let {
                apiService.getAlbumsForRecordings(AlbumsPayload(it))
                    .onErrorResumeNext(Observable.just(ApiResult(Meta(), emptyList())))
            } ?: Observable.just(ApiResult(Meta(), emptyList()))

}
