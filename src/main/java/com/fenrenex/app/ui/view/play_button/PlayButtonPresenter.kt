/*
 * Handles a click on a play button by reading the bound view's playback data and then pausing,
 * resuming or starting playback through the view's media controller wrapper. The click caches the
 * content's playback data observable, subscribes to it on the io scheduler and handles results on
 * the ui scheduler, showing a fetching indicator around the request. Each emitted item is compared
 * with the current track metadata and playback state to choose the action, and a play or pause
 * event is tracked first. bindView must run before onButtonClicked, and unbindView cancels any
 * pending request.
 */
package com.fenrenex.app.ui.view.play_button

import com.fenrenex.app.analytics.BaseAnalyticsTracker
import com.fenrenex.app.features.Presenter
import com.fenrenex.app.di.view.PerView
import com.fenrenex.app.player.MediaControllerWrapper
import com.fenrenex.app.player.model.PlaybackData
import com.fenrenex.app.player.ui.PlaybackState
import com.fenrenex.app.util.scheduler.BaseSchedulerProvider

import io.reactivex.Observable
import io.reactivex.disposables.Disposable

import javax.inject.Inject

@PerView
class PlayButtonPresenter @Inject constructor(
    private val schedulerProvider: BaseSchedulerProvider,
    private val analyticsTracker: BaseAnalyticsTracker
) : Presenter<PlayButtonPresenter.View> {

    /**
     * Holds the latest click's subscription, which is disposed before each new click and on
     * unbind.
     */
    private var playbackDataSubscription: Disposable? = null
    /**
     * Calling onButtonClicked before bindView throws UninitializedPropertyAccessException.
     */
    private lateinit var view: View

    /**
     * cache() replays what has already been emitted to later subscribers without subscribing
     * upstream again, so repeat clicks reuse one fetch.
     */
    private var cachedPlaybackDataObservable: Observable<PlaybackData>? = null

    override fun bindView(view: View) {
        this.view = view
        // Clearing the cache makes the next click rebuild it from the newly bound view's content.
        this.cachedPlaybackDataObservable = null
    }

    override fun unbindView() {
        playbackDataSubscription?.dispose()
    }

    fun onButtonClicked() {
        val disposable = playbackDataSubscription
        disposable?.dispose()

        if (cachedPlaybackDataObservable == null) {
            // If content or its observable is null, the cache stays null, so the whole chain below
            // is null and the click does nothing.
            cachedPlaybackDataObservable = view.content?.playbackDataObservable?.cache()
        }

        playbackDataSubscription = cachedPlaybackDataObservable
            ?.subscribeOn(schedulerProvider.io())
            ?.observeOn(schedulerProvider.ui())

            ?.doOnSubscribe {
                view.showFetchingData()
            }
            ?.onTerminateDetach()

            ?.doOnTerminate {
                // Runs only on completion or error, so disposing mid-fetch skips it.
                view.hideFetchingData()
            }
            ?.subscribe({ playbackData ->

                val currentMetadata = view.mediaControllerWrapper!!.currentTrackMetaData

                // Same track: PLAYING or BUFFERING pauses, PAUSED resumes, and any other state
                // restarts with startPlayback.
                if (playbackData.matches(currentMetadata)) {
                    val playbackState = view.mediaControllerWrapper!!.currentPlaybackState

                    when(playbackState) {
                        PlaybackState.PLAYING, PlaybackState.BUFFERING -> {
                            analyticsTracker.trackPausePressed(
                                view.elementName,
                                playbackData.contextAnalyticsData,
                                view.screenName
                            )
                            view.mediaControllerWrapper!!.pause()
                        }
                        PlaybackState.PAUSED -> {
                            analyticsTracker.trackPlayPressed(
                                view.elementName,
                                playbackData.contextAnalyticsData,
                                view.screenName
                            )
                            view.mediaControllerWrapper!!.play()
                        }
                        else -> {
                            analyticsTracker.trackPlayPressed(
                                view.elementName,
                                playbackData.contextAnalyticsData,
                                view.screenName
                            )
                            view.mediaControllerWrapper!!.startPlayback(playbackData)
                        }
                    }
                } else {
                    analyticsTracker.trackPlayPressed(
                        view.elementName,
                        playbackData.contextAnalyticsData,
                        view.screenName
                    )
                    // A different track always starts the emitted data.
                    view.mediaControllerWrapper!!.startPlayback(playbackData)
                }

            }, {
                playbackDataSubscription?.dispose()
                // cache() also replays errors, so clearing it lets the next click fetch again.
                this.cachedPlaybackDataObservable = null
            })
    }

    interface View : Presenter.View {
        val elementName: String
        val screenName: String
        fun showFetchingData()
        fun hideFetchingData()

        /**
         * Nullable here, but the success handler dereferences it with !!.
         */
        val mediaControllerWrapper: MediaControllerWrapper?
        val content: PlayButton.Content?
    }
}
