/*
 * Reports sleep timer events to the analytics tracker. Opening the timer records a screen view,
 * and choosing an option records an event labelled by the option type, with a duration added for
 * timed options.
 */
package app.sleeptimer

import app.analytics2.SegmentAnalyticsTracker
import app.device.JsonObjectBuilder
import app.sleeptimer2.SleepTimerOption
import app.tracking.SleepTimerTracker

internal class SleepTimerAnalytics(
    private val analyticsTracker: SegmentAnalyticsTracker
) : SleepTimerTracker, app.analytics.AnalyticsTracker {

    /**
     * Screen tracking and the started event both record the same "Sleep Timer" screen view.
     */
    override fun trackScreen() = onSleepTimerStarted()

    override fun onSleepTimerStarted() {
        analyticsTracker.trackScreenView("Sleep Timer")
    }

    override fun onSleepTimerOptionSelected(intent: SleepTimerOption) {
        analyticsTracker.track(
            "Selected Sleep Timer Option", JsonObjectBuilder()
                .putString("option", when (intent) {
                    // Off is matched by equality, while the other options are matched by type.
                    SleepTimerOption.Off -> "Off"
                    is SleepTimerOption.PredefinedTime -> "Fixed Time"
                    is SleepTimerOption.AfterQueueFinishes -> "End of Queue"
                    is SleepTimerOption.EndOfTrack -> "End of Track"
                    is SleepTimerOption.CustomTime -> "Custom"
                })
                .run {
                    // Only fixed and custom times add a duration, in whole seconds by integer
                    // division, so 90500 ms gives 90. Every other option returns the builder
                    // unchanged.
                    when (intent) {
                        is SleepTimerOption.PredefinedTime -> putLong("duration", intent.millis / 1000)
                        is SleepTimerOption.CustomTime -> putLong("duration", intent.millis / 1000)
                        else -> this
                    }
                }
        )
    }
}
