/*
 * Forwards each tracking call to the shared analytics tracker and adds properties only for
 * benchmark results. The start type of a result comes from a stored preference and the round
 * count, so reporting a result can change that preference.
 */
package com.fenrenex.app.features.capacitor.domain.tracking

import com.fenrenex.app.common.data.prefs.PreferencesManager
import com.fenrenex.app.core.analytics.BaseAnalyticsTracker
import com.fenrenex.app.features.capacitor.domain.util.benchmark.BenchmarkResult
import com.fenrenex.app.features.capacitor.domain.util.benchmark.KEY_INITIAL_COLD_START
import com.fenrenex.app.features.capacitor.domain.util.benchmark.KEY_SUBSEQUENT_COLD_START
import com.fenrenex.app.features.capacitor.domain.util.benchmark.KEY_WARM_START
import com.segment.analytics.Properties

import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class TrackingControllerImpl @Inject constructor(
    private val analyticsTracker: BaseAnalyticsTracker,
    private val preferencesManager: PreferencesManager
) : TrackingController {

    override fun trackEvent(event: String, properties: Properties?) {
        analyticsTracker.trackWebEvent(event, properties)
    }

    override fun trackScreen(screen: String, properties: Properties?) {
        analyticsTracker.trackWebScreen(screen, properties)
    }

    /**
     * The start duration is sent as a string, and building the start type may save the first-start
     * flag as a side effect.
     */
    override fun trackBenchmarkResult(benchmarkResult: BenchmarkResult) {
        val properties = Properties().apply {
            put("startDuration", benchmarkResult.currentStartDurationMs.toString())
            put("startType", getStartTypeFor(benchmarkResult))
            put("systemName", "Android")
            put("webRuntime", "Capacitor")
        }
        analyticsTracker.trackBenchmarkResult(properties)
    }

    /**
     * The checks run in order. If the web app was never started before, the flag is saved and the
     * label is initial cold start, so only the first result ever reported gets it. After that,
     * round 1 is a subsequent cold start and later rounds are warm starts. Example: flag already
     * saved and roundsTestRan 2 gives warm start.
     */
    private fun getStartTypeFor(benchmarkResult: BenchmarkResult): String {
        return when {
            !preferencesManager.wasWebAppStartedBefore -> {
                preferencesManager.saveWebAppWasStarted()
                KEY_INITIAL_COLD_START
            }

            benchmarkResult.roundsTestRan == 1 -> KEY_SUBSEQUENT_COLD_START

            else -> KEY_WARM_START
        }
    }

    override fun trackBrowsePageVisited() {
        analyticsTracker.trackBrowsePageVisited()
    }

    override fun trackPressedShare(contentId: String, contentType: String, url: String) {
        // The trailing true is passed for every share press from this route.
        analyticsTracker.trackPressedShare(contentId, contentType, url, true)
    }

    companion object {
        const val mockMoodTitle = "dev-capacitor-mocked-mood"
        const val mockArtistId = "dev-capacitor-mocked-artistId"
        const val mockPreviousContext = "dev-capacitor-mocked-previous"
        const val mockVisitedThroughCollection = false
    }
}
