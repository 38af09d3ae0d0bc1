/*
 * Plays a batch of audio ads through a dedicated ExoPlayer and reports progress to an
 * AdCoordinator. play stores the coordinator and ads, attaches a player listener, prepares a
 * single media source and starts a once-per-second status update on the main thread. Player state
 * changes send status reports and arm or cancel a watchdog that ends playback once the ads' summed
 * duration, minus the stopwatch's elapsed time, has passed. endPlayback removes the listener,
 * cancels the watchdog and periodic task, resets the stopwatch, clears the shared state, and tells
 * the coordinator it is idle and finished.
 */
package com.fenrenex.app.ads

import android.net.Uri
import com.google.android.exoplayer2.ExoPlaybackException
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.SimpleExoPlayer
import com.google.android.exoplayer2.source.ConcatenatingMediaSource
import com.google.android.exoplayer2.source.MediaSource
import com.google.android.exoplayer2.source.ProgressiveMediaSource
import com.fenrenex.app.analytics.BaseAnalyticsTracker
import com.fenrenex.app.common.Platform
import com.fenrenex.app.common.time.Stopwatch
import io.reactivex.functions.Cancellable
import org.threeten.bp.Duration
import timber.log.Timber
import javax.inject.Inject
import javax.inject.Named

class AdPlayer @Inject constructor(
        private val platform: Platform,
        @Named("Ads") private val player: SimpleExoPlayer,
        @Named("Ads") private val mediaSourceFactory: ProgressiveMediaSource.Factory,
        private val analyticsTracker: BaseAnalyticsTracker
) {

    /**
     * The stopwatch's elapsed value is subtracted from the total ad duration when the watchdog is
     * scheduled, so the watchdog only waits for the ad time that is left.
     */
    private val timer: Stopwatch = platform.createStopWatch()
    /**
     * These fields are set by play and cleared by endPlayback; a null coordinator or ad list makes
     * the status and watchdog methods return early.
     */
    private var currentCoordinator: AdCoordinator? = null
    private var currentPlayerListener: Player.EventListener? = null
    private var statusUpdateCancellable: Cancellable? = null
    private var currentAds: List<Ad>? = null
    private var maxDurationWatchDog: Cancellable? = null

    fun play(coordinator: AdCoordinator, ads: List<Ad>) {
        // An empty list would make createMediaSource fail on first(), so it is rejected here with
        // IllegalArgumentException.
        require(ads.isNotEmpty())
        this.currentCoordinator = coordinator
        this.currentAds = ads

        timer.start()

        val listener = object : Player.EventListener {
            override fun onPlayerError(error: ExoPlaybackException) {
                analyticsTracker.trackError("Could not play ad audio for ad. Ad ids: ${ads.map { it.id }}", error)
            }

            override fun onPlayerStateChanged(playWhenReady: Boolean, playbackState: Int) {
                when (playbackState) {
                    // Buffering re-arms the watchdog, so a stalled load ends the session once the
                    // remaining ad time has run out.
                    Player.STATE_BUFFERING -> {
                        updatePlaybackStatus()
                        startMaxDurationWatchDog()
                    }

                    // Ready cancels the watchdog; the stopwatch runs only while playWhenReady is
                    // set, so paused time is not counted against the ads.
                    Player.STATE_READY -> {
                        updatePlaybackStatus()
                        if (playWhenReady) {
                            timer.start()
                        } else {
                            timer.stop()
                        }
                        stopMaxDurationWatchDog()
                    }

                    Player.STATE_ENDED -> {
                        endPlayback(coordinator)
                    }

                    Player.STATE_IDLE -> {
                        // Scheduling/cancelling the watchdog of max duration
                        startMaxDurationWatchDog()
                    }
                }
            }
        }

        this.currentPlayerListener = listener
        player.addListener(listener)

        // The listener is attached before prepare so that it also sees the first buffering
        // transition.
        player.prepare(createMediaSource(ads))
        player.playWhenReady = true

        // Periodic updates
        statusUpdateCancellable = platform.repeatOnMainThread(Duration.ofSeconds(1)) { updatePlaybackStatus() }
        // Sends the first status right away instead of waiting one second for the first tick.
        updatePlaybackStatus()
    }

    /**
     * This only clears playWhenReady; the player's READY callback then stops the stopwatch, and
     * the status sent here reports paused from the same flag.
     */
    fun pause() {
        player.playWhenReady = false
        updatePlaybackStatus()
    }

    fun resume() {
        player.playWhenReady = true
        updatePlaybackStatus()
    }

    private fun createMediaSource(ads: List<Ad>): MediaSource {
        // Two or more ads are chained so that each ad is one window, which lets currentWindowIndex
        // be used as the index into the ad list.
        return if (ads.count() < 2) {
            createMediaSource(ads.first())
        } else {
            ConcatenatingMediaSource(*ads.map { createMediaSource(it) }.toTypedArray())
        }
    }

    private fun createMediaSource(ad: Ad): MediaSource {
        return mediaSourceFactory.createMediaSource(Uri.parse(ad.audioUri))
    }

    /**
     * Returns early when no session is active, so a later call from STATE_ENDED or the watchdog
     * does nothing. Idle goes to the passed coordinator, while completion goes to the stored one.
     */
    internal fun endPlayback(coordinator: AdCoordinator) {
        val currentCoordinator = currentCoordinator ?: return

        // The listener is removed before stop, so the state change that stop causes cannot
        // re-enter this method or re-arm the watchdog.
        player.removeListener(requireNotNull(currentPlayerListener))
        stopMaxDurationWatchDog()
        timer.reset()

        requireNotNull(statusUpdateCancellable).cancel()
        this.currentCoordinator = null
        currentPlayerListener = null
        statusUpdateCancellable = null
        currentAds = null

        player.stop(true)
        player.playWhenReady = false
        coordinator.onAdPlayerStatusUpdate(AdPlaybackStatus.Idle)
        currentCoordinator.onAdPlayerAllAdsCompleted()
    }

    /**
     * Sends a Playing snapshot for the ad at the current window; for example, with three ads,
     * window 1 and position 4500 ms, it reports the second ad, index 1 of 3, 4.5 s elapsed.
     */
    private fun updatePlaybackStatus() {
        val currentAds = currentAds ?: return
        val coordinator = currentCoordinator ?: return

        val adIndex = player.currentWindowIndex
        val ad = currentAds.getOrNull(adIndex) ?: return
        val elapsedDuration = Duration.ofMillis(player.currentPosition)

        coordinator.onAdPlayerStatusUpdate(AdPlaybackStatus.Playing(
                currentAd = ad,
                currentAdIndex = adIndex,
                totalAdCount = currentAds.size,
                elapsedPlaybackDuration = elapsedDuration,
                buffering = isBuffering(),
                paused = isPaused()
        ))
    }

    private fun isBuffering(): Boolean {
        return player.playbackState == Player.STATE_BUFFERING
    }

    private fun isPaused(): Boolean {
        return !player.playWhenReady
    }

    private fun stopMaxDurationWatchDog() {
        maxDurationWatchDog?.let {
            it.cancel()
            Timber.d("Ad watch dog cancelled")
            maxDurationWatchDog = null
        }
    }

    /**
     * Any pending watchdog is cancelled first, so at most one is scheduled. For example, ads of 15
     * s and 30 s sum to 45 s, and a stopwatch at 10 s gives a 35 s delay before onAdPlayerTimeout
     * fires and playback ends.
     */
    private fun startMaxDurationWatchDog() {
        stopMaxDurationWatchDog()

        val ads = currentAds ?: return
        val coordinator = currentCoordinator ?: return

        val totalDuration = ads.fold(Duration.ZERO) { total, ad -> total.plus(ad.duration) }
        val delay = totalDuration - timer.elapsed()

        Timber.d("Ad watch dog scheduled, delay: $delay")
        maxDurationWatchDog = platform.scheduleOnMainThread(delay) {
            coordinator.onAdPlayerTimeout()
            endPlayback(coordinator)
        }
    }
}
