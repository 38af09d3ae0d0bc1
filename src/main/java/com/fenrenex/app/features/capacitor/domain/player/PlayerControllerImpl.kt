/*
 * Turns play, pause and resume requests into actions on the shared PlaybackManager and a
 * PlayButtonProxy, running each request on the UI scheduler. A play request fetches PlaybackData
 * from PlayerDataProvider on io, keeps the first item and hands it to the proxy, which simulates a
 * press of the play button. Failures come out on the errors stream. Player content and playback
 * info from the proxy are relayed into BehaviorSubjects, so late subscribers get the latest value.
 * setPlayButtonProxy has to run before playback data arrives, and onDestroy ends all
 * subscriptions.
 */
package com.fenrenex.app.features.capacitor.domain.player

import com.fenrenex.app.common.data.model.PlaybackInfo
import com.fenrenex.app.core.player.PlaybackManager
import com.fenrenex.app.core.player.ads.AdPlaybackStatus
import com.fenrenex.app.core.player.model.PlaybackData
import com.fenrenex.app.core.player.ui.model.PlayerContent
import com.fenrenex.app.util.scheduler.BaseSchedulerProvider
import com.fenrenex.app.features.capacitor.data.PlayerDataProvider
import com.fenrenex.app.features.capacitor.domain.models.ErrorMessageRaw
import com.fenrenex.app.features.capacitor.presentation.web.models.IOEntity
import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.PublishSubject
import javax.inject.Inject
import timber.log.Timber

