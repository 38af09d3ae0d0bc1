/*
 * Drives a screen where a user confirms a social sign-in by entering a password. validateAccount
 * locks the view's inputs, shows progress and hands the provider, token and password to a
 * SocialAuthObservable, whose callbacks route back into this presenter. On success the user is
 * identified and tracked in analytics, the account is stored through AccountHandler and the main
 * screen opens. On error the view shows a RetrofitException, and on terminate the inputs are
 * unlocked. bindView must run before validateAccount, because view is lateinit.
 */
package com.fenrenex.app.account.register.validateaccount

import com.fenrenex.app.account.auth.AccountHandler
import com.fenrenex.app.account.socialarequests.SocialSignUpRequestHandler
import com.fenrenex.app.analytics.AnalyticsTracker
import com.fenrenex.app.analytics.BaseAnalyticsTracker
import com.fenrenex.app.analytics.SegmentAnonymousIdSender
import com.fenrenex.app.features.Presenter
import com.fenrenex.app.di.view.PerView
import com.fenrenex.app.featureflags.data.FeatureFlagsRepository
import com.fenrenex.app.model.FenrenexUser
import com.fenrenex.app.network.FenrenexAPIService
import com.fenrenex.app.network.RetrofitException
import com.fenrenex.app.network.asRetrofitException
import com.fenrenex.app.remoteconfig.AppConfigRepository
import com.fenrenex.app.util.PreferencesManager
import com.fenrenex.app.util.scheduler.BaseSchedulerProvider
import io.reactivex.disposables.CompositeDisposable
import javax.inject.Inject

@PerView
class ValidateAccountPresenter @Inject constructor(
    private val accountHandler: AccountHandler,
    private val fenrenexAPIService: FenrenexAPIService,
    private val preferencesManager: PreferencesManager,
    private val schedulerProvider: BaseSchedulerProvider,
    private val analyticsTracker: BaseAnalyticsTracker,
    private val appConfigRepository: AppConfigRepository,
    private val featureFlagsRepository: FeatureFlagsRepository
) : Presenter<ValidateAccountPresenter.View>,
    AnalyticsTracker.SegmentIdentificationCallback {

    interface View: Presenter.View {
        fun progress(show: Boolean)
        fun enableTextFields(enable: Boolean)
        fun enableValidate(enable: Boolean)
        fun startMainActivity()
        override fun showError(error: RetrofitException)
        val socialProvider: String?
    }

    /**
     * Set only by bindView; calling validateAccount or any callback before that throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var view: View
    /**
     * Holds the in-flight sign-up so that unbindView can dispose it; clear leaves the container
     * usable for later calls.
     */
    private val subscriptions = CompositeDisposable()

    override fun bindView(view: View) {
        this.view = view
    }

    fun validateAccount(
        socialProvider: String,
        accessToken: String,
        password: String
    ) {
        // Locking the fields and button before subscribing blocks a second submission while the
        // request runs; doOnTerminate reverses these three calls.
        view.progress(true)
        view.enableTextFields(false)
        view.enableValidate(false)

        subscriptions.add(
            SocialSignUpRequestHandler.SocialAuthObservable(
                featureFlags = featureFlagsRepository,
                socialProvider = socialProvider,
                fenrenexAPIService = fenrenexAPIService,
                schedulerProvider = schedulerProvider,
                preferencesManager = preferencesManager,
                accessToken = accessToken,
                password = password,
                marketingPreferences = null,
                isTermsAndConditionsAccepted = null,
                appConfigRepository = appConfigRepository,
                onTerminate = { doOnTerminate() },
                onSuccess = { fetchedAccessToken, fetchedUser -> doOnSuccess(
                    fetchedAccessToken,
                    fetchedUser
                ) },
                onError = { error -> doOnError(error) }
            )
        )

    }

    private fun doOnError(error: Throwable) {
        view.showError(error.asRetrofitException())
    }

    private fun doOnTerminate() {
        view.progress(false)
        view.enableTextFields(true)
        view.enableValidate(true)
    }

    private fun doOnSuccess(fetchedAccessToken: String, fetchedUser: FenrenexUser) {
        // Analytics runs only when the view's socialProvider is non-null, and it reads the view's
        // value, not the argument given to validateAccount. addAccount and startMainActivity run
        // either way.
        view.socialProvider?.let {
            // Passing this presenter as the callback lets the tracker call onUserIdentified later
            // with the Segment anonymous id.
            analyticsTracker.identifyUser(user = fetchedUser, callback = this)
            analyticsTracker.trackValidatedAccountWithPassword(socialProvider = it)
            analyticsTracker.trackCompletedSignin(it, user = fetchedUser)
        }

        accountHandler.addAccount(accessToken = fetchedAccessToken, encryptedEmail = fetchedUser.encryptedEmail)
        view.startMainActivity()
    }

    override fun unbindView() {
        // Disposing the pending request keeps its callbacks from reaching a detached view; the
        // view reference itself stays set.
        subscriptions.clear()
    }

    /**
     * Forwards the anonymous id reported after identifyUser to the backend through
     * SegmentAnonymousIdSender.
     */
    override fun onUserIdentified(segmentAnonymousId: String) {
        SegmentAnonymousIdSender.identifySegmentUser(
            segmentAnonymousId = segmentAnonymousId,
            fenrenexAPIService = fenrenexAPIService,
            schedulerProvider = schedulerProvider
        )
    }
}
