/*
 * Turns a play button press into a pause, resume or start command on the view's media controller,
 * sending an analytics event for each. attachView must run before subscribeToPlayback because view
 * is lateinit. Presses reuse a cached observable of PlaybackData built from the view's content.
 * That cache is reset only by attachView, clearCachedPlayback or an error. Work subscribes on the
 * io scheduler and results arrive on ui. The view gets showLoading on subscribe and onPlayFinished
 * on termination.
 */
package com.fenrenex.player.ui.playbutton

import app.base.RetrofitErrorCallback
import app.device.AnalyticsTracker
import app.playback.PlayerState
import app.playback.PlayerStateSource

import com.fenrenex.app.util.scheduler.BaseSchedulerProvider
import com.fenrenex.network.errors.asRetrofitException
import com.fenrenex.player.model.PlaybackData

import io.reactivex.Observable
import io.reactivex.disposables.Disposable

import media.session.MediaControllerPlayer

import timber.log.Timber

class PlayButtonPresenter(
    private val schedulerProvider: BaseSchedulerProvider,
    private val analyticsTracker: AnalyticsTracker
) {

    interface PlayButtonView : RetrofitErrorCallback {
        fun showLoading()

        val screenName: String
        val elementName: String
        val content: PlayerStateSource?
        val mediaControllerWrapper: MediaControllerPlayer?
        fun onPlayFinished()
    }

    private lateinit var view: PlayButtonView

    /**
     * Holds the cache() result so the source runs once and later subscribers replay its items;
     * null means the next press builds it again.
     */
    private var cachedPlaybackData: Observable<PlaybackData>? = null
    private var playbackDisposable: Disposable? = null

    fun attachView(view: PlayButtonView) {
        this.view = view
        // A new view resets the cache so content from an earlier view is not replayed.
        cachedPlaybackData = null
    }

    /**
     * call when we subscribe/resubscribe to the content to play it via the play button
     */
    fun subscribeToPlayback() {
        // Stops the previous press's subscription before a new one starts.
        playbackDisposable?.dispose()

        if (cachedPlaybackData == null) {
            // With null content the whole chain below is skipped by ?., leaving playbackDisposable
            // null and doing nothing.
            cachedPlaybackData = view.content?.observeState()?.cache()
        }

        playbackDisposable = cachedPlaybackData
            ?.subscribeOn(schedulerProvider.io())
            ?.observeOn(schedulerProvider.ui())
            ?.doOnSubscribe {
                view.showLoading()
            }
            ?.onTerminateDetach()
            ?.doOnTerminate {
                view.onPlayFinished()
            }
            ?.subscribe(
                { playbackData ->
                    if (playbackData.isSourceOf(view.mediaControllerWrapper!!.getCurrentTrackMetadata())) {
                        // Same track as the controller's current one: playing or buffering pauses,
                        // paused resumes, and any other state (for example stopped) starts
                        // playback from playbackData.
                        when (view.mediaControllerWrapper!!.getPlaybackState2()) {
                            PlayerState.PLAYING, PlayerState.BUFFERING -> {
                                analyticsTracker.trackPausePressed(
                                    element = view.elementName,
                                    context = playbackData.contextInfo,
                                    screen = view.screenName
                                )
                                view.mediaControllerWrapper!!.pause2()
                            }
                            PlayerState.PAUSED -> {
                                analyticsTracker.trackPlayPressed(
                                    element = view.elementName,
                                    context = playbackData.contextInfo,
                                    screen = view.screenName
                                )
                                view.mediaControllerWrapper!!.play2()
                            }
                            else -> {
                                analyticsTracker.trackPlayPressed(
                                    element = view.elementName,
                                    context = playbackData.contextInfo,
                                    screen = view.screenName
                                )
                                view.mediaControllerWrapper!!.startPlayback(playbackData)
                            }
                        }
                    } else {
                        // A different track always starts fresh playback.
                        analyticsTracker.trackPlayPressed(
                            element = view.elementName,
                            context = playbackData.contextInfo,
                            screen = view.screenName
                        )
                        view.mediaControllerWrapper!!.startPlayback(playbackData)
                    }

                },
                { e ->
                    Timber.d(e, "Something went wrong while reading from cachedPlaybackDataObservable")
                    // The cache is dropped as well as the subscription, since cache() would
                    // otherwise replay the same error on every later press.
                    view.onError(e.asRetrofitException())
                    playbackDisposable?.dispose()
                    cachedPlaybackData = null
                })
    }

    fun clearCachedPlayback() {
        // Only drops the cache; a running subscription continues.
        cachedPlaybackData = null
    }

    fun dispose() {
        // Stops the current subscription but keeps the cached observable.
        playbackDisposable?.dispose()
    }
}
