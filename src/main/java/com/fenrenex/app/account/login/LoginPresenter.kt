/*
 * Turns login button presses into an analytics event naming the chosen method, then asks the bound
 * view to open the matching login screen. It holds no subscriptions, so unbinding has nothing to
 * release.
 */
package com.fenrenex.app.account.login

import com.fenrenex.app.analytics.BaseAnalyticsTracker
import com.fenrenex.app.features.Presenter
import com.fenrenex.app.di.view.PerView
import javax.inject.Inject

@PerView
class LoginPresenter @Inject constructor(
    private val analyticsTracker: BaseAnalyticsTracker
) : Presenter<LoginPresenter.View> {
    private lateinit var view: View

    override fun bindView(view: View) {
        this.view = view
    }

    override fun unbindView() {

    }

    fun onContinueWithEmailClick() {
        // Email is tracked under the fixed name "email", while social choices pass their provider
        // string through unchanged.
        this.analyticsTracker.trackSelectedSigninMethod("email")
        this.view.openLoginWithEmail()
    }

    fun startSocialSignUp(socialProvider: String) {
        this.analyticsTracker.trackSelectedSigninMethod(socialProvider)
        this.view.openSocialLogin(socialProvider)
    }

    interface View : Presenter.View {
        fun openLoginWithEmail()
        fun openSocialLogin(socialProvider: String)
    }
}
