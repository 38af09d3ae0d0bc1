/*
 * Loads one page at a time of recordings for a browse group, chosen by the view's group type, id
 * and the current sort, and shows them in a bound view. Each load combines the feature flags with
 * one API page. It first adds the items to the view with an unknown download state, then keeps
 * pushing updated lists as the download statuses change. The view must be bound and a sort set
 * through onSortByChanged before any page, retry or next-page load runs, because both are
 * lateinit. A new load always disposes the previous subscription, so only the latest request can
 * reach the view.
 */
package com.fenrenex.app.features.browse.category.presentation.page.recordings

import com.fenrenex.app.common.data.downloads.usecases.GetRecordingsWithDownloadStatus
import com.fenrenex.app.common.data.featureflags.data.FeatureFlags
import com.fenrenex.app.common.data.featureflags.data.FeatureFlagsRepository
import com.fenrenex.app.common.data.model.recordings.RecordingRaw
import com.fenrenex.app.common.data.model.recordings.RecordingsRaw
import com.fenrenex.app.common.data.network.FenrenexAPIService
import com.fenrenex.app.common.data.network.asRetrofitException
import com.fenrenex.app.common.domain.model.toUiModel
import com.fenrenex.app.common.presentation.adapters.Paginated
import com.fenrenex.app.core.analytics.BaseAnalyticsTracker
import com.fenrenex.app.core.di.view.PerView
import com.fenrenex.app.util.scheduler.BaseSchedulerProvider
import com.fenrenex.app.downloads.repository.DownloadStatus
import com.fenrenex.app.features.Presenter
import com.fenrenex.app.features.collection.presenters.RecordingWithDownloadStatus
import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import io.reactivex.functions.BiFunction
import javax.inject.Inject
import timber.log.Timber

