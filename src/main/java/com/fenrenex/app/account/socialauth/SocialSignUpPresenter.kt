/*
 * Sends a social sign-up request through SocialSignUpRequestHandler and turns the outcome into
 * account storage, analytics and navigation on its View. bindView must run before signUpUser
 * because the view is lateinit. The request reports through three lambdas: terminate hides
 * progress, success stores the account and tracks it, and error routes either to account
 * validation or to an error message. unbindView clears the request subscriptions but keeps the
 * view reference.
 */
package com.fenrenex.app.account.socialauth

import com.fenrenex.app.account.auth.AccountHandler
import com.fenrenex.app.account.socialarequests.SocialSignUpRequestHandler
import com.fenrenex.app.analytics.AnalyticsTracker
import com.fenrenex.app.analytics.BaseAnalyticsTracker
import com.fenrenex.app.analytics.SegmentAnonymousIdSender
import com.fenrenex.app.features.Presenter
import com.fenrenex.app.di.view.PerView
import com.fenrenex.app.featureflags.data.FeatureFlagsRepository
import com.fenrenex.app.model.FenrenexUser
import com.fenrenex.app.model.UserState
import com.fenrenex.app.network.FenrenexAPIService
import com.fenrenex.app.network.RetrofitException
import com.fenrenex.app.network.asRetrofitException
import com.fenrenex.app.remoteconfig.AppConfigRepository
import com.fenrenex.app.util.PreferencesManager
import com.fenrenex.app.util.scheduler.BaseSchedulerProvider
import io.reactivex.disposables.CompositeDisposable
import javax.inject.Inject
import timber.log.Timber

@PerView
class SocialSignUpPresenter @Inject constructor(
    private val accountHandler: AccountHandler,
    private val fenrenexAPIService: FenrenexAPIService,
    private val preferencesManager: PreferencesManager,
    private val schedulerProvider: BaseSchedulerProvider,
    private val analyticsTracker: BaseAnalyticsTracker,
    private val appConfigRepository: AppConfigRepository,
    private val featureFlagsRepository: FeatureFlagsRepository,
) : Presenter<SocialSignUpPresenter.View>, AnalyticsTracker.SegmentIdentificationCallback {

    interface View : Presenter.View {
        fun startMainActivity()
        fun showValidateAccountScreen(email: String)
        fun progress(show: Boolean)
        val socialProvider: String
        override fun showError(error: RetrofitException)
    }

    /**
     * Holds the in-flight request so unbindView can cancel it.
     */
    private val subscriptions = CompositeDisposable()

    /**
     * Accessing this before bindView throws UninitializedPropertyAccessException.
     */
    private lateinit var view: View

    override fun bindView(view: View) {
        this.view = view
    }

    /**
     * Progress is shown first, and doOnTerminate hides it again on both success and failure.
     */
    fun signUpUser(socialProvider: String, accessToken: String, socialAction: String) {
        view.progress(true)
        subscriptions.add(SocialSignUpRequestHandler.SocialAuthObservable(featureFlagsRepository,
            socialProvider, fenrenexAPIService, schedulerProvider, preferencesManager,
            accessToken, null, true, null, appConfigRepository, {
                doOnTerminate()
            }, { fetchedAccessToken, fetchedUser ->
                doOnSuccess(socialProvider, fetchedAccessToken, fetchedUser, socialAction)
            }, {
                doOnError(it)
            }))
    }

    private fun doOnError(error: Throwable) {
        val retrofitException = error.asRetrofitException()
        // When the email is already registered, the email comes from the error attributes and
        // falls back to an empty string before the validation screen opens.
        if (retrofitException.isSocialSignedUpWithExistingEmail) {
            val email = retrofitException.emailFromAttributes ?: ""
            view.showValidateAccountScreen(email)
        } else {
            view.showError(error.asRetrofitException())
        }
    }

    private fun doOnTerminate() {
        view.progress(false)
    }

    private fun doOnSuccess(
        socialProvider: String,
        fetchedAccessToken: String,
        fetchedUser: FenrenexUser,
        socialAction: String,
    ) {
        // The account is stored before any navigation happens.
        accountHandler.addAccount(fetchedAccessToken, fetchedUser.encryptedEmail)
        // Passing this means onUserIdentified receives the anonymous id later.
        analyticsTracker.identifyUser(fetchedUser, this)
        // A subscribed user is always tracked as a sign-in, whatever the action.
        if (fetchedUser.state is UserState.Subscribed) {
            analyticsTracker.trackCompletedSignin(socialProvider, fetchedUser)
            view.startMainActivity()
        } else {
            // For a user who is not subscribed, SOCIAL_ACTION_SIGNUP tracks a signup and
            // SOCIAL_ACTION_LOGIN tracks a sign-in. Any other value, such as the empty string from
            // a missing extra, only tracks and logs an error and opens no screen.
            when (socialAction) {
                SOCIAL_ACTION_SIGNUP -> {
                    analyticsTracker.trackCompletedSignup(socialProvider, fetchedUser)
                    view.startMainActivity()
                }

                SOCIAL_ACTION_LOGIN -> {
                    analyticsTracker.trackCompletedSignin(socialProvider, fetchedUser)
                    view.startMainActivity()
                }

                else -> {
                    val message =
                        "Social action was not set!. will not track signup or sign in"
                    analyticsTracker.trackSocialSignUpError(socialProvider, message)
                    Timber.e(message)
                }
            }
        }
    }

    override fun unbindView() {
        // clear disposes pending requests but leaves the composite usable for a later signUpUser.
        subscriptions.clear()
    }

    /**
     * Forwards the anonymous id together with the API service and schedulers.
     */
    override fun onUserIdentified(segmentAnonymousId: String) {
        SegmentAnonymousIdSender.identifySegmentUser(segmentAnonymousId,
            fenrenexAPIService,
            schedulerProvider)
    }

    /**
     * Called by the activity when Facebook login fails.
     */
    fun trackSocialSignUpError(authMethod: String, errorMessage: String) {
        analyticsTracker.trackSocialSignUpError(authMethod, errorMessage)
    }
}
