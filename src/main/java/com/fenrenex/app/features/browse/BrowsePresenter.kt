/*
 * Serves the browse screen only by reporting analytics. Binding and unbinding a view do nothing,
 * and each call to onViewBecameVisible records one browse-page visit.
 */
package com.fenrenex.app.features.browse

import com.fenrenex.app.core.analytics.BaseAnalyticsTracker
import com.fenrenex.app.core.di.view.PerView
import com.fenrenex.app.features.Presenter
import javax.inject.Inject

@PerView
class BrowsePresenter @Inject constructor(private val analyticsTracker: BaseAnalyticsTracker) : Presenter<BrowsePresenter.View> {

    private val screenName = "Browse Screen"

    interface View : Presenter.View

    override fun bindView(view: View) {
    }

    override fun unbindView() {
    }

    fun onViewBecameVisible() {
        analyticsTracker.trackBrowsePageVisited()
    }
}
