/*
 * Performs the server-side social login for a token from the activity and reports the outcome
 * through SocialSignUpView. login shows the spinner and subscribes to
 * userRepository.loginWithSocial on the default schedulers. handleLoginResult then sends Success
 * to analytics and navigation, and sends Error either to the validate-account screen or to the
 * error display. attachView must be called before login, because view is lateinit and every result
 * touches it. As an IdentificationCallback, the presenter receives the analytics anonymous id
 * after identifyUser and syncs it.
 */
package com.fenrenex.feature.auth.ui.social

import android.app.Application
import app.auth.AuthResult
import app.base.RetrofitErrorCallback
import app.database.databaseSizeKb
import app.device.AnalyticsTracker
import app.device.IdentificationCallback
import app.user.UserRepository
import auth.GoogleAccountRepository
import com.fenrenex.app.util.scheduler.BaseSchedulerProvider
import com.fenrenex.models.domain.FenrenexUser
import com.fenrenex.network.errors.RetrofitException
import com.fenrenex.network.errors.asRetrofitException
import io.reactivex.disposables.CompositeDisposable
import segment.SegmentUserSync
import timber.log.Timber
import playback.SessionManager

class SocialSignUpPresenter(
    private val application: Application,
    private val trackingApi: SessionManager,
    private val schedulerProvider: BaseSchedulerProvider,
    private val analyticsTracker: AnalyticsTracker,
    private val userRepository: UserRepository,
    private val saveGoogleLoginUseCase: GoogleAccountRepository
) : IdentificationCallback {

    /**
     * Holds the login subscriptions. After detachView disposes it, any subscription added later is
     * disposed immediately, so the presenter is not reused.
     */
    private val disposables = CompositeDisposable()
    private lateinit var view: SocialSignUpView

    fun attachView(view: SocialSignUpView) {
        this.view = view
    }

    override fun onIdentified(segmentAnonymousId: String) {
        SegmentUserSync.syncAnonymousId(segmentAnonymousId, trackingApi, schedulerProvider)
    }

    /**
     * Implemented by SocialSignUpActivity. Its onError closes the screen.
     */
    interface SocialSignUpView : RetrofitErrorCallback {
        fun openValidateAccount(email: String)
        override fun onError(e: RetrofitException?)
        fun setLoading(loading: Boolean)
        fun navigateAfterLogin()
    }

    private fun handleLoginResult(result: AuthResult, socialProvider: String) {
        // The spinner is turned off for both outcomes before routing.
        view.setLoading(false)
        when (result) {
            is AuthResult.Success -> {
                with(result) {
                    onLoginSuccess(user, userCreated, socialProvider)
                }
            }

            is AuthResult.Error -> handleLoginError(result.throwable)
        }
    }

    private fun handleLoginError(e: Throwable) {
        val retrofitException = e.asRetrofitException()
        // An existing-email error opens account validation instead of an error message, using an
        // empty email when the error attributes lack one.
        if (retrofitException.isSocialSignedUpWithExistingEmail) {
            val email = retrofitException.emailFromAttributes ?: ""
            view.openValidateAccount(email)
        } else {
            view.onError(e.asRetrofitException())
        }
    }

    private fun onLoginSuccess(user: FenrenexUser, userCreated: Boolean, socialProvider: String) {
        val databaseSize = application.databaseSizeKb()
        // The presenter passes itself so that onIdentified receives the anonymous id.
        analyticsTracker.identifyUser(user, databaseSize, this)

        // userCreated decides between a sign-up event and a sign-in event for the same provider.
        if (userCreated) {
            analyticsTracker.trackSignupCompleted(socialProvider, user)
        } else {
            analyticsTracker.trackSigninCompleted(socialProvider, user)
        }

        view.navigateAfterLogin()
    }

    fun login(socialProvider: String, accessToken: String) {
        view.setLoading(true)

        val call = userRepository.loginWithSocial(accessToken, null, socialProvider)
            .compose(schedulerProvider.applySingleDefaultSchedulers())

        // Failures wrapped as AuthResult.Error arrive through the success handler. Stream errors
        // are only logged.
        val disposable = call.subscribe(
            { result -> handleLoginResult(result, socialProvider) },
            { Timber.e("Something went wrong during social login") }
        )

        disposables.add(disposable)
    }

    fun saveGoogleLogin(email: String, name: String, idToken: String) {
        saveGoogleLoginUseCase.saveAccount(email, name, idToken)
    }

    fun trackLoginError(authMethod: String, errorMessage: String) {
        analyticsTracker.trackSocialSignupError(authMethod, errorMessage)
    }

    fun detachView() {
        disposables.dispose()
    }
}
