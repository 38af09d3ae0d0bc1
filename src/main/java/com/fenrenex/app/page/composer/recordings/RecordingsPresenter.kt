/*
 * Loads one group's recordings page by page and keeps their download state current in the view.
 * The group can be a composer, instrument, epoch, genre or work. Both onSortByChanged and
 * loadNextPage go through loadRecordings, which pairs the feature flags with one fetched page and
 * appends that page to the view. It then follows the download-state stream, sending debounced
 * updates to the view. bindView must run first, and onSortByChanged must run before loadNextPage,
 * because both view and sortBy are lateinit. The fields disposable, nextCursor, retryCursor and
 * isFetchingNextPage are shared across loads.
 */
package com.fenrenex.app.page.composer.recordings

import com.fenrenex.app.analytics.BaseAnalyticsTracker
import com.fenrenex.app.collection.presenters.CollectionRecordingsPresenter
import com.fenrenex.app.common.Paginated
import com.fenrenex.app.features.Presenter
import com.fenrenex.app.data.model.toRecordingsWithDownloadState
import com.fenrenex.app.di.view.PerView
import com.fenrenex.app.downloads.service.DownloadService
import com.fenrenex.app.featureflags.data.FeatureFlags
import com.fenrenex.app.featureflags.data.FeatureFlagsRepository
import com.fenrenex.app.model.recordings.ApiRecording
import com.fenrenex.app.model.recordings.Recordings
import com.fenrenex.app.network.FenrenexAPIService
import com.fenrenex.app.network.asRetrofitException
import com.fenrenex.app.util.scheduler.BaseSchedulerProvider

import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import io.reactivex.functions.BiFunction

import java.util.concurrent.TimeUnit

import javax.inject.Inject

import timber.log.Timber

