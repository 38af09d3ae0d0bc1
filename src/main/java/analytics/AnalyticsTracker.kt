package analytics

/** The Syladex player's events; SegmentAnalyticsTracker sends them. */
interface AnalyticsTracker {
    fun trackError(description: String, error: Throwable)
    fun trackSyladexCloudQueueLoaded()
    fun trackSyladexSessionCreated()
    fun trackSyladexSessionEvicted()
    fun trackSyladexSessionLeft()
    fun trackSyladexGroupCoordinatorGone()
    fun trackSyladexGroupCoordinatorMoved()
}
