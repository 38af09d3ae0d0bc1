/*
 * Maps each moods screen UI event to one analytics call tagged "Mood"; Refresh sends nothing.
 */
package app.moods2

import app.device.AnalyticsTracker
import app.device.DeviceTypeResolver
import com.fenrenex.feature.moods.ui.MoodsContract.UiEvent
import com.fenrenex.player.model.PlaybackContext

internal class MoodSelectorAnalytics(
    private val analyticsTracker: AnalyticsTracker,
    private val deviceTypeResolver: DeviceTypeResolver,
) {
    fun trackEvent(event: UiEvent) {
        when (event) {
            is UiEvent.MoodSelected -> {
                val url = "urlNotNeeded"
                // For a mood selection, playback context info is built from the mood id and name
                // plus a fixed url string, then reported as a play press from "MoodSelector".
                val contextInfo = PlaybackContext
                    .forMood(
                        event.mood.id,
                        event.mood.name, url
                    )
                    .getContextInfo()

                analyticsTracker.trackPlayPressed("MoodSelector", contextInfo, TAG)
            }

            is UiEvent.Close -> analyticsTracker.trackMoodsScreenViewed(deviceTypeResolver.resolveDeviceType(true))

            is UiEvent.Dismissed -> analyticsTracker.trackInAppOnboardingShown(TAG)

            is UiEvent.OnboardingConfirmed -> analyticsTracker.trackInAppOnboardingClosed(TAG)

            is UiEvent.Refresh -> {}
        }
    }

    companion object {
        private const val TAG = "Mood"
    }
}
