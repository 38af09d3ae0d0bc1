/*
 * Sends a password-reset request for an email address and reports progress and outcome to a bound
 * view. bindView must come before resetPassword, because the view is a lateinit field. Each
 * request locks the view, runs the API call on the io scheduler and delivers results on the ui
 * scheduler. Subscriptions are gathered in one container, so unbindView can drop any request still
 * in flight.
 */
package com.fenrenex.app.account.forgotpassword

import com.fenrenex.app.analytics.BaseAnalyticsTracker
import com.fenrenex.app.features.Presenter
import com.fenrenex.app.di.view.PerView
import com.fenrenex.app.network.FenrenexAPIService
import com.fenrenex.app.network.asRetrofitException
import com.fenrenex.app.util.scheduler.BaseSchedulerProvider
import io.reactivex.disposables.CompositeDisposable
import javax.inject.Inject

@PerView
class ForgotPasswordPresenter @Inject constructor(
        private val fenrenexAPIService: FenrenexAPIService,
        private val schedulerProvider: BaseSchedulerProvider,
        private val analyticsTracker: BaseAnalyticsTracker
) : Presenter<ForgotPasswordPresenter.View> {

    private lateinit var view: View
    /**
     * clear rather than dispose is used on this container, so it stays usable if a view binds
     * again.
     */
    private val subscriptions = CompositeDisposable()


    override fun bindView(view: View) {
        this.view = view
    }

    fun resetPassword(email: String) {
        view.progress(true)
        view.enableEmailField(false)
        view.enableResetPassword(false)

        subscriptions.add(
                fenrenexAPIService.resetPassword(email, email)
                        .subscribeOn(schedulerProvider.io())
                        .observeOn(schedulerProvider.ui())
                        .doOnTerminate {
                            // doOnTerminate runs on success and on error, so the view is unlocked
                            // after either outcome.
                            view.progress(false)
                            view.enableEmailField(true)
                            view.enableResetPassword(true)
                        }
                        .subscribe ({
                            view.showSuccess()
                            analyticsTracker.trackPasswordReset()
                        }, { error ->
                            view.showError(error.asRetrofitException())
                        })
        )
    }

    override fun unbindView() {
        subscriptions.clear()
    }

    interface View : Presenter.View {

        fun showSuccess()

        fun progress(show: Boolean)

        fun enableEmailField(enable: Boolean)

        fun enableResetPassword(enable: Boolean)

        fun showInvalidEmailError()

        fun hideInvalidEmailError()
    }
}
