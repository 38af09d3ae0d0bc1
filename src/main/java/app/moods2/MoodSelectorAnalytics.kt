package app.moods2

import app.device.AnalyticsTracker
import app.device.DeviceTypeResolver
import com.fenrenex.feature.moods.ui.MoodsContract.UiEvent
import com.fenrenex.player.model.PlaybackContext

internal class MoodSelectorAnalytics(
    private val analyticsTracker: AnalyticsTracker,
    private val analyticsUtils: DeviceTypeResolver,
) {
    fun trackEvent(event: UiEvent) {
        when (event) {
            is UiEvent.MoodSelected -> {
                // forMood requires a URL argument, but only the resulting contextInfo is tracked.
                val url = "urlNotNeeded"
                val contextInfo = PlaybackContext
                    .forMood(
                        event.mood.id,
                        event.mood.name, url
                    )
                    .contextInfo

                analyticsTracker.trackContextEvent("MoodSelector", contextInfo, TAG)
            }

            is UiEvent.Close -> analyticsTracker.trackClose(analyticsUtils.resolveDeviceType(true))

            is UiEvent.Dismissed -> analyticsTracker.trackDismissed(TAG)

            is UiEvent.OnboardingConfirmed -> analyticsTracker.trackOnboardingConfirmed(TAG)
        }
    }

    companion object {
        /**
         * Source tag sent with every tracked event except Close, which passes a resolved device
         * type instead.
         */
        private const val TAG = "Mood"
    }
}
