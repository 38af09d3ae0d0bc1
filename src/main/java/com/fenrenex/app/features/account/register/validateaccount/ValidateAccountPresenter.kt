/*
 * Drives the account-validation screen. validateAccount locks the view's fields and button, shows
 * progress, and subscribes to the repository's social login with the given token, password and
 * provider. When a result arrives, onDataReceived restores the controls. It then either shows the
 * error or passes the user to onLogin, which records analytics only when the view reports a social
 * provider and then opens the main activity. bindView must run before validateAccount because the
 * view is a lateinit field, and unbindView clears pending subscriptions. As the tracker's
 * identification callback, the presenter forwards the anonymous id to SegmentAnonymousIdSender.
 */
package com.fenrenex.app.features.account.register.validateaccount

import com.fenrenex.app.common.data.model.FenrenexUser
import com.fenrenex.app.common.data.network.FenrenexAPIService
import com.fenrenex.app.common.data.network.RetrofitException
import com.fenrenex.app.common.data.network.asRetrofitException
import com.fenrenex.app.common.data.repository.SocialLoginResult
import com.fenrenex.app.common.data.repository.UserRepository
import com.fenrenex.app.core.analytics.AnalyticsTracker
import com.fenrenex.app.core.analytics.BaseAnalyticsTracker
import com.fenrenex.app.core.analytics.SegmentAnonymousIdSender
import com.fenrenex.app.core.di.view.PerView
import com.fenrenex.app.util.scheduler.BaseSchedulerProvider
import com.fenrenex.app.features.Presenter

import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable

import javax.inject.Inject

import timber.log.Timber

@PerView
class ValidateAccountPresenter @Inject constructor (
    private val fenrenexAPIService: FenrenexAPIService,
    private val schedulerProvider: BaseSchedulerProvider,
    private val analyticsTracker: BaseAnalyticsTracker,
    private val userRepository: UserRepository
) :
    Presenter<ValidateAccountPresenter.View>,
    AnalyticsTracker.SegmentIdentificationCallback {

    private lateinit var view: View

    /**
     * Holds every login subscription so unbindView can cancel them together; clear leaves the
     * container usable for later calls.
     */
    private val disposables = CompositeDisposable()

    interface View : Presenter.View {
        fun enableTextFields(enable: Boolean)
        fun enableValidate(enable: Boolean)
        fun getSocialProvider(): String?
        fun progress(show: Boolean)
        override fun showError(error: RetrofitException)
        fun startMainActivity()
    }

    override fun bindView(view: View) {
        this.view = view
    }

    fun validateAccount(socialProvider: String, accessToken: String, password: String) {
        // Controls are disabled before subscribing so the user cannot submit again while a request
        // is in flight.
        view.progress(true)
        view.enableTextFields(false)
        view.enableValidate(false)

        // Argument order differs from this method's own: the repository takes the token first and
        // the provider last.
        val disposable: Disposable = userRepository.socialLogin(accessToken, password, socialProvider)
            .compose(schedulerProvider.applySingleDefaultSchedulers())
            .subscribe (::onDataReceived, { Timber.e("Something went wrong during social login") })
        disposables.add(disposable)
    }

    /**
     * A null result, or any result other than Success or Error, matches no branch, so only the
     * controls are restored.
     */
    private fun onDataReceived(it: SocialLoginResult?) {

        view.progress(false)
        view.enableTextFields(true)
        view.enableValidate(true)

        when(it) {
            is SocialLoginResult.Success -> {
                onLogin(it.user)
            }

            is SocialLoginResult.Error -> {
                view.showError(it.throwable.asRetrofitException())
            }
        }

    }

    private fun onLogin(fetchedUser: FenrenexUser) {
        val socialProvider = view.getSocialProvider()
        if (socialProvider != null) {
            // Registers this presenter as the identification callback, whose onUserIdentified
            // forwards the anonymous id.
            analyticsTracker.identifyUser(fetchedUser, this@ValidateAccountPresenter)
            analyticsTracker.trackValidatedAccountWithPassword(socialProvider = socialProvider)
            analyticsTracker.trackCompletedSignin(socialProvider, fetchedUser)
        }
        // Runs whether or not a provider was found; only the analytics calls depend on it.
        view.startMainActivity()
    }

    override fun unbindView() {
        disposables.clear()
    }

    override fun onUserIdentified(segmentAnonymousId : String)  {
        SegmentAnonymousIdSender.identifySegmentUser(segmentAnonymousId,fenrenexAPIService, schedulerProvider)
    }

}
