/*
 * Turns a social provider token into a logged-in user through UserRepository and tells the bound
 * view what to do next. signUpUser subscribes with the scheduler provider's default schedulers and
 * keeps the subscription in disposables. onDataReceived sends Success to onLogin and Error to
 * onError. onLogin identifies the user for analytics, records a sign-in or sign-up event, and
 * opens the main screen. bindView must run before signUpUser, because view is lateinit.
 */
package com.fenrenex.app.features.account.socialauth

import com.fenrenex.app.common.data.model.FenrenexUser
import com.fenrenex.app.common.data.model.UserState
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
import javax.inject.Inject
import timber.log.Timber

@PerView
class SocialSignUpPresenter @Inject constructor(
    private val fenrenexAPIService: FenrenexAPIService,
    private val schedulerProvider: BaseSchedulerProvider,
    private val analyticsTracker: BaseAnalyticsTracker,
    private val userRepository: UserRepository
) : Presenter<SocialSignUpPresenter.View>,
    AnalyticsTracker.SegmentIdentificationCallback {

    /**
     * Holds each signUpUser subscription, and unbindView clears them.
     */
    private val disposables = CompositeDisposable()
    /**
     * lateinit, so any call that reaches view before bindView throws.
     */
    private lateinit var view: View

    interface View : Presenter.View {
        fun progress(show: Boolean)
        fun startMainActivity()
        fun showValidateAccountScreen(email: String)
        /**
         * The activity fills this from its SOCIAL_AUTH_SOURCE extra.
         */
        val socialProvider: String
        override fun showError(error: RetrofitException)
    }

    override fun bindView(view: View) {
        this.view = view
    }

    fun signUpUser(socialProvider: String, accessToken: String, socialAction: String) {
        view.progress(true)
        disposables.add(
            userRepository.socialLogin(accessToken, null, socialProvider)
                .compose(schedulerProvider.applySingleDefaultSchedulers())
                .subscribe(
                    { data ->
                        onDataReceived(data, socialProvider, socialAction)
                    },
                    {
                        Timber.e("Something went wrong during social login")
                    }
                )
        )
    }

    private fun onDataReceived(
        data: SocialLoginResult,
        socialProvider: String,
        socialAction: String
    ) {
        // The spinner is hidden before branching, so every result starts with it hidden.
        view.progress(false)
        when (data) {
            is SocialLoginResult.Success -> onLogin(data.user, socialProvider, socialAction)
            is SocialLoginResult.Error -> onError(data.throwable)
        }
    }

    private fun onLogin(user: FenrenexUser, socialProvider: String, socialAction: String) {
        // Passes this presenter as the callback, so onUserIdentified runs once analytics has an
        // anonymous id.
        analyticsTracker.identifyUser(
            user,
            this
        )
        // A subscribed user counts as a sign-in whatever socialAction says, and otherwise
        // socialAction decides the event. For example, a non-subscribed user with
        // SOCIAL_ACTION_SIGNUP is tracked as a completed signup and then sent to the main screen.
        if (user.state is UserState.Subscribed) {
            analyticsTracker.trackCompletedSignin(socialProvider, user)
            view.startMainActivity()
            return
        } else {
            when (socialAction) {
                SOCIAL_ACTION_SIGNUP -> {
                    analyticsTracker.trackCompletedSignup(socialProvider, user)
                    view.startMainActivity()
                    return
                }
                SOCIAL_ACTION_LOGIN -> {
                    analyticsTracker.trackCompletedSignin(socialProvider, user)
                    view.startMainActivity()
                    return
                }
                else -> {
                    // An empty or unknown action, such as "" when the intent had no extra, records
                    // an error and returns without navigating.
                    analyticsTracker.trackSocialSignUpError(
                        socialProvider,
                        "Social action was not set!. will not track signup or sign in"
                    )
                    Timber.e("Social action was not set!. will not track signup or sign in")
                    return
                }
            }
        }
    }

    private fun onError(error: Throwable) {
        val retrofitError = error.asRetrofitException()
        // An existing-email conflict goes to account validation with the email taken from the
        // error's attributes, or "" if none is there. Any other error goes to view.showError.
        if (retrofitError.isSocialSignedUpWithExistingEmail) {
            view.showValidateAccountScreen(retrofitError.getEmailFromAttributes() ?: "")
        } else {
            view.showError(error.asRetrofitException())
        }
    }

    override fun unbindView() {
        // Only clears subscriptions, and view stays assigned.
        disposables.clear()
    }

    override fun onUserIdentified(segmentAnonymousId: String) {
        // Sends the anonymous id to the API service on the presenter's schedulers.
        SegmentAnonymousIdSender.identifySegmentUser(segmentAnonymousId, fenrenexAPIService, schedulerProvider)
    }

    /**
     * Lets the activity record provider-side failures, such as a Facebook login error, through the
     * same tracker.
     */
    fun trackSocialSignUpError(authMethod: String, errorMessage: String) {
        analyticsTracker.trackSocialSignUpError(authMethod, errorMessage)
    }
}
