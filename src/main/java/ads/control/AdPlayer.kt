/*
 * Plays a list of ads as one ExoPlayer source and reports progress to an AdPlaybackController.
 * startAds must run on an idle instance: it stores the coordinator and ads, adds a player
 * listener, starts a stopwatch and a one-second repeating status update. The listener turns player
 * states into status updates, stopwatch start and stop, and watchdog scheduling.
 * releaseCoordinator undoes all of this, reports Idle and stops the player, whether it is reached
 * through STATE_ENDED, the watchdog or stopAndRelease.
 */
package ads.control

import android.net.Uri
import androidx.media3.common.MediaItem
import androidx.media3.common.PlaybackException
import androidx.media3.common.Player
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.exoplayer.source.ConcatenatingMediaSource
import androidx.media3.exoplayer.source.MediaSource
import androidx.media3.exoplayer.source.ProgressiveMediaSource
import app.device.AnalyticsTracker
import app.playback.Ad
import app.playback.PlaybackState
import io.reactivex.functions.Cancellable
import com.fenrenex.core.util.AssertionsProvider
import com.fenrenex.core.util.Platform
import timber.log.Timber
import java.time.Duration

class AdPlayer(
    private val platform: Platform,
    private val player: ExoPlayer,
    private val mediaSourceFactory: ProgressiveMediaSource.Factory,
    private val analyticsTracker: AnalyticsTracker,
    private val assertionsProvider: AssertionsProvider
) {

    /**
     * Measures ad time that was not paused; the watchdog deducts it from the total ad duration.
     */
    private val stopwatch = platform.createStopWatch()

    /**
     * These fields are set together in startAds and cleared together in releaseCoordinator; a
     * non-null coordinator marks an active session.
     */
    private var coordinator: AdPlaybackController? = null
    private var listener: Player.Listener? = null
    private var watchdogTask: Cancellable? = null
    private var repeatTask: Cancellable? = null
    private var ads: List<Ad>? = null

    // Releases the coordinator once the remaining total ad duration has passed.
    private fun startWatchdog() {
        // Cancelling first keeps at most one watchdog pending when BUFFERING or IDLE reschedules
        // it.
        cancelWatchdog()

        assertionsProvider.assertInDebug { ads != null }
        assertionsProvider.assertInDebug { coordinator != null }
        val ads = this.ads ?: return
        val coordinator = this.coordinator ?: return
        val totalDuration = ads.fold(Duration.ZERO) { total, ad -> total.plus(ad.duration) }
        // For ads of 30s and 15s with 20s on the stopwatch, the delay is 25s.
        val delay = (totalDuration - stopwatch.elapsed()).also {
            assertionsProvider.assertInDebug { !it.isNegative }
        }
        Timber.d("Ad watch dog scheduled, delay: $delay")
        // The task captures this session's coordinator; if the session was already released,
        // releaseCoordinator returns early.
        watchdogTask = platform.scheduleOnMainThread(delay) {
            coordinator.reportAdEvent()
            releaseCoordinator(coordinator)
        }
    }

    private fun cancelWatchdog() {
        if (watchdogTask != null) {
            watchdogTask?.cancel()
            Timber.d("Ad watch dog cancelled")
            watchdogTask = null
        }
    }

    private fun updatePlaybackStatus() {
        assertionsProvider.assertInDebug { coordinator != null }
        assertionsProvider.assertInDebug { ads != null }
        val ads = this.ads ?: return
        val coordinator = this.coordinator ?: return
        // The ads were concatenated in list order, so the player's item index also indexes ads.
        val adIndex = player.currentMediaItemIndex
        val currentAd = ads.getOrNull(adIndex) ?: return
        val adPosition = Duration.ofMillis(player.currentPosition)
        val totalAds = ads.size
        coordinator.updateStatus(
            PlaybackState.Playing(
                currentAd = currentAd,
                currentAdIndex = adIndex,
                totalAdCount = totalAds,
                elapsedPlaybackDuration = adPosition,
                paused = !isPlayerPlaying(),
                buffering = isAdNotPlaying()
            )
        )
    }

    private fun createSingleSource(ad: Ad): MediaSource {
        return Uri.parse(ad.audioUri)
            .let(MediaItem::fromUri)
            .let(mediaSourceFactory::createMediaSource)
    }

    private fun createConcatenatedSource(ads: List<Ad>): MediaSource {
        // A single ad is used without wrapping; first() is safe here because startAds rejects
        // empty lists.
        return if (ads.size < 2) {
            createSingleSource(ads.first())
        } else {
            ads.map(::createSingleSource).toTypedArray()
                .let { ConcatenatingMediaSource(*it) }
        }
    }

    private fun releaseCoordinator(
        adCoordinator: AdPlaybackController
    ) {
        // Returns without effect when no session is active, so a late watchdog or a second release
        // does nothing.
        val coordinator = this.coordinator ?: return
        assertionsProvider.assertInDebug { adCoordinator == coordinator }
        // requireNotNull throws if the listener or repeat task is missing while the coordinator is
        // set.
        player.removeListener(requireNotNull(listener))
        cancelWatchdog()
        stopwatch.reset()
        requireNotNull(repeatTask).cancel()
        this.coordinator = null
        this.listener = null
        this.repeatTask = null
        this.ads = null
        player.stop()
        player.playWhenReady = false
        // Idle goes to the passed controller, then stopAds goes to the stored one.
        adCoordinator.updateStatus(PlaybackState.Idle)
        coordinator.stopAds()
    }

    private fun isPlayerPlaying(): Boolean { return player.playWhenReady }
    private fun isAdNotPlaying(): Boolean { return !player.isPlaying }

    fun resumeAds() {
        // The listener also reacts to this through onPlayWhenReadyChanged; the direct update
        // reports the change at once.
        player.playWhenReady = true
        updatePlaybackStatus()
    }

    fun stopAndRelease(
        adCoordinator: AdPlaybackController
    ) {
        Timber.e("stopAndRelease")
        releaseCoordinator(
            adCoordinator
        )
    }

    fun pauseAds() {
        player.playWhenReady = false
        updatePlaybackStatus()
    }

    fun startAds(
        coordinator: AdPlaybackController,
        ads: List<Ad>
    ) {
        // These debug-only checks confirm the previous session was fully released.
        assertionsProvider.assertInDebug { this.coordinator == null }
        assertionsProvider.assertInDebug { this.ads == null }
        assertionsProvider.assertInDebug { this.repeatTask == null }
        assertionsProvider.assertInDebug { isAdNotPlaying() }
        assertionsProvider.assertInDebug {
            stopwatch.elapsed() == Duration.ZERO
        }
        // An empty list throws IllegalArgumentException before any state is set.
        require(ads.isNotEmpty())
        this.coordinator = coordinator
        this.ads = ads
        stopwatch.start()
        // The listener tracks playWhenReady and the last state on its own, because either callback
        // may arrive first and each one re-evaluates both.
        listener = object : Player.Listener {
            private var playWhenReady = false
            private var lastState: Int = -1

            private fun handlePlaybackState() {
                // -1 means no state has arrived yet, so a playWhenReady change before then is
                // ignored.
                if (lastState == -1) return
                when (lastState) {
                    Player.STATE_BUFFERING -> {
                        onStatusRequested()
                        // Buffering (re)schedules the watchdog for the remaining ad time.
                        onPlaybackStarted()
                    }
                    Player.STATE_READY -> {
                        onStatusRequested()
                        // The stopwatch counts only while ready and not paused; the watchdog is
                        // off while ready because STATE_ENDED handles the finish.
                        if (playWhenReady) {
                            stopwatch.start()
                        } else {
                            stopwatch.stop()
                        }
                        onPlaybackStopped()
                    }
                    Player.STATE_ENDED -> stopCoordinator(coordinator)
                    // On an error, ExoPlayer moves to STATE_IDLE, so this watchdog still releases
                    // the session later.
                    Player.STATE_IDLE -> onPlaybackStarted()
                }
            }

            override fun onPlaybackStateChanged(playbackState: Int) {
                super.onPlaybackStateChanged(playbackState)
                lastState = playbackState
                handlePlaybackState()
            }

            override fun onPlayerError(error: PlaybackException) {
                // Errors are only logged here; release comes from the watchdog.
                analyticsTracker.trackError("Could not play ad audio for ad. Ad ids: ${ads.map { it.id }}", error)
            }

            override fun onPlayWhenReadyChanged(playWhenReady: Boolean, reason: Int) {
                super.onPlayWhenReadyChanged(playWhenReady, reason)
                this.playWhenReady = playWhenReady
                handlePlaybackState()
            }

            private fun stopCoordinator(coordinator: AdPlaybackController) {
                releaseCoordinator(coordinator)
            }

            private fun onPlaybackStarted() { startWatchdog() }
            private fun onPlaybackStopped() { cancelWatchdog() }
            private fun onStatusRequested() { updatePlaybackStatus() }
        }.also {
            // The listener is added before prepare so that it sees the first state changes.
            player.addListener(it)
        }
        player.setMediaSource(
            createConcatenatedSource(ads = ads)
        )
        player.prepare()
        player.playWhenReady = true
        // Refreshes status every second so that the reported position keeps moving.
        repeatTask = platform.repeatOnMainThread(
            Duration.ofSeconds(1L)
        ) {
            updatePlaybackStatus()
        }
        // Gives the coordinator a status at once instead of after the first tick.
        updatePlaybackStatus()
    }
}
