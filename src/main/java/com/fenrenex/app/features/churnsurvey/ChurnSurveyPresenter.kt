/*
 * Handles the survey's two buttons by recording analytics and then telling the bound view what to
 * do. Submit logs a visit, then the checked reasons with the message, and then asks the view to
 * redirect. Cancel logs a cancellation and then closes the view.
 */
package com.fenrenex.app.features.churnsurvey

import com.fenrenex.app.core.analytics.BaseAnalyticsTracker
import com.fenrenex.app.core.di.view.PerView
import com.fenrenex.app.features.Presenter
import javax.inject.Inject

@PerView
class ChurnSurveyPresenter @Inject constructor(
        private val analyticsTracker: BaseAnalyticsTracker
) : Presenter<ChurnSurveyPresenter.View> {

    interface View : Presenter.View {
        fun getSelectedReasons(): List<String>
        fun getEnteredMessage(): String
        fun close()
        fun redirectToSubscriptionsPage()
    }

    /**
     * This field is lateinit, so bindView must run before either click handler, or accessing view
     * throws.
     */
    private lateinit var view: View

    override fun bindView(view: View) {
        this.view = view
    }

    override fun unbindView() {
    }

    fun onSubmitClicked() {
        analyticsTracker.trackChurnSurveyVisited()
        val selectedReasons = view.getSelectedReasons()
        analyticsTracker.trackChurnSurvey(selectedReasons, view.getEnteredMessage())
        view.redirectToSubscriptionsPage()
    }

    fun onCancelClicked() {
        analyticsTracker.trackCancelledChurnSurvey()
        view.close()
    }
}
