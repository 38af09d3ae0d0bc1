/*
 * Drives a recording screen. On bind it reads the recording id from the view and subscribes to the
 * content use case. Each result (loading, content or error) becomes view calls for progress, the
 * favorite button, playback data, recording details and albums. One disposable holds the current
 * load; it is replaced on every load and disposed on unbind. Network errors show a retry view that
 * restarts the load with the same id, and the stored id feeds the analytics calls, so those need
 * bindView to have run first.
 */
package com.fenrenex.app.page.recording

import com.fenrenex.app.analytics.BaseAnalyticsTracker
import com.fenrenex.app.features.Presenter
import com.fenrenex.app.data.model.Recording
import com.fenrenex.app.di.view.PerView
import com.fenrenex.app.network.asRetrofitException
import com.fenrenex.app.player.model.PlaybackData
import com.fenrenex.app.ui.view.NoInternetConnectionView
import com.fenrenex.app.util.scheduler.BaseSchedulerProvider
import io.reactivex.disposables.Disposable
import timber.log.Timber
import javax.inject.Inject

@PerView
class RecordingPresenter @Inject constructor(
    private val getRecordingContent: GetRecordingContent,
    private val analyticsTracker: BaseAnalyticsTracker,
    private val schedulerProvider: BaseSchedulerProvider
) : Presenter<RecordingPresenter.View> {

    /**
     * Set by bindView; because it is lateinit, any result or analytics call that arrives before
     * binding would throw.
     */
    private lateinit var view: RecordingPresenter.View
    /**
     * Current load subscription; null until the first load starts.
     */
    private var disposable: Disposable? = null
    /**
     * Overwritten on each load; trackAlbumSelected and onViewBecameVisible assert it non-null, so
     * they throw if called before bindView.
     */
    private var recordingId: String? = null

    override fun bindView(view: RecordingPresenter.View) {
        this.view = view

        // Start listening for the results of Content Use Case here
        onRecordingIdSet(view.recordingId)
    }

    private fun onRecordingIdSet(recordingId: String) {
        this.recordingId = recordingId
        // Cancels any earlier load, so a retry never leaves two subscriptions updating the same
        // view.
        disposable?.dispose()
        disposable = getRecordingContent(recordingId)
            .compose(schedulerProvider.applyDefaultSchedulers())
            .subscribe(
                { result -> onDataReceived(result, recordingId) },
                { error ->
                    Timber.e(error, "Unexpected error happened when loading content")
                    // This is the stream's own error path; failures delivered as an Error result
                    // value go through onErrorReceived instead.
                    view.hideProgress()
                    view.showError(error.asRetrofitException())
                })
    }

    private fun onDataReceived(result: GetRecordingContentResult, recordingId: String) {
        when {
            // Loading is matched by equality, Content and Error by type; a result matching none of
            // the three is ignored.
            result == GetRecordingContentResult.Loading -> onLoadingContent()
            result is GetRecordingContentResult.Content -> onContentReceived(result)
            result is GetRecordingContentResult.Error -> onErrorReceived(result, recordingId)
        }
    }

    private fun onLoadingContent() {
        view.hideFavoriteButton()
        view.showProgress()
        view.hideNoInternetError()
    }

    private fun onContentReceived(result: GetRecordingContentResult.Content) {
        val recording = result.recording
        val composerId = result.recording.composerId
        // Playback data combines the recording, its composer id and the view's previousContext.
        view.setPlaybackData(PlaybackData.fromUiRecording(recording, composerId, view.previousContext))

        showFavoriteButtonIfApplicable(result.featureFlags.isUserCollectionsOn)

        view.hideProgress()
        // Progress is hidden before the recording and albums are displayed, so content never
        // appears under the spinner.
        view.displayRecording(result.recording, result.featureFlags.isPlayIndividualTracksOn)
        view.displayAlbums(result.album.results)
    }

    private fun showFavoriteButtonIfApplicable(isUserCollectionOn: Boolean) {
        if (isUserCollectionOn) {
            view.showFavoriteButton()
        } else {
            view.hideFavoriteButton()
        }
    }

    private fun onErrorReceived(result: GetRecordingContentResult.Error, recordingId: String) {
        view.hideProgress()
        val e = result.error.asRetrofitException()
        // The network check comes first, so an error flagged as both network and protocol shows
        // the retry view; an error with neither flag is rethrown from the result handler.
        when {
            e.isNetworkError -> view.showNoInternetError(object : NoInternetConnectionView.OnRetryClickListener {
                override fun onRetryClicked() {
                    // Retries with the id captured for this load rather than the field, then goes
                    // through onRecordingIdSet, which disposes the old subscription.
                    onRecordingIdSet(recordingId)
                }
            })

            e.isProtocolError -> view.showError(e)

            else -> throw e
        }
    }

    /**
     * Throws if no load has started yet, because recordingId is still null.
     */
    fun trackAlbumSelected(album: Album) = analyticsTracker.trackSelectedAlbumOnRecording(album, recordingId!!)

    override fun unbindView() {
        // Only the subscription is cancelled; view and id stay, and a later bindView starts a
        // fresh load.
        if (disposable != null) disposable!!.dispose()
    }

    internal fun onViewBecameVisible() {
        analyticsTracker.trackRecordingVisited(recordingId!!)
    }

    /**
     * recordingId is read once per bindView; the same View also supplies previousContext for
     * playback data.
     */
    interface View : Presenter.View {
        val recordingId: String
        fun showNoInternetError(onRetryClickListener: NoInternetConnectionView.OnRetryClickListener)
        fun showProgress()
        fun hideNoInternetError()
        fun setPlaybackData(playbackData: PlaybackData)
        fun showFavoriteButton()
        fun hideProgress()
        fun displayRecording(recording: Recording, isPlayIndividualTracksOn: Boolean)
        fun displayAlbums(albums: List<Album>)
        fun hideFavoriteButton()
        fun onAlbumSelected(album : Album)
        val previousContext: String
    }

}
