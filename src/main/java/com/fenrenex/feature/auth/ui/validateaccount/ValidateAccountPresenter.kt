/*
 * Runs a social login with a password on behalf of ValidateAccountView and reports the outcome
 * back to it. loginWithSocial disables input and shows progress, then subscribes to the repository
 * call on the scheduler provider's threads. handleLoginResult restores input, then either sends
 * analytics and opens the deeplink or passes the error to the view. attachView has to be called
 * before any login, and detachView cancels a login still in flight.
 */
package com.fenrenex.feature.auth.ui.validateaccount

import app.device.AnalyticsTracker
import app.device.IdentificationCallback
import android.app.Application
import app.base.RetrofitErrorCallback
import com.fenrenex.app.util.scheduler.BaseSchedulerProvider
import com.fenrenex.models.domain.FenrenexUser
import com.fenrenex.network.errors.RetrofitException
import com.fenrenex.network.errors.asRetrofitException
import app.database.databaseSizeKb
import app.auth.AuthResult
import io.reactivex.disposables.CompositeDisposable
import segment.SegmentUserSync
import timber.log.Timber
import playback.SessionManager
import app.user.UserRepository

class ValidateAccountPresenter(
    private val application: Application,
    private val trackingApi: SessionManager,
    private val schedulerProvider: BaseSchedulerProvider,
    private val analyticsTracker: AnalyticsTracker,
    private val userRepository: UserRepository,
) : IdentificationCallback {
    /**
     * Declared lateinit, so calling loginWithSocial before attachView throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var view: ValidateAccountView
    private val disposables = CompositeDisposable()

    /**
     * Reached through the IdentificationCallback that handleUserLoggedIn passes to identifyUser;
     * forwards the anonymous id for syncing.
     */
    override fun onIdentified(segmentAnonymousId: String) {
        SegmentUserSync.syncAnonymousId(segmentAnonymousId, trackingApi, schedulerProvider)
    }

    fun attachView(view: ValidateAccountView) {
        this.view = view
    }

    fun detachView() {
        // Unlike dispose, clear leaves the container usable for a later attachView and login.
        disposables.clear()
    }

    private fun handleLoginResult(result: AuthResult) {
        // Input is restored before branching, so both success and error leave the form usable
        // again.
        view.showProgress(false)
        view.setPasswordEnabled(true)
        view.setSubmitButtonEnabled(true)

        when (result) {
            is AuthResult.Success -> handleUserLoggedIn(result.user)
            is AuthResult.Error -> view.onError(result.throwable.asRetrofitException())
        }
    }

    private fun handleUserLoggedIn(user: FenrenexUser) {
        // Analytics are sent only when the view reports a provider; navigation to the deeplink
        // happens either way.
        view.socialAuthSource?.let {
            analyticsTracker.identifyUser(user, application.databaseSizeKb(), this)
            analyticsTracker.trackAccountValidated(it)
            analyticsTracker.trackSigninCompleted(it, user)
        }
        view.navigateToDeeplink()
    }

    fun loginWithSocial(socialProvider: String, accessToken: String, password: String) {
        view.showProgress(true)
        view.setPasswordEnabled(false)
        view.setSubmitButtonEnabled(false)
        disposables.add(
            userRepository
                .loginWithSocial(accessToken, password, socialProvider)
                .compose(schedulerProvider.applySingleDefaultSchedulers())
                .subscribe(
                    { handleLoginResult(it) },
                    {
                        // Only failures of the stream itself land here. Login errors arrive as
                        // AuthResult.Error in the success branch and are shown by
                        // handleLoginResult.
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
