package tracking

import app.device.ContextAnalyticsData
import com.fenrenex.core.util.LocaleProvider
import com.fenrenex.core.util.Platform
import com.fenrenex.player.ads.data.AdsLoader
import java.time.Duration
import app.playback.PlaybackState as AdStatus
import app.device.AnalyticsTracker as AppAnalyticsTracker

/**
 * Reports the ad break to analytics: an ad is served when it starts and completed when the next
 * one starts or the break ends; a selected ad and a break that ran out of time are reported too.
 * Events are dropped while the track's context, the listening time or the user's country is unknown.
 */
class AdTracker(
    private val tracker: AppAnalyticsTracker,
    private val platform: Platform,
    private val localeProvider: LocaleProvider,
    private val adsLoader: AdsLoader,
) : AnalyticsTracker {

    private var playerStatus: AdStatus.Playing? = null
    private var context: ContextAnalyticsData? = null
    private var playbackDuration: Duration? = null

    override fun trackTrackStarted(context: ContextAnalyticsData) {
        this.context = context
    }

    override fun trackAdsDue(position: Duration) {
        playbackDuration = position
    }

    /** Repeated statuses of the same ad send nothing. */
    override fun trackStatus(status: AdStatus.Playing) {
        val oldStatus = playerStatus
        if (oldStatus == null) {
            onAdStarted(status)
        } else if (status.currentAd != oldStatus.currentAd) {
            onAdCompleted(oldStatus)
            onAdStarted(status)
        }
        playerStatus = status
    }

    override fun trackStop() {
        playerStatus?.let(::onAdCompleted)
        playerStatus = null
    }

    override fun trackSkip() {
        val status = playerStatus ?: return
        val country = country() ?: return
        val context = context ?: return
        tracker.trackAdSelected(status.currentAd.id, status.elapsedPlaybackDuration.seconds, context, country)
    }

    override fun trackEvent() {
        val status = playerStatus ?: return
        tracker.trackAdPlaybackStartTimeout(
            status.currentAd.id, null, null, status.currentAdIndex, null, status.currentAdIndex == status.totalAdCount - 1
        )
    }

    private fun country() = adsLoader.getCurrentUser()?.lastIpCountry

    private fun onAdStarted(status: AdStatus.Playing) {
        val playbackDuration = playbackDuration ?: return
        val country = country() ?: return
        val context = context ?: return
        tracker.trackAdIdServed(
            status.currentAd.id, adLocale(), platform.clock.instant().epochSecond, playbackDuration.seconds, context, country
        )
    }

    private fun onAdCompleted(status: AdStatus.Playing) {
        val playbackDuration = playbackDuration ?: return
        val country = country() ?: return
        val context = context ?: return
        tracker.trackAdIdCompleted(
            status.currentAd.id, adLocale(), platform.clock.instant().epochSecond, playbackDuration.seconds, context, country
        )
    }

    /** The ad language of the user's locale: en, de, es or fr, else en. */
    private fun adLocale(): String {
        val locale = localeProvider.userLocale
        return listOf("en", "de", "es", "fr").firstOrNull { locale.contains(it) } ?: "en"
    }
}
