package app.tracking

/**
 * Takes what the web app and share actions report; AnalyticsService hands it to the analytics tracker.
 */
interface EventTracker {
  fun trackContent(contentId: String, contentType: String, url: String)

  fun trackScreen(screen: TrackingScreen)

  fun trackEvent(event: TrackingEvent)
}
