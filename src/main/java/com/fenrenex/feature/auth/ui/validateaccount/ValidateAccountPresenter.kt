package com.fenrenex.feature.auth.ui.validateaccount

import app.device.AnalyticsTracker
import analytics.Presenter
import android.app.Application
import app.base.RetrofitErrorCallback
import com.fenrenex.app.util.scheduler.BaseSchedulerProvider
import com.fenrenex.models.domain.FenrenexUser
import com.fenrenex.network.errors.RetrofitException
import com.fenrenex.network.errors.asRetrofitException
import app.database.databaseSizeKb
import app.auth.AuthResult
import rx.DisposableBag
import segment.SegmentTracker
import timber.log.Timber
import tracking.SessionManager
import app.user.UserRepository

class ValidateAccountPresenter(
    private val application: Application,
    private val trackingApi: SessionManager,
    private val schedulerProvider: BaseSchedulerProvider,
    private val analyticsTracker: AnalyticsTracker,
    private val userRepository: UserRepository,
) : Presenter {
    /**
     * Every presenter method touches the view, so attachView must be called first or this throws.
     */
    private lateinit var view: ValidateAccountView
    private val disposables = DisposableBag()

    override fun identifySegmentUser(segmentAnonymousId: String) {
        SegmentTracker.identify(segmentAnonymousId, trackingApi, schedulerProvider)
    }

    fun attachView(view: ValidateAccountView) {
        this.view = view
    }

    /**
     * This disposes pending requests but keeps the view reference.
     */
    fun detachView() {
        disposables.clear()
    }

    /**
     * Controls are re-enabled for both success and error, before the result is handled.
     */
    private fun handleLoginResult(result: AuthResult) {
        view.showProgress(false)
        view.setPasswordEnabled(true)
        view.setSubmitButtonEnabled(true)

        when (result) {
            is AuthResult.SuccessResult -> handleUserLoggedIn(result.user)
            is AuthResult.ErrorResult -> view.onError(result.throwable.asRetrofitException())
        }
    }

    private fun handleUserLoggedIn(user: FenrenexUser) {
        // Analytics runs only when the view reports a social source. Navigation happens
        // regardless.
        view.socialAuthSource?.let {
            analyticsTracker.trackUserLogin(user, application.databaseSizeKb(), this)
            analyticsTracker.setAuthProvider(it)
            analyticsTracker.trackSocialLogin(it, user)
        }
        view.navigateToDeeplink()
    }

    fun loginWithSocial(socialProvider: String, accessToken: String, password: String) {
        view.showProgress(true)
        // Input and submit stay disabled while the request is pending, blocking duplicate
        // submissions.
        view.setPasswordEnabled(false)
        view.setSubmitButtonEnabled(false)
        disposables.add(
            userRepository
                .socialLogin(accessToken, password, socialProvider)
                .compose(schedulerProvider.applySingleDefaultSchedulers())
                .subscribe(
                    { handleLoginResult(it) },
                    {
                        // Failures reported as ErrorResult reach the user through onError. Errors
                        // thrown by the stream itself are only logged.
                        Timber.e("Something went wrong during social login")
                    },
                ),
        )
    }

    interface ValidateAccountView : RetrofitErrorCallback {
        fun showProgress(show: Boolean)
        fun setSubmitButtonEnabled(enabled: Boolean)
        fun setPasswordEnabled(enabled: Boolean)
        fun navigateToDeeplink()
        val socialAuthSource: String?
        override fun onError(e: RetrofitException?)
    }
}
