/*
 * Plays a list of ads back to back through one ExoPlayer and reports progress to an AdCoordinator.
 * play builds a media source from each ad's audio URI, attaches a state listener and starts a
 * once-per-second status poll; each poll and state change sends a Playing status for the ad at the
 * player's current window. A watchdog is armed while the player is idle or buffering and cancelled
 * once it is ready; if the ads' summed durations run out first, it times playback out. endPlayback
 * tears all of this down once and clears the shared fields.
 */
package com.fenrenex.app.core.player.ads

import android.net.Uri
import com.google.android.exoplayer2.ExoPlaybackException
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.SimpleExoPlayer
import com.google.android.exoplayer2.source.ConcatenatingMediaSource
import com.google.android.exoplayer2.source.MediaSource
import com.google.android.exoplayer2.source.ProgressiveMediaSource
import com.fenrenex.app.core.analytics.BaseAnalyticsTracker
import com.fenrenex.app.core.utils.Platform
import com.fenrenex.app.core.utils.time.Stopwatch
import io.reactivex.functions.Cancellable
import javax.inject.Inject
import javax.inject.Named
import org.threeten.bp.Duration
import timber.log.Timber

class AdPlayer @Inject constructor(
    private val platform: Platform,
    @Named("Ads") private val player: SimpleExoPlayer,
    @Named("Ads") private val mediaSourceFactory: ProgressiveMediaSource.Factory,
    private val analyticsTracker: BaseAnalyticsTracker
) {

    /**
     * Counts listening time against the ads' summed durations for the watchdog; it is started in
     * play, started or stopped on READY according to playWhenReady, and reset in endPlayback.
     */
    private val timer: Stopwatch = platform.createStopWatch()

    /**
     * These fields are set together by play and cleared together by endPlayback; a non-null
     * currentCoordinator marks playback as active.
     */
    private var currentAds: List<Ad>? = null
    private var currentCoordinator: AdCoordinator? = null
    private var currentPlayerListener: Player.EventListener? = null

    private var maxDurationWatchDog: Cancellable? = null
    private var statusUpdateCancellable: Cancellable? = null

    fun play(coordinator: AdCoordinator, ads: List<Ad>) {
        // An empty list throws IllegalArgumentException here, which also keeps first() in
        // createMediaSource from failing.
        require(ads.isNotEmpty())
        currentCoordinator = coordinator
        currentAds = ads
        timer.start()
        val playerListener = object : Player.EventListener {
            override fun onPlayerStateChanged(playWhenReady: Boolean, playbackState: Int) {
                when (playbackState) {
                    Player.STATE_IDLE -> startMaxDurationWatchDog()
                    Player.STATE_BUFFERING -> {
                        updatePlaybackStatus()
                        startMaxDurationWatchDog()
                    }
                    Player.STATE_READY -> {
                        updatePlaybackStatus()
                        if (playWhenReady) timer.start() else timer.stop()
                        stopMaxDurationWatchDog()
                    }
                    Player.STATE_ENDED -> endPlayback(coordinator)
                }
            }

            override fun onPlayerError(error: ExoPlaybackException) {
                analyticsTracker.trackError("Could not play ad audio for ad. Ad ids: ${ads.map { it.id }}", error)
            }
        }
        currentPlayerListener = playerListener
        player.addListener(playerListener)
        player.prepare(createMediaSource(ads))
        player.playWhenReady = true
        statusUpdateCancellable = platform.repeatOnMainThread(
            delay = Duration.ofSeconds(1),
            action = ::updatePlaybackStatus
        )
        updatePlaybackStatus()
    }

    fun pause() {
        player.playWhenReady = false
        updatePlaybackStatus()
    }

    fun resume() {
        player.playWhenReady = true
        updatePlaybackStatus()
    }

    fun stopAndRelease(adCoordinator: AdCoordinator) {
        Timber.i("stopAndRelease")
        endPlayback(adCoordinator)
    }

    private fun createMediaSource(ads: List<Ad>): MediaSource {
        val mediaSources = ads.map { ad -> createMediaSource(ad) }
        // Two or more ads are concatenated so each ad is its own window, letting
        // currentWindowIndex double as the index into currentAds.
        return if (mediaSources.size < 2) {
            mediaSources.first()
        } else {
            ConcatenatingMediaSource(
                *mediaSources.toTypedArray()
            )
        }
    }

    private fun createMediaSource(ad: Ad): MediaSource {
        return ad.audioUri
            .let(Uri::parse)
            .let(mediaSourceFactory::createMediaSource)
    }

    private fun endPlayback(coordinator: AdCoordinator) {
        // Acts only while playback is active, so later calls return without effect.
        currentCoordinator?.let {
            // The listener is removed first so the state changes caused by player.stop no longer
            // reach it.
            player.removeListener(requireNotNull(currentPlayerListener))
            stopMaxDurationWatchDog()
            timer.reset()
            requireNotNull(statusUpdateCancellable).cancel()

            // Fields are cleared before the coordinator callbacks, so a callback that calls
            // stopAndRelease stops at the null check above.
            currentCoordinator = null
            currentPlayerListener = null
            statusUpdateCancellable = null
            currentAds = null
            player.stop(true)
            player.playWhenReady = false
            // Idle goes to the coordinator passed in, while the completion callback goes to the
            // one stored by play.
            coordinator.onAdPlayerStatusUpdate(AdPlaybackStatus.Idle)
            it.onAdPlayerAllAdsCompleted()
        }
    }

    private fun updatePlaybackStatus() {
        val ads = currentAds ?: return
        val coordinator = currentCoordinator ?: return
        // ExoPlayer's currentPosition is measured within the current window, so elapsed time
        // restarts at zero for each ad; an index outside the list sends nothing.
        val currentAdIndex = player.currentWindowIndex
        val currentAd = ads.getOrNull(currentAdIndex) ?: return
        val playbackDuration = Duration.ofMillis(player.currentPosition)
        coordinator.onAdPlayerStatusUpdate(
            AdPlaybackStatus.Playing(
                currentAd = currentAd,
                currentAdIndex = currentAdIndex,
                totalAdCount = ads.size,
                elapsedPlaybackDuration = playbackDuration,
                buffering = isBuffering(),
                paused = isPaused()
            )
        )
    }

    private fun isBuffering(): Boolean {
        return player.playbackState == Player.STATE_BUFFERING
    }

    private fun isPaused(): Boolean {
        return !player.playWhenReady
    }

    private fun stopMaxDurationWatchDog() {
        val current = maxDurationWatchDog ?: return
        current.cancel()
        Timber.d("Ad watch dog cancelled")
        maxDurationWatchDog = null
    }

    private fun startMaxDurationWatchDog() {
        // Cancelling first keeps at most one watchdog pending when IDLE and BUFFERING repeat.
        stopMaxDurationWatchDog()
        val currentAds = currentAds ?: return
        val currentCoordinator = currentCoordinator ?: return
        // Example: ads of 30 s and 15 s give 45 s; with 10 s on the timer, the watchdog fires in
        // 35 s.
        val maxAdPlayTime = currentAds.fold(Duration.ZERO) { acc, ad -> acc + ad.duration }
        val delay = maxAdPlayTime.minus(timer.elapsed())
        Timber.d("Ad watch dog scheduled, delay: $delay")
        maxDurationWatchDog = platform.scheduleOnMainThread(delay) {
            currentCoordinator.onAdPlayerTimeout()
            endPlayback(currentCoordinator)
        }
    }
}
