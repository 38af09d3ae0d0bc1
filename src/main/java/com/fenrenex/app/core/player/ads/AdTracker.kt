/*
 * Turns the ad player's status updates into served and completed analytics events, plus click and
 * timeout events. updatePlayerStatus compares each new Playing status with the stored one: a
 * changed ad closes the previous ad as completed and opens the new one as served, and
 * onAllAdsCompleted closes the last one. Served and completed events need the playback duration,
 * the user's country and the analytics context set beforehand, and clicks need the latter two; any
 * missing value drops the event silently.
 */
package com.fenrenex.app.core.player.ads

import com.fenrenex.app.core.analytics.BaseAnalyticsTracker
import com.fenrenex.app.core.analytics.model.ContextAnalyticsData
import com.fenrenex.app.core.utils.LocaleProvider
import com.fenrenex.app.core.utils.Platform
import javax.inject.Inject
import org.threeten.bp.Duration

class AdTracker @Inject constructor(
    private val tracker: BaseAnalyticsTracker,
    private val platform: Platform,
    private val localeProvider: LocaleProvider,
    private val adsRepository: AdsRepository
) {

    /**
     * Last status seen; it is null before the first ad and after onAllAdsCompleted, so the next
     * status counts as a new ad.
     */
    private var playerStatus: AdPlaybackStatus.Playing? = null
    private var currentAnalyticsContext: ContextAnalyticsData? = null
    private var playbackDuration: Duration? = null

    fun updateContext(context: ContextAnalyticsData) {
        this.currentAnalyticsContext = context
    }

    fun updatePlaybackDuration(duration: Duration) {
        this.playbackDuration = duration
    }

    fun updatePlayerStatus(newStatus: AdPlaybackStatus.Playing) {
        val oldStatus = playerStatus
        if (oldStatus != null) {
            // Ads are compared with equals, so repeated status ticks for the same ad only replace
            // the stored status, for example refreshing its elapsed time.
            if (newStatus.currentAd != oldStatus.currentAd) {
                onAdCompleted(oldStatus)
                onAdStarted(newStatus)
            }
        } else {
            onAdStarted(newStatus)
        }
        playerStatus = newStatus
    }

    fun onAllAdsCompleted() {
        playerStatus?.let { onAdCompleted(it) }
        playerStatus = null
    }

    private fun getCountry(): String? {
        return adsRepository.user?.lastIpCountry
    }

    fun onAdCLicked() {
        val status = playerStatus ?: return
        val country = getCountry() ?: return
        val context = currentAnalyticsContext ?: return

        tracker.trackSelectedAd(
            adId = status.currentAd.id,
            progress = status.elapsedPlaybackDuration.seconds,
            context = context,
            playbackCountry = country
        )
    }

    fun onAdTimeout() {
        val status = playerStatus ?: return
        tracker.trackAdPlaybackStartTimeoutError(status.currentAd.id)
    }

    private fun onAdCompleted(status: AdPlaybackStatus.Playing) {
        // The timestamp is the platform clock's current instant in whole epoch seconds.
        val instant = platform.clock.instant()
        val epochSeconds = instant.epochSecond
        val localeForAds = localeProvider.getUserLocale().toAdsLocal()
        val playbackDuration = playbackDuration ?: return
        val country = getCountry() ?: return
        val context = currentAnalyticsContext ?: return
        tracker.trackCompletedAdId(
            adId = status.currentAd.id,
            adLocale = localeForAds,
            timestamp = epochSeconds,
            playbackDuration = playbackDuration.seconds,
            playbackCountry = country,
            context = context
        )
    }

    private fun onAdStarted(status: AdPlaybackStatus.Playing) {
        val instant = platform.clock.instant()
        val epochSeconds = instant.epochSecond
        val localeForAds = localeProvider.getUserLocale().toAdsLocal()
        val playbackDuration = playbackDuration ?: return
        val country = getCountry() ?: return
        val context = currentAnalyticsContext ?: return
        tracker.trackServedAdId(
            adId = status.currentAd.id,
            adLocale = localeForAds,
            timestamp = epochSeconds,
            playbackDuration = playbackDuration.seconds,
            playbackCountry = country,
            context = context,
        )
    }
}

// Maps a locale to one of the ad languages, falling back to English
private fun String.toAdsLocal(): String {
    // Codes are matched as substrings in this order, so a value containing both en and de, such as
    // en_DE, maps to en.
    return when {
        contains("en") -> "en"
        contains("de") -> "de"
        contains("es") -> "es"
        contains("fr") -> "fr"
        else -> "en"
    }
}
