/*
 * Decides when ad breaks interrupt content playback and tracks the break's state on the main
 * thread. A stopwatch runs while content plays and ads exist. When a track is about to start, the
 * elapsed time and the track length go to the ad strategy, which returns an ad count. That many
 * ads are taken round-robin from the repository's list and handed to the ad player. The player's
 * callbacks feed tracking and the observable status. When all ads finish, the stopwatch resets and
 * content resumes.
 */
package com.fenrenex.app.ads

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import com.fenrenex.app.R
import com.fenrenex.app.analytics.model.ContextAnalyticsData
import com.fenrenex.app.common.Platform
import com.fenrenex.app.common.ToastProvider
import com.fenrenex.app.common.assertRunningOnMainThread
import com.fenrenex.app.common.time.Stopwatch

import javax.inject.Inject
import javax.inject.Singleton

import org.threeten.bp.Duration

import timber.log.Timber

@Singleton
class AdCoordinator @Inject constructor(
    private val adPlayer: AdPlayer,
    platform: Platform,
    private val adStrategy: AdStrategy,
    private val adsRepository: AdsRepository,
    private val tracker: AdTracker,
    private val toastProvider: ToastProvider
) {
    /**
     * Starts as Idle so observers get a value before any ad plays; later updates go through
     * postValue, so observers receive them asynchronously.
     */
    private val _playbackStatus = MutableLiveData<AdPlaybackStatus>().apply { value = AdPlaybackStatus.Idle }
    val playbackStatus: LiveData<AdPlaybackStatus> = _playbackStatus

    val timer: Stopwatch = platform.createStopWatch()
    var contentPlayer: ContentPlayer? = null

    private var nextAdIndex: Int = 0
    private var currentAds: List<Ad> = emptyList()

    private enum class State { Ready, Playing, Paused }

    /**
     * Ready means no break is running and content may play; Playing or Paused lasts from
     * startAdPlayback until onAdPlayerAllAdsCompleted.
     */
    private var state = State.Ready

    init {
        adsRepository.prepare()
    }

    fun onTrackWillStart(trackDuration: Duration, analyticsContext: ContextAnalyticsData) {
        assertRunningOnMainThread()
        tracker.updateContext(analyticsContext)

        if (state == State.Ready) {
            startAdPlaybackIfRequired(trackDuration)
        } else {
            // A track requested during a playing or paused break is not started here; the user is
            // only told it is postponed.
            toastProvider.showToast(R.string.playback_postponed_by_ads, longDuration = true)
        }
    }

    fun onContentPlayerPaused() {
        assertRunningOnMainThread()
        timer.stop()
    }

    fun onContentPlayerResumed() {
        assertRunningOnMainThread()
        val ads = updateCurrentAds()
        // The stopwatch only runs when ads exist, so listening time with an empty ad list does not
        // count toward the next break.
        if (ads.isNotEmpty()) {
            timer.start()
        }
    }

    fun onAdUiPauseClicked() {
        assertRunningOnMainThread()
        adPlayer.pause()
        state = State.Paused
    }

    fun onAdUiResumeClicked() {
        assertRunningOnMainThread()
        adPlayer.resume()
        state = State.Playing
    }

    fun onAdClicked() {
        assertRunningOnMainThread()
        tracker.onAdCLicked()
    }

    /**
     * Callback invoked by [AdPlayer].
     * [AdPlaybackStatus] events are used for UI updates and for tracking.
     */
    fun onAdPlayerStatusUpdate(status: AdPlaybackStatus) {
        assertRunningOnMainThread()
        (status as? AdPlaybackStatus.Playing)?.let {
            tracker.updatePlayerStatus(it)
        }
        _playbackStatus.postValue(status)
    }

    /**
     * Callback invoked by [AdPlayer].
     * Will be called when playback of all Ads has been finished.
     */
    fun onAdPlayerAllAdsCompleted() {
        assertRunningOnMainThread()
        timer.reset()
        state = State.Ready
        contentPlayer?.resumeAfterAdPlayback()
        tracker.onAllAdsCompleted()
    }

    /**
     * Callback invoked by [AdPlayer] when a time out is reached.
     */
    fun onAdPlayerTimeout() {
        assertRunningOnMainThread()
        tracker.onAdTimeout()
    }

    fun isContentPlaybackAllowed(): Boolean {
        assertRunningOnMainThread()
        return state == State.Ready
    }

    private fun startAdPlaybackIfRequired(trackDuration: Duration) {
        val ads = updateCurrentAds()
        if (ads.isNotEmpty() && state == State.Ready) {
            val playbackDuration = timer.elapsed()
            val numberOfAds = adStrategy.countOfAdsToPlay(playbackDuration, trackDuration)
            Timber.d("Playback: ${playbackDuration.seconds}, Next: ${trackDuration.seconds} -> $numberOfAds")
            // Zero means no break yet; the stopwatch keeps its elapsed time, so the next track is
            // judged on the longer total.
            if (numberOfAds > 0) {
                tracker.updatePlaybackDuration(playbackDuration)
                startAdPlayback(numberOfAds, ads)
            }
        }
    }

    private fun startAdPlayback(numberOfAds: Int, ads: List<Ad>) {
        contentPlayer?.pauseBeforeAdPlayback()
        state = State.Playing

        // Wraps around the ad list, which the caller guarantees is non-empty; e.g. with 3 ads,
        // nextAdIndex 2 and numberOfAds 2 it picks ads[2] then ads[0] and leaves nextAdIndex at 4,
        // so the next break starts at ads[1].
        val ads = mutableListOf<Ad>().apply {
            while (this.size < numberOfAds) {
                this += ads[nextAdIndex % ads.size]
                nextAdIndex += 1
            }
        }
        // The coordinator passes itself so the player can report back through the onAdPlayer
        // callbacks.
        adPlayer.play(this, ads)
    }

    private fun updateCurrentAds(): List<Ad> {
        val ads = adsRepository.getCurrentAds()
        // A list that differs by equality restarts the rotation at its first ad; an equal list
        // keeps the round-robin position.
        if (currentAds != ads) {
            currentAds = ads
            nextAdIndex = 0
        }
        return currentAds
    }

    val elapsedContentPlaybackTime: Duration
        get() = timer.elapsed()

    interface ContentPlayer {
        fun pauseBeforeAdPlayback()
        fun resumeAfterAdPlayback()
    }
}