@PerView
class RecordingsPresenter @Inject constructor(
    private val getRecordingsWithDownloadStatus: GetRecordingsWithDownloadStatus,
    private val featureFlagsRepository: FeatureFlagsRepository,
    private val fenrenexAPIService: FenrenexAPIService,
    private val analyticsTracker: BaseAnalyticsTracker,
    private val scheduler: BaseSchedulerProvider
) : Presenter<RecordingsPresenter.View>, Paginated {

    /**
     * Holds the requested cursor while a load runs, then the response's next cursor, or null when
     * the response carries no next cursor or the load failed.
     */
    override var nextCursor: String? = null
    override var isFetchingNextPage: Boolean = false
    private var retryCursor: String? = null
    /**
     * Read from the view on each access, so it reflects what the view already holds rather than a
     * count kept here.
     */
    override val itemCount: Int get() = view.recordingsCount

    private lateinit var view: View

    private lateinit var sortBy: String

    /**
     * Reuses the sort from the last onSortByChanged call; calling this before any sort was set
     * throws on the lateinit sortBy.
     */
    override fun loadNextPage(nextCursor: String) {
        loadRecordings(view.recordingsGroupId, sortBy, nextCursor)
    }

    private lateinit var disposable: Disposable

    override fun bindView(view: View) {
        this.view = view
    }

    fun onSortByChanged(sortBy: String) {
        this.sortBy = sortBy
        // A null cursor starts over from the first page of the new sort.
        loadRecordings(view.recordingsGroupId, sortBy, null)
    }

    private fun loadRecordings(
        recordingsGroupId: String,
        sortBy: String,
        nextCursor: String?
    ) {
        // Disposing here cancels both the pending page request and any running download-status
        // updates from the previous load.
        if (::disposable.isInitialized) {
            disposable.dispose()
        }

        this.nextCursor = nextCursor

        val ffObservable = featureFlagsRepository.get()
        val recordingsObservable = getRecordings(recordingsGroupId, sortBy, nextCursor)
        // combineLatest emits again whenever the feature flags emit, so one load can call
        // addRecordings more than once for the same page.
        disposable = Observable.combineLatest(ffObservable, recordingsObservable, BiFunction(::CombinedResult))
            .compose(scheduler.applyDefaultSchedulers())
            .doOnSubscribe { onSubscribeTriggered() }
            .subscribeOn(scheduler.ui())
            .doOnNext { combinedResult -> this.nextCursor = combinedResult.fetchedRecordings.meta.cursor?.next }
            .map { combinedResult ->
                CombinedResultWithDownloadState(
                    combinedResult.featureFlags,
                    combinedResult.recordings.toRecordingsWithUnknownDownloadStatus()
                )
            }
            .observeOn(scheduler.ui())
            .doOnNext { combinedResultWithDownloadState ->
                view.addRecordings(
                    combinedResultWithDownloadState.recordingsWithDownloadStatus,
                    combinedResultWithDownloadState.featureFlags.isPlayIndividualTracksOn
                )
            }
            .switchMap(::updateWithDownloadState)
            .distinctUntilChanged()
            .compose(scheduler.applyDefaultSchedulers())
            .subscribe(::onResultReceived, ::onErrorReceived)

    }

    /**
     * Every raw recording needs a non-null work, or the !! throws inside the stream and the load
     * ends in onErrorReceived.
     */
    private fun List<RecordingRaw>.toRecordingsWithUnknownDownloadStatus(): List<RecordingWithDownloadStatus> {
        val map = this.map {
            it.convertToRecordingWithFullTracks().toUiModel(it.work!!.toUiModel())
        }.map { RecordingWithDownloadStatus(it, DownloadStatus.Unknown) }
        return map
    }

    private fun getRecordings(recordingsGroupId: String,
                              sortBy: String,
                              nextCursor: String?)
        : Observable<RecordingsRaw> {
        val recordingsGroupType = view.recordingsGroupType
        // Every request asks for 50 items per page; any group type other than the four matched
        // here, such as "composers", falls through to the composer endpoint.
        return if (recordingsGroupType == "instruments")
            fenrenexAPIService.getInstrumentRecordings(recordingsGroupId, sortBy, 50, nextCursor)
        else if (recordingsGroupType == "epochs") {
            fenrenexAPIService.getEpochRecordings(recordingsGroupId, sortBy, 50, nextCursor)
        } else if (recordingsGroupType == "genres") {
            fenrenexAPIService.getGenreRecordings(recordingsGroupId, sortBy, 50, nextCursor)
        } else if (recordingsGroupType == COMPOSITION_GROUP_TYPE) {
            fenrenexAPIService.getWorkRecordings(recordingsGroupId, sortBy, 50, nextCursor)
        } else {
            fenrenexAPIService.getComposerRecordings(recordingsGroupId, sortBy, 50, nextCursor)
        }
    }

    /**
     * Runs under switchMap, so a newer combined result drops the status subscription of the older
     * one. Each emitted collection is matched by recording id. For example, if page items a and b
     * are Unknown and the collection lists a as downloaded, the output has a with that status and
     * b still Unknown. Each lookup is a linear search of the collection.
     */
    private fun updateWithDownloadState(result: CombinedResultWithDownloadState): Observable<CombinedResultWithDownloadState> {
        return getRecordingsWithDownloadStatus()
            .map { collectionRecordings ->
                result.recordingsWithDownloadStatus
                    .map {
                        val recordingWithDownloadStatus = collectionRecordings.find { recordingWithDownloadStatus ->
                            recordingWithDownloadStatus.recording.id == it.recording.id
                        }
                        if (recordingWithDownloadStatus != null) {
                            it.copy(downloadStatus = recordingWithDownloadStatus.downloadStatus)
                        } else {
                            it
                        }
                    }
            }.map { CombinedResultWithDownloadState(result.featureFlags, it) }
    }

    /**
     * Runs before the request is made, so a retry also clears the no-internet error that the
     * failed load showed.
     */
    private fun onSubscribeTriggered() {
        isFetchingNextPage = true
        view.showFetchingMore()
        view.hideNoInternetError()
    }

    /**
     * Called for each distinct status update, not just once per page, because distinctUntilChanged
     * drops only lists equal to the one before.
     */
    private fun onResultReceived(combinedResultWithDownloadState: CombinedResultWithDownloadState) {
        isFetchingNextPage = false
        view.hideFetchingMore()
        view.updateRecordings(
            combinedResultWithDownloadState.recordingsWithDownloadStatus,
            combinedResultWithDownloadState.featureFlags.isPlayIndividualTracksOn
        )
    }

    private fun onErrorReceived(error: Throwable) {
        isFetchingNextPage = false
        view.hideFetchingMore()
        // After an error there is no cursor left. The retry below resumes from the cursor that
        // was current when the error happened, with the current sort.
        retryCursor = this.nextCursor
        this.nextCursor = null
        showError(error)
    }

    private fun showError(error: Throwable) {
        Timber.e(error, "loadRecordings error")

        // Only network errors get a retry action; every other error goes to the view's generic
        // error display with no retry.
        val retrofitException = error.asRetrofitException()
        if (retrofitException.isNetworkError) {
            // The lambda reads sortBy and retryCursor when tapped, not when shown, so a sort
            // change in between is used.
            view.showNoInternetError { loadRecordings(view.recordingsGroupId, sortBy, retryCursor) }
        } else {
            view.showError(retrofitException)
        }
    }

    fun onViewBecameVisible() {
        // Only composition groups are tracked; other group types send nothing.
        if (view.recordingsGroupType == COMPOSITION_GROUP_TYPE) {
            analyticsTracker.trackCompositionVisited(view.recordingsGroupId)
        }
    }

    /**
     * Leaves the view reference in place; only the active subscription is cancelled.
     */
    override fun unbindView() {
        if (::disposable.isInitialized) {
            disposable.dispose()
        }
    }

    data class CombinedResult(val featureFlags: FeatureFlags, val fetchedRecordings: RecordingsRaw) {
        /**
         * Exposes the page's list directly, while fetchedRecordings stays available for reading
         * the paging cursor.
         */
        val recordings: List<RecordingRaw> = fetchedRecordings.recordings
    }

    data class CombinedResultWithDownloadState(val featureFlags: FeatureFlags, val recordingsWithDownloadStatus: List<RecordingWithDownloadStatus>)

    interface View : Presenter.View {

        val recordingsGroupType: String
        val recordingsGroupId: String

        val recordingsCount: Int

        fun updateRecordings(recordings: List<RecordingWithDownloadStatus>, isPlayIndividualTracksOn: Boolean)

        fun addRecordings(
            recordings: List<RecordingWithDownloadStatus>,
            isPlayIndividualTracksOn: Boolean
        )

        fun showFetchingMore()

        fun hideFetchingMore()

        fun showNoInternetError(onRetryClickListener: () -> Unit)

        fun hideNoInternetError()
    }

    companion object {
        /**
         * getRecordings and onViewBecameVisible compare the view's group type against this value,
         * while the other group types are matched as string literals.
         */
        val COMPOSITION_GROUP_TYPE = "COMPOSITION_GROUP_TYPE"
    }
}
