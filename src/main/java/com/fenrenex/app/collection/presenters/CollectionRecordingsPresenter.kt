/*
 * Shows the user's collected recordings together with their download state, and keeps the list and
 * the play-all control current as downloads and wifi connectivity change. bindView stores the
 * view, logs a page visit and starts loading. Every emission from the merged download and
 * connection streams updates the list, the play-all content and the button state. Emissions caused
 * by a connection change also force a refresh. Failures show either a retryable no-internet
 * message or a generic error.
 */
package com.fenrenex.app.collection.presenters

import com.fenrenex.app.analytics.BaseAnalyticsTracker
import com.fenrenex.app.common.ConnectivityManager
import com.fenrenex.app.features.Presenter
import com.fenrenex.app.data.model.Recording
import com.fenrenex.app.di.view.PerView
import com.fenrenex.app.downloads.service.DownloadService
import com.fenrenex.app.downloads.service.DownloadState
import com.fenrenex.app.favorites.FavoriteType
import com.fenrenex.app.player.model.PlaybackData
import com.fenrenex.app.player.ui.model.TrackMetaData
import com.fenrenex.app.ui.view.play_button.PlayButton
import com.fenrenex.app.util.scheduler.BaseSchedulerProvider
import com.fenrenex.app.network.asRetrofitException

import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable

import javax.inject.Inject

import timber.log.Timber

@PerView
class CollectionRecordingsPresenter @Inject constructor(
    private val connectivityManager: ConnectivityManager,
    private val analyticsTracker: BaseAnalyticsTracker,
    private val schedulerProvider: BaseSchedulerProvider,
    private val downloadService: DownloadService
) : Presenter<CollectionRecordingsPresenter.View> {
    /**
     * Set only in bindView, so bindView must run before loading starts or a play button queries
     * its content.
     */
    private lateinit var view: View

    /**
     * Holds the loading subscription, including any added by retries, and is disposed in
     * unbindView.
     */
    private val subscriptions = CompositeDisposable()

    override fun bindView(view: View) {
        this.view = view

        analyticsTracker.trackCollectionRecordingsPageVisited()
        loadContentItems()
    }

    internal fun loadContentItems() {
        // The first branch pairs each list with null so it never forces a refresh. The second
        // branch re-subscribes to the same list on every wifi update, and switchMap drops the
        // previous inner subscription. For example, wifi dropping yields (list, false), which
        // triggers forceRefresh.
        subscriptions.add(
            downloadService.collectionRecordingsWithDownloadState
                .map<Pair<List<RecordingWithDownloadState>, Boolean?>> { it to null }
                .mergeWith(
                    observeConnectionState().switchMap { connected ->
                        downloadService.collectionRecordingsWithDownloadState
                            .map { it to connected }
                    })
                .subscribeOn(schedulerProvider.io())
                .observeOn(schedulerProvider.ui())
                .doOnSubscribe {
                    // Runs on every subscribe, including retries, which clears a no-internet
                    // message left by an earlier failure.
                    view.showProgress()
                    view.hideNoInternetError()
                }
                .doOnNext {
                    view.hideProgress()
                }
                .subscribe({ (recordings, connectedDidChange) ->
                    val playableRecordings = getPlayableRecordings(recordings)
                    // The view always gets every recording; only the play-all content is narrowed
                    // to playable ones.
                    view.setRecordings(recordings.map { RecordingWithDownloadState(it.recording, it.downloadState) })
                    view.attachPlaybackContent(attachPlaybackData(playableRecordings.map { it.recording }))
                    if (playableRecordings.isEmpty()) {
                        view.disablePlayAllButton()
                    } else {
                        view.enablePlayAllButton()
                    }
                    // Fires for both true and false, so any emission from the connection branch
                    // refreshes.
                    connectedDidChange?.let { view.forceRefresh() }
                }, {
                    Timber.w(it, "error loadContentItems")
                    view.hideProgress()
                    val error = it.asRetrofitException()
                    if (error.isNetworkError()) {
                        // Retrying adds a fresh subscription to the same composite.
                        view.showNoInternetError {
                            loadContentItems()
                        }
                    } else {
                        view.showError()
                    }
                }))
    }

    override fun unbindView() {
        subscriptions.dispose()
    }

    private fun attachPlaybackData(recordings: List<Recording>) =
        object : PlayButton.Content {
            // A track counts as this list's playback when its playlist id equals the view type's
            // name, which is the id given to PlaybackData below.
            override fun matches(trackMetaData: TrackMetaData?): Boolean =
                view.type.name == trackMetaData?.playlistId

            override fun getPlaybackDataObservable(): Observable<PlaybackData> {
                // Concatenates every recording's tracks in list order. A null track list throws,
                // and reduce needs at least one recording; play-all is disabled when none are
                // playable.
                val tracks = recordings.map { it.tracks!! }.reduce { acc, list ->
                    acc + list
                }

                // Playback always starts at the first track of the combined list.
                return Observable.just(
                    PlaybackData.fromTrackList(
                        tracks,
                        0,
                        view.type.name,
                        view.type
                    )
                )
            }
        }

    /**
     * Only wifi updates drive re-querying and forced refreshes.
     */
    private fun observeConnectionState() = connectivityManager.wifiConnectionUpdates

    // Without a connection only fully downloaded recordings can be played.
    private fun getPlayableRecordings(recordings: List<RecordingWithDownloadState>) =
        if (!view.isConnected()) {
            // Connectivity is read from the view, not from the paired flag. Offline, a list of
            // three recordings with one FINISHED gives play-all just that one.
            recordings.filter { it.downloadState == DownloadState.FINISHED }
        } else recordings

    interface View : Presenter.View {
        val type: FavoriteType
        val contentIds: List<String>
        val itemsCount: Int

        fun setRecordings(recordings: List<RecordingWithDownloadState>)

        fun showProgress()
        fun hideProgress()

        fun showFetchingMore()
        fun hideFetchingMore()

        fun attachPlaybackContent(content: PlayButton.Content)

        fun showNoInternetError(onRetryClickListener: () -> Unit)
        fun hideNoInternetError()

        fun enablePlayAllButton()
        fun disablePlayAllButton()

        fun isConnected(): Boolean

        fun forceRefresh()

        fun showError()

        fun clear()
    }

    /**
     * Pairs a recording with its download state for the view.
     */
    data class RecordingWithDownloadState(val recording: Recording, val downloadState: DownloadState)
}
