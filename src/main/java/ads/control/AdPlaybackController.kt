/*
 * Decides when to interrupt music with ad breaks and keeps the ad player, a Ready/Playing/Paused
 * state and analytics in step. A stopwatch, started by startAdTimer and stopped by stopTimer,
 * measures listening time. When onTrackStarted arrives in Ready, that time and the track length go
 * to the frequency policy, and a positive count starts a break taken round-robin from the
 * repository's ad list. stopAds returns the controller to Ready and resets the stopwatch. Every
 * public method except requestAds and setListener asserts the main thread.
 */
package ads.control

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.device.ContextAnalyticsData
import app.playback.Ad
import app.playback2.StringIds2
import com.fenrenex.core.shared.snackbar.SnackbarCoordinator
import com.fenrenex.core.shared.snackbar.SnackbarType
import com.fenrenex.core.util.AssertionsProvider
import com.fenrenex.core.util.Platform
import com.fenrenex.player.ads.data.AdsLoader
import java.time.Duration
import app.playback.PlaybackState as AdStatus
import tracking.AnalyticsTracker

class AdPlaybackController(
    private val adPlayer: AdPlayer,
    platform: Platform,
    private val adStrategy: AdFrequencyPolicy,
    private val adsRepository: AdsLoader,
    private val tracker: AnalyticsTracker,
    private val appContext: Context,
    private val assertionsProvider: AssertionsProvider
) {

    interface AdPlaybackListener {
        fun onAdsStarted()
        fun onAdsStopped()
    }

    enum class PlaybackState {
        Ready,
        Playing,
        Paused
    }

    private var listener: AdPlaybackListener? = null

    private val stopwatch = platform.createStopWatch()
    private var ads: List<Ad> = emptyList()
    /**
     * Where the next break continues in the ad list; it grows without wrapping, is reduced modulo
     * the list size when used, and goes back to 0 when the list changes.
     */
    private var nextAdIndex = 0

    /**
     * Holds the player-reported status type (app.playback.PlaybackState, imported as AdStatus),
     * which is separate from the controller's own PlaybackState enum.
     */
    private val stateFlow: MutableLiveData<AdStatus> = MutableLiveData()
    val liveState: LiveData<AdStatus> = stateFlow

    /**
     * Becomes Playing when a break starts or resumes, Paused on pause and Ready on stop; callers
     * can read it but not set it.
     */
    var playbackState: PlaybackState = PlaybackState.Ready
        private set

    init {
        stateFlow.value = AdStatus.Idle
        // Asks the repository to refresh so that later getAds calls can return ads.
        adsRepository.refresh()
    }

    /**
     * Queues count ads cyclically from nextAdIndex. For example, with three ads, nextAdIndex 2 and
     * count 2, it queues ads 2 and 0 and leaves nextAdIndex at 4. adsList must be non-empty or the
     * modulo divides by zero; maybePlayAds checks this. State and listener change before the
     * player starts.
     */
    private fun playAds(count: Int, adsList: List<Ad>) {
        playbackState = PlaybackState.Playing
        listener?.onAdsStarted()
        val toPlay = mutableListOf<Ad>()
        while (toPlay.size < count) {
            toPlay.add(adsList[nextAdIndex % adsList.size])
            nextAdIndex++
        }
        adPlayer.startAds(this, toPlay)
    }

    private fun maybePlayAds(duration: Duration) {
        assertionsProvider.assertInDebug { isReadyForAds() }

        // Refreshing first means a changed list resets the rotation before any ads are picked.
        val adsList = refreshAds()
        if (adsList.isNotEmpty() && playbackState == PlaybackState.Ready) {
            // Elapsed stopwatch time since the last reset in stopAds, i.e. the listening time
            // since the previous break.
            val position = stopwatch.elapsed()
            val adCount = adStrategy.calculateAdCount(position, duration)
            if (adCount > 0) {
                tracker.trackAdsDue(position)
                playAds(adCount, adsList)
            }
        }
    }

    // Restarts the rotation whenever the repository hands out a different ad list.
    private fun refreshAds(): List<Ad> {
        val latest = adsRepository.getAds()
        // != compares the lists by content, so an equal list returned as a new instance keeps the
        // current index.
        if (ads != latest) {
            ads = latest
            nextAdIndex = 0
        }

        return ads
    }


    /**
     * These predicates only feed assertInDebug checks of the state each public call expects.
     */
    private fun AdPlaybackController.isReadyForAds() = playbackState == PlaybackState.Ready
    private fun AdPlaybackController.isPlayingOrPausedForSkip(): Boolean {
        return playbackState == PlaybackState.Playing || playbackState == PlaybackState.Paused
    }

    private fun AdPlaybackController.isPlayingForStop() = playbackState == PlaybackState.Playing
    private fun AdPlaybackController.isPlayingOrPausedForPosition(): Boolean {
        return playbackState == PlaybackState.Playing || playbackState == PlaybackState.Paused
    }

    private fun AdPlaybackController.isPlayingForPause() = playbackState == PlaybackState.Playing
    private fun AdPlaybackController.isPaused() = playbackState == PlaybackState.Paused
    private fun AdPlaybackController.isReadyForStart() = playbackState == PlaybackState.Ready

    fun skipAd() {
        assertionsProvider.assertRunningOnMainThread()
        assertionsProvider.assertInDebug { isPlayingOrPausedForSkip() }
        tracker.trackSkip()
    }

    fun stopAds() {
        assertionsProvider.assertRunningOnMainThread()
        assertionsProvider.assertInDebug { isPlayingForStop() }
        // Resetting the stopwatch and returning to Ready lets the next onTrackStarted measure a
        // fresh interval and start another break.
        stopwatch.reset()
        playbackState = PlaybackState.Ready
        listener?.onAdsStopped()
        tracker.trackStop()
    }

    fun updateStatus(status: AdStatus) {
        assertionsProvider.assertRunningOnMainThread()
        assertionsProvider.assertInDebug { isPlayingOrPausedForPosition() }

        // Only Playing statuses go to the tracker, but every status reaches liveState.
        if (status is AdStatus.Playing) {
            tracker.trackStatus(status)
        }
        stateFlow.value = status
    }

    fun reportAdEvent() {
        assertionsProvider.assertRunningOnMainThread()
        tracker.trackEvent()
    }

    fun pauseAds() {
        assertionsProvider.assertRunningOnMainThread()
        assertionsProvider.assertInDebug { isPlayingForPause() }
        adPlayer.pauseAds()
        playbackState = PlaybackState.Paused
    }

    fun resumeAds() {
        assertionsProvider.assertRunningOnMainThread()
        assertionsProvider.assertInDebug { isPaused() }
        adPlayer.resumeAds()
        playbackState = PlaybackState.Playing
    }

    fun stopTimer() {
        assertionsProvider.assertRunningOnMainThread()
        stopwatch.stop()
    }

    fun startAdTimer() {
        assertionsProvider.assertRunningOnMainThread()
        assertionsProvider.assertInDebug { isReadyForStart() }
        // With no ads the stopwatch stays stopped, so no listening time builds up toward a break.
        if (refreshAds().isNotEmpty()) {
            stopwatch.start()
        }
    }

    fun onTrackStarted(trackDuration: Duration, analyticsContext: ContextAnalyticsData) {
        assertionsProvider.assertRunningOnMainThread()
        tracker.trackTrackStarted(analyticsContext)
        // While a break is playing or paused, no new break is considered; the user sees an info
        // snackbar instead.
        if (playbackState == PlaybackState.Ready) {
            maybePlayAds(trackDuration)
        } else {
            val message = appContext.getString(StringIds2.adsInProgress)
            SnackbarCoordinator.displaySnackBar(SnackbarType.Info, message)
        }
    }

    fun requestAds() {
        // Only hands this controller to adPlayer.stopAndRelease; nothing is fetched here.
        adPlayer.stopAndRelease(this)
    }

    fun setListener(listener: AdPlaybackListener?) {
        this.listener = listener
    }
}
