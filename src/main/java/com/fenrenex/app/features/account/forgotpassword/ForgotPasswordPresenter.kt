/*
 * Runs the password-reset request for a bound view. resetPassword locks the field and button and
 * shows progress, sends the request on the io scheduler and handles the result on the ui
 * scheduler. It restores the UI on either outcome, then reports success with an analytics event,
 * or shows the error. bindView must run before resetPassword, and unbindView drops any pending
 * request.
 */
package com.fenrenex.app.features.account.forgotpassword

import com.fenrenex.app.common.data.network.FenrenexAPIService
import com.fenrenex.app.common.data.network.asRetrofitException
import com.fenrenex.app.core.analytics.BaseAnalyticsTracker
import com.fenrenex.app.core.di.view.PerView
import com.fenrenex.app.util.scheduler.BaseSchedulerProvider
import com.fenrenex.app.features.Presenter

import io.reactivex.disposables.CompositeDisposable

import javax.inject.Inject

@PerView
class ForgotPasswordPresenter @Inject constructor(
    private val fenrenexAPIService: FenrenexAPIService,
    private val schedulerProvider: BaseSchedulerProvider,
    private val analyticsTracker: BaseAnalyticsTracker): Presenter<ForgotPasswordPresenter.View> {
    /**
     * lateinit: calling resetPassword before bindView throws on this access.
     */
    private lateinit var view: View
    private val subscriptions = CompositeDisposable()

    override fun bindView(view: View) {
        this.view = view
    }

    fun resetPassword(email: String) {
        this.view.progress(true)
        this.view.enableEmailField(false)
        this.view.enableResetPassword(false)
        // The same email string is passed as both arguments of the API call.
        this.subscriptions.add(fenrenexAPIService.resetPassword(email, email)
            .subscribeOn(schedulerProvider.io())
            .observeOn(schedulerProvider.ui())
            .doOnTerminate {
                this.view.progress(false)
                this.view.enableEmailField(true)
                this.view.enableResetPassword(true)
            }
            .subscribe({
                this.view.showSuccess()
                this.analyticsTracker.trackPasswordReset()
            }, {
                this.view.showError(it.asRetrofitException())
            }))
    }

    override fun unbindView() {
        // clear, unlike dispose, cancels pending requests but keeps the container usable for later
        // adds.
        this.subscriptions.clear()
    }

    interface View : Presenter.View {
        /* Shows the progress bar if true, hides it if false. */
        fun progress(show: Boolean)
        /* Enable or disable email field. */
        fun enableEmailField(enable: Boolean)
        /* Enable or disable reset password button*/
        fun enableResetPassword(enable: Boolean)
        /* Show a message that explains password reset was successful. */
        fun showSuccess()
        /* Show "invalid email error" */
        fun showInvalidEmailError()
        /* Hide "invalid email error" */
        fun hideInvalidEmailError()
    }
}
