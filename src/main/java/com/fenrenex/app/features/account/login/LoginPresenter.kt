/*
 * Records which sign-in method the user picked, then asks the bound view to open the email or
 * social login flow. It holds no subscriptions, so unbinding has nothing to release.
 */
package com.fenrenex.app.features.account.login

import com.fenrenex.app.core.analytics.BaseAnalyticsTracker
import com.fenrenex.app.core.di.view.PerView
import com.fenrenex.app.features.Presenter

import javax.inject.Inject

@PerView
class LoginPresenter @Inject constructor(
        private val analyticsTracker: BaseAnalyticsTracker
) : Presenter<LoginPresenter.View> {

    override fun unbindView() {
        // No-Op
    }

    interface View : Presenter.View {
        fun openLoginWithEmail()
        fun openSocialLogin(socialProvider: String)
    }

    private lateinit var view: View

    override fun bindView(view: View) {
        this.view = view
    }

    fun onContinueWithEmailClick() {
        analyticsTracker.trackSelectedSigninMethod("email")
        view.openLoginWithEmail()
    }

    /**
     * The same provider string names both the analytics event and the social flow the view opens.
     */
    fun startSocialSignUp(socialProvider: String) {
        analyticsTracker.trackSelectedSigninMethod(socialProvider)
        view.openSocialLogin(socialProvider)
    }
}
