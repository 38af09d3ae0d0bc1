/*
 * Turns ad playback statuses into analytics events for served and completed ads, clicks and
 * timeouts. Callers push the analytics context and the content playback duration in beforehand.
 * updatePlayerStatus compares each new Playing status with the last one and, when the ad changes,
 * reports the old ad as completed and the new one as served. onAllAdsCompleted reports the last ad
 * and clears the stored status, so the next batch starts again with a served event.
 */
package com.fenrenex.app.ads

import com.fenrenex.app.analytics.BaseAnalyticsTracker
import com.fenrenex.app.analytics.model.ContextAnalyticsData
import com.fenrenex.app.common.Platform
import com.fenrenex.app.util.LocaleProvider
import org.threeten.bp.Duration
import javax.inject.Inject

class AdTracker @Inject constructor(
        private val tracker: BaseAnalyticsTracker,
        private val platform: Platform,
        private val localeProvider: LocaleProvider,
        private val adsRepository: AdsRepository
) {

    /**
     * All three start null. Served and completed events are skipped silently while the context,
     * the duration or the user's country is missing, and clicks are skipped without the context or
     * country.
     */
    private var currentAnalyticsContext: ContextAnalyticsData? = null
    private var playbackDuration: Duration? = null
    private var playerStatus: AdPlaybackStatus.Playing? = null

    fun updateContext(context: ContextAnalyticsData) {
        currentAnalyticsContext = context
    }

    fun updatePlaybackDuration(duration: Duration) {
        playbackDuration = duration
    }

    fun updatePlayerStatus(newStatus: AdPlaybackStatus.Playing) {
        val current = playerStatus

        // The first status of a batch only reports a start. Later statuses act only when currentAd
        // differs by equality, so repeated updates for the same ad send nothing.
        if (current != null) {
            // Did current ad change?
            if (newStatus.currentAd != current.currentAd) {
                onAdCompleted(current)
                onAdStarted(newStatus)
            }
        } else {
            onAdStarted(newStatus)
        }

        playerStatus = newStatus
    }

    fun onAllAdsCompleted() {
        playerStatus?.let {
            onAdCompleted(it)
        }

        playerStatus = null
    }

    private fun getCountry(): String? = adsRepository.user?.lastIpCountry

    fun onAdCLicked() {
        playerStatus?.let {
            val country = getCountry() ?: return
            val context = currentAnalyticsContext ?: return
            // The click is reported with how far into the ad playback was, in whole seconds.
            tracker.trackSelectedAd(it.currentAd.id, it.elapsedPlaybackDuration.seconds, context, country)
        }
    }

    fun onAdTimeout() {
        playerStatus?.let {
            tracker.trackAdPlaybackStartTimeoutError(it.currentAd.id)
        }
    }

    private fun onAdCompleted(status: AdPlaybackStatus.Playing) {
        // The timestamp is in epoch seconds; elapsedTime is the content playback duration set
        // through updatePlaybackDuration, not the position within the ad.
        val currentTime = platform.clock.instant().epochSecond
        val currentLocale = localeProvider.getUserLocale().toAdsLocal()
        val elapsedTime = playbackDuration?.seconds ?: return
        val country = getCountry() ?: return
        val context = currentAnalyticsContext ?: return
        tracker.trackCompletedAdId(status.currentAd.id, currentLocale, currentTime, elapsedTime, context, country)
    }

    private fun onAdStarted(status: AdPlaybackStatus.Playing) {
        val currentTime = platform.clock.instant().epochSecond
        val currentLocale = localeProvider.getUserLocale().toAdsLocal()
        val elapsedTime = playbackDuration?.seconds ?: return
        val country = getCountry() ?: return
        val context = currentAnalyticsContext ?: return
        tracker.trackServedAdId(status.currentAd.id, currentLocale, currentTime, elapsedTime, context, country)
    }
}

/**
 * Picks an ad language by case-sensitive substring checks in this order, falling back to en; for
 * example, "de_CH" gives "de" and "it_IT" gives "en".
 */
internal fun String.toAdsLocal(): String =
        if (contains("en")) {
            "en"
        } else if (contains("de")) {
            "de"
        } else if (contains("es")) {
            "es"
        } else if (contains("fr")) {
            "fr"
        } else {
            "en"
        }
