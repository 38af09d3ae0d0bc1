/*
 * Forwards screen, event and content-share tracking to the analytics tracker, passing names and
 * optional property builders through unchanged.
 */
package app.tracking

import app.device.AnalyticsTracker
import com.fenrenex.app.common.data.prefs.PreferencesManager

class AnalyticsService(
  private val analyticsTracker: AnalyticsTracker,
  private val preferencesManager: PreferencesManager
) : EventTracker {

  override fun trackContent(contentId: String, contentType: String, url: String) {
    // Every content track is reported as a share press, with the final flag always true.
    analyticsTracker.trackSharePressed(contentId, contentType, url, true)
  }

  override fun trackScreen(screen: TrackingScreen) {
    analyticsTracker.trackScreenWithProperties(screen.screenName, screen.properties)
  }

  override fun trackEvent(event: TrackingEvent) {
    analyticsTracker.trackEvent(event.eventName, event.properties)
  }

  companion object
}
