/*
 * Turns survey button presses into analytics events and navigation, pulling the user's answers
 * from the bound View only when submit is pressed. bindView must run before either handler, since
 * view is lateinit.
 */
package com.fenrenex.app.churnsurvey

import com.fenrenex.app.analytics.BaseAnalyticsTracker
import com.fenrenex.app.features.Presenter
import com.fenrenex.app.di.view.PerView
import javax.inject.Inject

@PerView
class ChurnSurveyPresenter @Inject constructor(private val analyticsTracker: BaseAnalyticsTracker) : Presenter<ChurnSurveyPresenter.View> {

    private lateinit var view: ChurnSurveyPresenter.View

    override fun bindView(view: View) {
        this.view = view
    }

    /**
     * Records two events in order, the visit and then the answers, and then hands navigation to
     * the view without closing it.
     */
    fun onSubmitClicked() {
        analyticsTracker.trackChurnSurveyVisited()
        val reasons = view.getSelectedReasons()
        val message = view.getEnteredMessage()
        analyticsTracker.trackChurnSurvey(reasons, message)
        view.redirectToSubscriptionsPage()
    }

    fun onCancelClicked() {
        analyticsTracker.trackCancelledChurnSurvey()
        view.close()
    }

    interface View : Presenter.View {
        fun close()
        fun getSelectedReasons(): List<String>
        fun getEnteredMessage(): String
        fun redirectToSubscriptionsPage()
    }

    override fun unbindView() {
    }
}
