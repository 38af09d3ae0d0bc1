/*
 * Presenter for the browse screen that keeps no view state, since bindView and unbindView do
 * nothing. It forwards page visits and onboarding-message events to the analytics tracker. Closing
 * the onboarding message also stores a flag in preferences, which
 * isInAppOnboardingAlreadyShownForBrowse later reads.
 */
package com.fenrenex.app.browse

import com.fenrenex.app.analytics.BaseAnalyticsTracker
import com.fenrenex.app.features.Presenter
import com.fenrenex.app.di.view.PerView
import com.fenrenex.app.util.PreferencesManager

import javax.inject.Inject

@PerView
class BrowsePresenter @Inject constructor(
    private val analyticsTracker: BaseAnalyticsTracker,
    private val preferencesManager: PreferencesManager
) : Presenter<BrowsePresenter.View> {

    /**
     * Passed to each onboarding event so the tracker can tell which screen sent it.
     */
    private val screenName = "Browse Screen"

    override fun bindView(view: View) {

    }

    override fun unbindView() {

    }

    fun onViewBecameVisible() {
        analyticsTracker.trackBrowsePageVisited()
    }

    fun onInAppOnboardingMessageClosed() {
        preferencesManager.setInAppOnboardingAlreadyShownForBrowse()
        analyticsTracker.trackInAppOnboardingMessageClosed(screenName)
    }

    fun isInAppOnboardingAlreadyShownForBrowse(): Boolean =
        preferencesManager.isInAppOnboardingAlreadyShownForBrowse()

    fun trackInAppOnbaordingMessageShown() {
        analyticsTracker.trackInAppOnbaordingMessageShown(screenName)
    }

    interface View : Presenter.View {
    }
}
