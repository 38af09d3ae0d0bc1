/*
 * Forwards the viewed-about-screen event for a profile id to the shared analytics tracker and adds
 * nothing else.
 */
package com.fenrenex.app.features.browse.category.presentation.page.about

import com.fenrenex.app.core.analytics.BaseAnalyticsTracker
import javax.inject.Inject

class AboutScreenTracker @Inject constructor(private val analyticsTracker: BaseAnalyticsTracker) {

    fun trackViewedProfileAboutScreen(profileId: String) {
        analyticsTracker.trackViewedProfileAboutScreen(profileId)
    }
}
