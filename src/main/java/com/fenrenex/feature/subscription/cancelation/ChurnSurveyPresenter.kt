/*
 * Turns survey button presses into analytics events and view navigation. attachView must be called
 * before onSkip or onSubmit, because both read the lateinit view.
 */
package com.fenrenex.feature.subscription.cancelation

import app.device.AnalyticsTracker

class ChurnSurveyPresenter(
    private val analyticsTracker: AnalyticsTracker
) {

    private lateinit var view: ChurnSurveyView

    fun attachView(view: ChurnSurveyView) {
        this.view = view
    }

    fun onSkip() {
        analyticsTracker.trackCancellationSurveyCancelled()
        view.close()
    }

    /**
     * Logs the visit, then the selected reasons and free text, before moving to the confirmation
     * step.
     */
    fun onSubmit() {
        analyticsTracker.trackCancellationSurveyVisited()
        val reasons = view.getSelectedReasons()
        analyticsTracker.trackCancellationSurveyAnswered(reasons, view.getOtherReasonText())
        view.navigateToConfirmation()
    }

    fun detachView() {
        //Nothing to do
    }

    interface ChurnSurveyView {
        fun getOtherReasonText(): String
        fun close()
        fun getSelectedReasons(): List<String>
        fun navigateToConfirmation()
    }
}
