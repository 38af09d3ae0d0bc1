/*
 * Handles clicks on the sign-up choice screen. Each choice is logged to analytics as the selected
 * method before the bound view is told which screen to open. bindView also logs a page visit, and
 * it must run before any click handler, because reading view before it is set throws.
 */
package com.fenrenex.app.account.register

import com.fenrenex.app.analytics.BaseAnalyticsTracker
import com.fenrenex.app.features.Presenter
import com.fenrenex.app.di.view.PerView
import javax.inject.Inject

@PerView
class SignUpPresenter @Inject constructor(private val analyticsTracker: BaseAnalyticsTracker) :
    Presenter<SignUpPresenter.View> {
    private lateinit var view: SignUpPresenter.View
    override fun bindView(view: SignUpPresenter.View) {
        analyticsTracker.trackCreateAccountPageVisited()
        this.view = view
    }

    fun onContinueWithEmailClick() {
        // The literal "email" is the method name logged here, while social clicks log their
        // provider string.
        analyticsTracker.trackSelectedSignupMethod("email")
        view.openSignup()
    }

    fun startSocialSignUp(socialProvider: String) {
        analyticsTracker.trackSelectedSignupMethod(socialProvider)
        view.openSocialSignUp(socialProvider)
    }

    override fun unbindView() {
    }

    /**
     * SignUpActivity implements these callbacks.
     */
    interface View : Presenter.View {
        fun openSignup()

        fun openSocialSignUp(socialProvider: String)
    }
}
