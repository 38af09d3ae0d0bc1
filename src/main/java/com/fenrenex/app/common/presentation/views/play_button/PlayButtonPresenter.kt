/*
 * Handles a play button's click by fetching the content's playback data, caching it, and then
 * pausing, resuming or starting the shared media controller for that data, logging each press to
 * analytics. bindView must run before onButtonClicked, because the view is lateinit. bindView and
 * resetCachedObservable clear the cache so the next click fetches again, and a failed fetch clears
 * it too. Each click disposes the previous subscription before it starts another one.
 */
package com.fenrenex.app.common.presentation.views.play_button

import com.fenrenex.app.common.data.network.asRetrofitException
import com.fenrenex.app.core.analytics.BaseAnalyticsTracker
import com.fenrenex.app.core.di.view.PerView
import com.fenrenex.app.core.player.PlaybackState
import com.fenrenex.app.core.player.model.PlaybackData
import com.fenrenex.app.core.player.ui.controller.MediaControllerWrapper
import com.fenrenex.app.util.scheduler.BaseSchedulerProvider
import com.fenrenex.app.features.Presenter

import io.reactivex.Observable
import io.reactivex.disposables.Disposable

import javax.inject.Inject

import timber.log.Timber

@PerView
class PlayButtonPresenter @Inject constructor(
    private val schedulerProvider: BaseSchedulerProvider,
    private val analyticsTracker: BaseAnalyticsTracker
) : Presenter<PlayButtonPresenter.View> {

    interface View : Presenter.View {

        val content: PlayButton.Content?
        val mediaControllerWrapper: MediaControllerWrapper?
        val screenName: String
        val elementName: String

        fun showFetchingData()
        fun hideFetchingData()
    }

    /**
     * Built on the first click and replayed by cache() on later clicks, so the content's data is
     * fetched only once until the cache is cleared.
     */
    private var cachedPlaybackDataObservable: Observable<PlaybackData>? = null

    private var playbackDataSubscription: Disposable? = null

    private lateinit var view: View

    override fun bindView(view: View) {
        this.view = view
        cachedPlaybackDataObservable = null
    }

    override fun unbindView() {
        playbackDataSubscription?.dispose()
    }

    fun onButtonClicked() {
        // Cancels any fetch still in flight, so two quick clicks never both act on the controller.
        playbackDataSubscription?.dispose()

        if (cachedPlaybackDataObservable == null) {
            // If content is null this stays null, the whole chain below is skipped and the click
            // does nothing.
            cachedPlaybackDataObservable = view.content
                ?.getPlaybackDataObservable()
                ?.cache()
        }

        playbackDataSubscription = cachedPlaybackDataObservable
            ?.subscribeOn(schedulerProvider.io())
            ?.observeOn(schedulerProvider.ui())
            ?.doOnSubscribe { view.showFetchingData() }
            ?.onTerminateDetach()
            ?.doOnTerminate { view.hideFetchingData() }
            ?.subscribe(
                { playbackData ->
                    with(view) {
                        // When the controller already holds this track, playing or buffering
                        // pauses it, paused resumes it and any other state restarts it with this
                        // data. A different track always starts fresh.
                        if (playbackData.matches(mediaControllerWrapper!!.getCurrentTrackMetaData())) {
                            when (mediaControllerWrapper!!.getCurrentPlaybackState()) {
                                PlaybackState.PLAYING, PlaybackState.BUFFERING -> {
                                    analyticsTracker.trackPausePressed(elementName, playbackData.contextAnalyticsData, screenName)
                                    mediaControllerWrapper!!.pause()
                                }
                                PlaybackState.PAUSED -> {
                                    analyticsTracker.trackPlayPressed(elementName, playbackData.contextAnalyticsData, screenName)
                                    mediaControllerWrapper!!.play()
                                }
                                else -> {
                                    analyticsTracker.trackPlayPressed(elementName, playbackData.contextAnalyticsData, screenName)
                                    mediaControllerWrapper!!.startPlayback(playbackData)
                                }
                            }
                        } else {
                            analyticsTracker.trackPlayPressed(elementName, playbackData.contextAnalyticsData, screenName)
                            mediaControllerWrapper!!.startPlayback(playbackData)
                        }
                    }
                },
                { throwable ->
                    Timber.e(throwable, "Something went wrong while reading from cachedPlaybackDataObservable")
                    view.showError(throwable.asRetrofitException())
                    playbackDataSubscription?.dispose()
                    // Clearing the cache lets the next click retry the fetch instead of replaying
                    // the cached error.
                    cachedPlaybackDataObservable = null
                })
    }

    fun resetCachedObservable() {
        cachedPlaybackDataObservable = null
    }

    fun pausePlayback() {
        view.mediaControllerWrapper?.pause()
    }
}
