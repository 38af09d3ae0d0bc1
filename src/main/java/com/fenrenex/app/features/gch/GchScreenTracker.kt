/*
 * Wraps the analytics tracker for the GCH screen and adds the screen name to onboarding message
 * events.
 */
package com.fenrenex.app.features.gch

import android.net.http.SslError
import com.fenrenex.app.core.analytics.BaseAnalyticsTracker
import javax.inject.Inject

class GchScreenTracker
@Inject constructor(
    private val analyticsTracker: BaseAnalyticsTracker
) {
    val screenName = "GCH"

    fun trackSslError(sslError: SslError?) {
         // A null error is logged as the text "null", and each report comes with a
         // SecurityException labelled SslError.
         analyticsTracker.trackError(sslError?.toString() ?: "null", SecurityException("SslError"))
    }

    fun trackPressedShare(contentId: String, contentType: String, url: String) {
        // The last argument is always false for this screen.
        analyticsTracker.trackPressedShare(contentId, contentType, url, false)
    }

    fun trackInAppOnbaordingMessageShown() = analyticsTracker.trackInAppOnbaordingMessageShown(screenName)

    fun trackInAppOnbaordingMessageClosed() = analyticsTracker.trackInAppOnboardingMessageClosed(screenName)
}