@PerView
class RecordingsPresenter @Inject constructor(
    private val fenrenexAPIService: FenrenexAPIService,
    private val downloadService: DownloadService,
    private val featureFlagsRepository: FeatureFlagsRepository,
    private val scheduler: BaseSchedulerProvider,
    private val analyticsTracker: BaseAnalyticsTracker

) : Presenter<RecordingsPresenter.View>, Paginated {

    companion object {
        /**
         * Group type that routes fetches to the work endpoint and is the only type that triggers
         * visit tracking.
         */
        val COMPOSITION_GROUP_TYPE = "COMPOSITION_GROUP_TYPE"
    }

    private var disposable: Disposable? = null
    /**
     * Cursor of the most recent request, null for the first page, so a network retry refetches
     * that same page.
     */
    private var retryCursor: String? = null
    /**
     * Reading this before onSortByChanged has set it throws UninitializedPropertyAccessException,
     * so loadNextPage must not come first.
     */
    private lateinit var sortBy: String

    private lateinit var view: View

    override var isFetchingNextPage = false

    override var nextCursor: String? = null

    override fun getItemCount() = view.recordingsCount

    /**
     * Reuses the sort stored by the last onSortByChanged call.
     */
    override fun loadNextPage(nextCursor: String) {
        loadRecordings(
            recordingsGroupId = view.recordingsGroupId,
            sortBy = sortBy,
            nextCursor = nextCursor
        )
    }

    override fun bindView(view: View) {
        this.view = view
    }

    fun onSortByChanged(sortBy: String) {
        this.sortBy = sortBy
        // A null cursor requests the first page again under the new sort.
        loadRecordings(recordingsGroupId = view.recordingsGroupId, sortBy = sortBy, nextCursor = null)
    }

    private fun loadRecordings(recordingsGroupId: String, sortBy: String, nextCursor: String?) {
        // Disposing the previous chain cancels its fetch and its download-state updates, so only
        // one load is active at a time.
        disposable?.dispose()
        retryCursor = nextCursor
        // combineLatest emits only after both the flags and the page have emitted, and emits again
        // whenever the flags emit, pairing them with the latest page.
        disposable = Observable.combineLatest(
            featureFlagsRepository.get(),
            getRecordings(recordingsGroupId = recordingsGroupId, sortBy = sortBy, nextCursor = nextCursor),
            BiFunction<FeatureFlags, Recordings, CombinedResult> { featureFlags, fetchedRecordings ->
                CombinedResult(featureFlags, fetchedRecordings)
            }
        )
            .subscribeOn(scheduler.io())
            .doOnSubscribe {
                // Runs when the chain is subscribed, so the loading indicator shows before the
                // request completes.
                onSubscribeTriggered()
            }
            .doOnNext { result ->
                val nextCursor = result.fetchedRecordings.meta.cursor?.next
                // A page whose meta has no next cursor leaves nextCursor null.
                this.nextCursor = nextCursor
            }
            .map { result ->
                CombinedResultWithDownloadState(
                    featureFlags = result.featureFlags,
                    recordingsWithDownloadState = result.recordings.toRecordingsWithDownloadState()
                )
            }
            .observeOn(scheduler.ui())
            .doOnNext { result ->
                view.addRecordings(result.recordingsWithDownloadState, result.featureFlags.isPlayIndividualTracksOn)
            }
            .switchMap { result -> updateWithDownloadState(result) }
            .distinctUntilChanged()
            .debounce(500, TimeUnit.MILLISECONDS, scheduler.io())
            .observeOn(scheduler.ui())
            .subscribe(::onResultReceived, ::onErrorReceived)
    }

    /**
     * Each group type uses its own endpoint at 50 items per page, and any unrecognized type falls
     * through to the composer endpoint.
     */
    private fun getRecordings(recordingsGroupId: String, sortBy: String, nextCursor: String?): Observable<Recordings> =
        when (view.recordingsGroupType) {
            "instruments" -> fenrenexAPIService.getInstrumentRecordings(
                instrumentId = recordingsGroupId,
                sortBy = sortBy,
                limit = 50,
                cursor = nextCursor
            )
            "epochs" -> fenrenexAPIService.getEpochRecordings(
                epochId = recordingsGroupId,
                sortBy = sortBy,
                limit = 50,
                cursor = nextCursor
            )
            "genres" -> fenrenexAPIService.getGenreRecordings(
                genreId = recordingsGroupId,
                sortBy = sortBy,
                limit = 50,
                cursor = nextCursor
            )
            COMPOSITION_GROUP_TYPE -> fenrenexAPIService.getWorkRecordings(
                workId = recordingsGroupId,
                sortBy = sortBy,
                limit = 50,
                cursor = nextCursor
            )
            else ->
                fenrenexAPIService.getComposerRecordings(
                    composerId = recordingsGroupId,
                    sortBy = sortBy,
                    limit = 50,
                    cursor = nextCursor
                )
        }

    private fun updateWithDownloadState(
        combinedResult: CombinedResultWithDownloadState
    ): Observable<CombinedResultWithDownloadState> = downloadService.getCollectionRecordingsWithDownloadState()
        .map { collectionRecordings ->
            combinedResult.recordingsWithDownloadState.map { recording ->
                val collectionRecording = collectionRecordings.firstOrNull { it.recording.id == recording.recording.id }
                // A matching id copies the stored download state; without a match the recording
                // stays unchanged. For example, with page ids A and B and only B stored, B takes
                // B's stored state and A keeps its own.
                collectionRecording?.let { recording.copy(downloadState = it.downloadState) } ?: recording
            }
        }
        .map { CombinedResultWithDownloadState(combinedResult.featureFlags, it) }

    /**
     * Together with onResultReceived and onErrorReceived, this keeps isFetchingNextPage true only
     * while a load is pending.
     */
    private fun onSubscribeTriggered() {
        isFetchingNextPage = true
        view.showFetchingMore()
        view.hideNoInternetError()
    }

    private fun onResultReceived(combinedResult: CombinedResultWithDownloadState) {
        isFetchingNextPage = false
        view.hideFetchingMore()
        // Unlike addRecordings, this pushes the same page again with merged download states.
        view.updateRecordings(combinedResult.recordingsWithDownloadState, combinedResult.featureFlags.isPlayIndividualTracksOn)
    }

    private fun onErrorReceived(throwable: Throwable) {
        isFetchingNextPage = false
        view.hideFetchingMore()
        // Clearing the cursor after an error stops further next-page loads until a retry or a sort
        // change.
        nextCursor = null
        showError(throwable)
    }

    private fun showError(throwable: Throwable) {
        val exception = throwable.asRetrofitException()
        Timber.e(exception, "loadRecordings error")
        // Network failures get a retry action; every other failure goes to the view's generic
        // error display.
        if (exception.isNetworkError) {
            // A retry reloads the failed page with the current sort.
            view.showNoInternetError { loadRecordings(view.recordingsGroupId, sortBy, retryCursor) }
        } else {
            view.showError(exception)
        }
    }

    fun onViewBecameVisible() {
        // Only the composition group type records a visit.
        if (view.recordingsGroupType == COMPOSITION_GROUP_TYPE) {
            analyticsTracker.trackCompositionVisited(view.recordingsGroupId)
        }
    }

    override fun unbindView() {
        // Stops the active load, but the view reference stays assigned.
        disposable?.dispose()
    }

    data class CombinedResult(
        val featureFlags: FeatureFlags,
        val fetchedRecordings: Recordings
    ) {
        /**
         * Shortcut to the page's recordings, used when they are converted to download-state items.
         */
        val recordings: List<ApiRecording> = fetchedRecordings.recordings
    }

    data class CombinedResultWithDownloadState(
        val featureFlags: FeatureFlags,
        val recordingsWithDownloadState: List<CollectionRecordingsPresenter.RecordingWithDownloadState>
    )

    interface View : Presenter.View {
        val recordingsGroupId: String
        val recordingsGroupType: String
        /**
         * Supplies getItemCount for pagination.
         */
        val recordingsCount: Int

        fun addRecordings(recordings: List<CollectionRecordingsPresenter.RecordingWithDownloadState>, isPlayIndividualTracksOn: Boolean)
        fun updateRecordings(recordings: List<CollectionRecordingsPresenter.RecordingWithDownloadState>, isPlayIndividualTracksOn: Boolean)
        fun showNoInternetError(onRetryClickListener: () -> Unit)
        fun hideNoInternetError()
        fun showFetchingMore()
        fun hideFetchingMore()
    }
}
