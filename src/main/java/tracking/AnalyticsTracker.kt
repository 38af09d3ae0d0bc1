package tracking

import app.device.ContextAnalyticsData
import java.time.Duration
import app.playback.PlaybackState as AdStatus

/** The ad break's events, reported by AdPlaybackController. */
interface AnalyticsTracker {
    fun trackAdsDue(position: Duration)
    fun trackSkip()
    fun trackStop()
    fun trackStatus(status: AdStatus.Playing)
    fun trackEvent()
    fun trackTrackStarted(context: ContextAnalyticsData)
}
