/*
 * Presenter for a screen listing the recordings in a collection. Binding a view records a page
 * visit and starts one combined stream of connectivity, recordings with their download status, and
 * feature flags. Each emission refreshes the list, hands the play button its playback content and
 * sets whether that button is enabled. While offline, only downloaded recordings feed playback.
 * Errors become either a retry prompt or a general error, and unbinding disposes every
 * subscription started here.
 */
package com.fenrenex.app.features.collection.presenters

import com.fenrenex.app.common.data.downloads.usecases.GetRecordingsWithDownloadStatus
import com.fenrenex.app.common.data.featureflags.data.FeatureFlags
import com.fenrenex.app.common.data.featureflags.data.FeatureFlagsRepository
import com.fenrenex.app.common.data.model.FavoriteType
import com.fenrenex.app.common.domain.model.Recording
import com.fenrenex.app.common.domain.usecases.connection.GetConnectivityUpdates
import com.fenrenex.app.common.presentation.views.play_button.PlayButton
import com.fenrenex.app.core.analytics.BaseAnalyticsTracker
import com.fenrenex.app.core.di.view.PerView
import com.fenrenex.app.core.player.model.PlaybackData
import com.fenrenex.app.core.player.ui.model.TrackMetaData
import com.fenrenex.app.util.scheduler.BaseSchedulerProvider
import com.fenrenex.app.downloads.repository.DownloadStatus
import com.fenrenex.app.features.Presenter

import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.functions.Function3

import javax.inject.Inject

import com.fenrenex.app.common.data.network.asRetrofitException

import timber.log.Timber

@PerView
@Suppress("RxLeakedSubscription")
class CollectionRecordingsPresenter @Inject constructor(
    private val getConnectivityUpdates: GetConnectivityUpdates,
    private val analyticsTracker: BaseAnalyticsTracker,
    private val schedulerProvider: BaseSchedulerProvider,
    private val getRecordingsWithDownloadStatus: GetRecordingsWithDownloadStatus,
    private val featureFlagsRepository: FeatureFlagsRepository
) : Presenter<CollectionRecordingsPresenter.View> {

    /**
     * Set only in bindView; the stream callbacks and playback content read it, so loading before
     * binding throws.
     */
    private lateinit var view: View
    /**
     * Once disposed in unbindView, RxJava disposes any disposable added later straight away, so a
     * retry after unbinding starts nothing lasting.
     */
    private val subscriptions = CompositeDisposable()

    override fun bindView(view: View) {
        this.view = view
        analyticsTracker.trackCollectionRecordingsPageVisited()
        loadContentItems()
    }

    fun loadContentItems() {
        // combineLatest emits only after all three sources have emitted once, then again whenever
        // any of them changes; an error from any source ends the whole stream.
        val disposable = Observable.combineLatest(
            getConnectivityUpdates(),
            getRecordingsWithDownloadStatus(),
            featureFlagsRepository.get(),
            combineResult()
        )
            .compose(schedulerProvider.applyDefaultSchedulers())
            .doOnSubscribe {
                view.showProgress()
                view.hideNoInternetError()
            }
            .doOnNext {
                // Runs on every emission, not just the first, so progress is hidden whatever
                // source changed.
                view.hideProgress()
            }
            .subscribe(
                { (isConnected, recordings, flags) ->
                    val restricted = getPlayableRecordings(isConnected, recordings)
                    // The full list is shown even offline; only playback and the play button use
                    // the restricted list.
                    view.setRecordings(recordings.map { RecordingWithDownloadStatus(it.recording, it.downloadStatus) }, flags.isPlayIndividualTracksOn)
                    view.attachPlaybackContent(
                        attachPlaybackData(
                            restricted.map { it.recording }
                        )
                    )
                    // For example, offline with three recordings where none has a Succeeded
                    // status, the restricted list is empty and the button is disabled.
                    if (restricted.isEmpty()) {
                        view.disablePlayButton()
                    } else {
                        view.enablePlayButton()
                    }
                },
                {
                    Timber.w(it, "error loadContentItems")
                    view.hideProgress()
                    val retrofitException = it.asRetrofitException()
                    // Retrying calls loadContentItems again, which builds a fresh stream because
                    // the failed one has already terminated.
                    when (retrofitException.isNetworkError) {
                        true -> view.showNoInternetError { loadContentItems() }
                        false -> view.showError(retrofitException)
                    }
                }
            )

        subscriptions.add(disposable)
    }

    /**
     * Packs the three latest values into a Triple that the success callback destructures; the
     * third value is the whole FeatureFlags object.
     */
    private fun combineResult() = Function3 { isConnected: Boolean, recordings: List<RecordingWithDownloadStatus>, isPlayIndividualTracksOn: FeatureFlags ->
        Triple(isConnected, recordings, isPlayIndividualTracksOn)
    }

    override fun unbindView() {
        subscriptions.dispose()
    }

    private fun attachPlaybackData(recordings: List<Recording>): PlayButton.Content {
        return object : PlayButton.Content {

            override fun matches(trackMetaData: TrackMetaData?): Boolean {
                // A null trackMetaData makes the comparison false, so the content matches only
                // when the playlist id equals the view type's name.
                return view.type.name == trackMetaData?.playlistId
            }

            override fun getPlaybackDataObservable(): Observable<PlaybackData> {
                // Joins every recording's tracks in list order and starts at index 0; tracks [a,
                // b] and [c] give [a, b, c]. reduce needs at least one recording, and each
                // recording's tracks must be non-null.
                return Observable.just(
                    PlaybackData.fromTrackList(
                        recordings.map { recording ->
                            recording.tracks!!
                        }.reduce { acc, list -> acc + list },
                        0,
                        view.type.name,
                        view.type,
                    )
                )
            }
        }
    }

    // Offline, only downloaded recordings can be played
    private fun getPlayableRecordings(
        isConnected: Boolean,
        recordings: List<RecordingWithDownloadStatus>
    ) = if (!isConnected) {
        // Any status other than Succeeded, such as a download still running, leaves the recording
        // out.
        recordings.filter { it.downloadStatus is DownloadStatus.Succeeded }
    } else recordings

    interface View : Presenter.View {
        val type: FavoriteType

        val itemsCount: Int

        fun setRecordings(recordings: List<RecordingWithDownloadStatus>, isPlayIndividualTracksOn: Boolean)

        fun showProgress()

        fun hideProgress()

        fun showFetchingMore()

        fun hideFetchingMore()

        fun attachPlaybackContent(content: PlayButton.Content)

        fun clear()

        fun forceRefresh()

        fun enablePlayButton()

        fun disablePlayButton()

        fun showNoInternetError(onRetryClickListener: () -> Unit)

        fun hideNoInternetError()
    }
}