class PlayerControllerImpl @Inject constructor(private val schedulerProvider: BaseSchedulerProvider,
                                               private val playerDataProvider: PlayerDataProvider,
                                               private val playbackManager: PlaybackManager,) : PlayerController {

    /**
     * Holds the relay subscriptions made in setPlayButtonProxy and is disposed only in onDestroy.
     */
    private val subscriptions: CompositeDisposable = CompositeDisposable()

    /**
     * Holds only the current play request's data subscription, which is replaced on each play.
     */
    private var playbackSubscription: Disposable? = null

    private val _playerContent = BehaviorSubject.create<PlayerContent>()

    private val _playbackInfo = BehaviorSubject.create<PlaybackInfo>()

    /**
     * Unlike the two BehaviorSubjects, this PublishSubject does not replay past errors to new
     * subscribers.
     */
    private val _errors = PublishSubject.create<ErrorMessageRaw>()

    /**
     * lateinit, so reaching sendPlaybackDataToPlayer before setPlayButtonProxy throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var playButtonProxy: PlayButtonProxy

    override fun play(entity: IOEntity) {
        // The work is posted to the UI scheduler, so the call returns before playback starts.
        schedulerProvider.ui().scheduleDirect {
            executePlay(entity)
        }
    }

    override fun pausePlayback() {
        schedulerProvider.ui().scheduleDirect {
            executePause()
        }
    }

    override fun resumePlayback() {
        schedulerProvider.ui().scheduleDirect {
            executeResume()
        }
    }

    override fun getPlayerContent(): Observable<PlayerContent> {
        return _playerContent
    }

    override fun getPlaybackInfo(): Observable<PlaybackInfo> {
        return _playbackInfo
    }

    override fun getErrors(): Observable<ErrorMessageRaw> {
        return _errors
    }

    override fun setPlayButtonProxy(playButtonProxy: PlayButtonProxy) {
        // Each call adds another pair of relay subscriptions, and none is removed before
        // onDestroy.
        this.playButtonProxy = playButtonProxy
        observePlaybackInfo()
        observePlayerContent()
    }

    override fun onDestroy() {
        playbackSubscription?.dispose()
        // A disposed CompositeDisposable also disposes anything added to it later, so the relays
        // cannot be restarted after this.
        subscriptions.dispose()
    }

    // region private

    private fun executePlay(entity: IOEntity) {
        // If an ad is Playing but paused, it is resumed before the new content is requested.
        resumeAdIfPaused()
        // Cancels a still-pending earlier request, so only the latest entity's data reaches the
        // player.
        playbackSubscription?.dispose()
        try {
            // The try catches only exceptions thrown while getPlaybackData builds the observable.
            // Errors the observable emits later go to sendErrorPlaybackNotStarted.
            subscribeToPlaybackData(playerDataProvider.getPlaybackData(entity))
        } catch (e: Exception) {
            Timber.e(e)
            sendError("Error starting playback for ${entity.entityType} with id ${entity.entityId}", e)
        }
    }

    private fun resumeAdIfPaused() {
        if (adRunning()) {
            tryResumeAd()
        }
    }

    /**
     * While an ad is Playing, the pause goes to the ad coordinator, and only if the ad is not
     * already paused. When the ad is already paused, let yields Unit, so ?: does not fall through
     * and nothing happens. With any other ad status, or none, the content player is paused.
     */
    private fun executePause() {
        (playbackManager.adCoordinator.playbackStatus.value as? AdPlaybackStatus.Playing)?.let { playing ->
            if (!playing.paused) {
                playbackManager.adCoordinator.onAdUiPauseClicked()
            }
        } ?: playbackManager.pause()
    }

    /**
     * Mirrors executePause: a Playing ad takes the resume, otherwise the content player does.
     */
    private fun executeResume() {
        if (adRunning()) {
            tryResumeAd()
        } else {
            tryResumePlayer()
        }
    }

    private fun adRunning(): Boolean {
        return getAdStatus() is AdPlaybackStatus.Playing
    }

    private fun getAdStatus(): AdPlaybackStatus? {
        return playbackManager.adCoordinator.playbackStatus.value
    }

    /**
     * Called only after adRunning() returned true, which makes the cast to Playing hold.
     */
    private fun tryResumeAd() {
        val adStatus = getAdStatus()
        if ((adStatus as AdPlaybackStatus.Playing).paused) {
            playbackManager.adCoordinator.onAdUiResumeClicked()
        }
    }

    private fun tryResumePlayer() {
        // A duration of 0 or less turns the resume into a no-op.
        if (playbackManager.currentPlaybackDuration > 0) {
            playbackManager.resume()
        }
    }

    private fun observePlaybackInfo() {
        // The subscription and the observation both run on io, so _playbackInfo emits on an io
        // thread, and UI subscribers must switch threads themselves.
        playButtonProxy.getLatestPlaybackInfo()
                .subscribeOn(schedulerProvider.io())
                .observeOn(schedulerProvider.io())
                .subscribe {
                    _playbackInfo.onNext(it)
                }
                .also { subscriptions.add(it) }
    }

    private fun observePlayerContent() {
        playButtonProxy.getLatestPlayerContent()
                .subscribeOn(schedulerProvider.io())
                .observeOn(schedulerProvider.io())
                .subscribe {
                    _playerContent.onNext(it)
                }
                .also { subscriptions.add(it) }
    }

    private fun subscribeToPlaybackData(playbackDataObservable: Observable<PlaybackData>) {
        // take(1) keeps only the first PlaybackData and then disposes the upstream. That item is
        // delivered on the UI thread, where the button is touched.
        playbackSubscription = playbackDataObservable
                .subscribeOn(schedulerProvider.io())
                .observeOn(schedulerProvider.ui())
                .take(1.toLong())
                .subscribe({
                    sendPlaybackDataToPlayer(it)
                }, {
                    sendErrorPlaybackNotStarted(it)
                })
    }

    private fun sendPlaybackDataToPlayer(playbackData: PlaybackData) {
        playButtonProxy.setPlaybackData(playbackData)
        // The content is attached before the simulated press, so play acts on the new data.
        playButtonProxy.clickOnPlay()
    }

    private fun sendErrorPlaybackNotStarted(e: Throwable) {
        // A Throwable without a message gets this fallback text.
        val errorMessage = e.message ?: "Default Error obtaining PlaybackData."
        sendError(errorMessage, e)
    }

    private fun sendError(message: String, e: Throwable) {
        // The error is passed on with its cause. If nobody is subscribed at that moment, the
        // PublishSubject drops it.
        _errors.onNext(ErrorMessageRaw(message, e))
    }

    // endregion private
}
