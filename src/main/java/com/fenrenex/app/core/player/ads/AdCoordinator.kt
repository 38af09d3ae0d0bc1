/*
 * Coordinates ad breaks with content playback. When a track is about to start, the coordinator
 * passes the stopwatch's elapsed content time and the track length to the ad strategy. If ads are
 * due, it pauses the content player, picks ads in rotation from the repository's list and hands
 * them to the ad player. The ad player reports back through status, timeout and completion
 * callbacks; completion resets the timer, returns the state to Ready and resumes content. The
 * state, currentAds and nextAdIndex fields are shared across these calls, and most entry points
 * assert the main thread.
 */
package com.fenrenex.app.core.player.ads

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.fenrenex.app.R
import com.fenrenex.app.core.analytics.model.ContextAnalyticsData
import com.fenrenex.app.core.utils.assertRunningOnMainThread
import com.fenrenex.app.core.utils.Platform
import com.fenrenex.app.core.utils.time.Stopwatch
import javax.inject.Inject
import javax.inject.Singleton
import org.threeten.bp.Duration
import timber.log.Timber

/**
 * Central object managing everything related to ad selection and playback. When an [AdCoordinator.ContentPlayer]
 * wants to play a track it needs to ask the coordinator for last approval (isContentPlaybackAllowed).
 */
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
     * Only Ready allows content playback; Playing and Paused both mean an ad break is still open.
     */
    private enum class State {
        Ready, Playing, Paused
    }

    interface ContentPlayer {
        /** will be called **once** shortly before an ad is played */
        fun pauseBeforeAdPlayback()

        /** will be called shortly **one time** after all ads have been played and content can be played  */
        fun resumeAfterAdPlayback()
    }

    var contentPlayer: ContentPlayer? = null

    /**
     * Counts content playback time since the last finished ad break. It is started only while ads
     * are available, stopped on content pause and reset when a break completes.
     */
    val timer: Stopwatch = platform.createStopWatch()

    private val _playbackStatus = MutableLiveData<AdPlaybackStatus>()
    val playbackStatus: LiveData<AdPlaybackStatus> = _playbackStatus

    private var state = State.Ready

    init {
        _playbackStatus.value = AdPlaybackStatus.Idle
        adsRepository.prepare()
    }

    fun onTrackWillStart(trackDuration: Duration, analyticsContext: ContextAnalyticsData) {
        assertRunningOnMainThread()

        tracker.updateContext(analyticsContext)
        // During an open ad break no new break is started, and the user is told playback is
        // postponed, with onlyOnce set.
        if (state == State.Ready) {
            startAdPlaybackIfRequired(trackDuration)
        } else {
            toastProvider.showToast(R.string.playback_postponed_by_ads, onlyOnce = true)
        }
    }

    fun onContentPlayerPaused() {
        assertRunningOnMainThread()
        timer.stop()
    }

    fun onContentPlayerResumed() {
        assertRunningOnMainThread()
        // With an empty ad list the timer is not started, so no content time builds up toward a
        // break.
        if (updateCurrentAds().isNotEmpty()) {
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

    fun onAdPlayerStatusUpdate(status: AdPlaybackStatus) {
        assertRunningOnMainThread()
        if (status is AdPlaybackStatus.Playing) {
            tracker.updatePlayerStatus(status)
        }
        // postValue hands the value to the main thread later, and if several are posted before
        // dispatch, observers see only the last one.
        _playbackStatus.postValue(status)
    }

    fun onAdPlayerAllAdsCompleted() {
        assertRunningOnMainThread()
        // The next break is then measured from content time played after this one.
        timer.reset()
        state = State.Ready
        contentPlayer?.resumeAfterAdPlayback()
        tracker.onAllAdsCompleted()
    }

    fun onAdPlayerTimeout() {
        assertRunningOnMainThread()
        tracker.onAdTimeout()
    }

    fun isContentPlaybackAllowed(): Boolean {
        assertRunningOnMainThread()
        return state == State.Ready
    }

    //region Internals and helper functions

    private var currentAds: List<Ad> = emptyList()
    private var nextAdIndex: Int = 0

    private fun startAdPlaybackIfRequired(trackDuration: Duration) {
        // Refreshing the list may reset nextAdIndex if the repository's list changed. An empty
        // list means no break.
        val ads = updateCurrentAds().takeIf { it.isNotEmpty() } ?: return
        if (state != State.Ready) {
            return
        }

        val currentPlaybackDuration = timer.elapsed()

        // A count of zero or less skips the break, and content starts normally.
        val numberOfAdsToPlay = adStrategy.countOfAdsToPlay(currentPlaybackDuration, trackDuration)
        Timber.d("Playback: ${currentPlaybackDuration.seconds}, Next: ${trackDuration.seconds} -> $numberOfAdsToPlay")
        if (numberOfAdsToPlay > 0) {
            tracker.updatePlaybackDuration(currentPlaybackDuration)
            startAdPlayback(numberOfAdsToPlay, ads)
        }
    }

    private fun startAdPlayback(numberOfAds: Int, ads: List<Ad>) {
        // stop content playback before the ads
        contentPlayer?.pauseBeforeAdPlayback()
        state = State.Playing

        // cycle through the available ads, continuing where the last ad break stopped
        val adsToPlay = mutableListOf<Ad>().apply {
            // For example, with three ads, nextAdIndex 2 and two ads wanted, this picks ads[2]
            // then ads[0] and leaves nextAdIndex at 4.
            while (this.size < numberOfAds) {
                add(ads[nextAdIndex % ads.size])
                nextAdIndex++
            }
        }
        adPlayer.play(this, adsToPlay)
    }

    private fun updateCurrentAds(): List<Ad> {
        adsRepository.currentAds.let {
            // This uses list equality, so an equal new list keeps the rotation position and only a
            // changed list restarts it from the first ad.
            if (currentAds != it) {
                currentAds = it
                nextAdIndex = 0
            }
        }
        return currentAds
    }

    //endregion

    fun getElapsedContentPlaybackTime(): Duration = timer.elapsed()

    /**
     * This passes the same coordinator instance that play received.
     */
    fun release() {
        adPlayer.stopAndRelease(this)
    }
}
