/*
 * Records analytics for the sign-up screen and forwards each choice to the bound view. bindView
 * must run before either click handler, since both use the lateinit view.
 */
package com.fenrenex.app.features.account.register

import com.fenrenex.app.core.analytics.BaseAnalyticsTracker
import com.fenrenex.app.core.di.view.PerView
import com.fenrenex.app.features.Presenter
import javax.inject.Inject

@PerView
class SignUpPresenter @Inject constructor(private val analyticsTracker: BaseAnalyticsTracker) : Presenter<SignUpPresenter.View> {

    private lateinit var view: SignUpPresenter.View

    /**
     * Callbacks the activity implements to open the email or social flow.
     */
    interface View : Presenter.View {
        fun openSocialSignUp(socialProvider: String)
        fun openSignup()
    }

    override fun bindView(view: SignUpPresenter.View) {
        analyticsTracker.trackCreateAccountPageVisited()
        this.view = view
    }

    fun onContinueWithEmailClick() {
        analyticsTracker.trackSelectedSignupMethod("email")
        view.openSignup()
    }

    fun startSocialSignUp(socialProvider: String) {
        // The same provider string goes to analytics and to the view.
        analyticsTracker.trackSelectedSignupMethod(socialProvider)
        view.openSocialSignUp(socialProvider)
    }

    override fun unbindView() {
    }
}
