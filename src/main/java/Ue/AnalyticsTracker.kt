package Ue

import com.fenrenex.models.billing.GooglePlaySubscription

/** The settings screen's events; SegmentAnalyticsTracker sends them. */
interface AnalyticsTracker {
    fun trackSubscription(subscription: GooglePlaySubscription)
    fun trackLandscapeToggled(enabled: Boolean)
    fun trackRecommendationsToggled(consent: Boolean)
    fun trackDownloadViaCellularToggled(enabled: Boolean, reason: String)
    fun trackClearCacheClicked()
    fun trackStreamQualityChanged(quality: Int)
    fun trackDownloadQualityChanged(quality: Int, oldQuality: Int)
}
