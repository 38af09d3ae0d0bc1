package app.analytics

/** The sleep timer screen's view event; SleepTimerAnalytics sends it. */
interface AnalyticsTracker {
    fun trackScreen()
}
