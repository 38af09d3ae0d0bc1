/*
 * Changes the signed-in user's password and then logs in again with it. changePassword disables
 * the view and waits for an access token from the credential manager. It then sends the change
 * request and chains a password-grant login on an IO scheduler. The access token from that login
 * is stored, and the view is told of success. Both the token error path and the end of the request
 * chain re-enable the submit button through onLoginFinished.
 */
package com.fenrenex.app.features.account.changepassword

import app.device.AnalyticsTracker
import app.base.RetrofitErrorCallback
import com.fenrenex.account.user.data.api.ApiAuthenticationResponse
import com.fenrenex.account.user.data.api.ChangePasswordResponse
import com.fenrenex.core.env.Environment
import com.fenrenex.app.util.scheduler.BaseSchedulerProvider
import com.fenrenex.network.errors.RetrofitException
import com.fenrenex.network.errors.asRetrofitException
import credentials.CredentialManager
import io.reactivex.ObservableSource
import io.reactivex.disposables.CompositeDisposable
import timber.log.Timber
import com.fenrenex.account.user.data.api.UserApi

class ChangePasswordPresenter(
    private val credentialStorage: CredentialManager,
    private val userApi: UserApi,
    private val schedulerProvider: BaseSchedulerProvider,
    private val analyticsTracker: AnalyticsTracker,
    private val environment: Environment
) {
    private val disposables: CompositeDisposable = CompositeDisposable()
    private var accessToken: String? = null
    /**
     * Set by attachView; calling changePassword before that throws, because the view is still
     * uninitialized.
     */
    private lateinit var view: View

    fun attachView(view: View) {
        this.view = view
    }

    fun changePassword(newPassword: String) {
        val email = credentialStorage.getEmail()
        view.setLoading(true)
        view.clearPasswordError()
        view.setSubmitEnabled(false)
        // Each token emitted by the credential observable starts its own change request.
        disposables.add(
            credentialStorage.getAccessTokenObservable()
                .subscribe(
                    { accessToken ->
                        submitPasswordChange(email, newPassword, accessToken)
                    },
                    { throwable ->
                        // An error from the token source is reported to the view.
                        onLoginError(throwable)
                        onLoginFinished()
                    })
        )
    }

    // Logs in again with the new password to obtain a fresh access token.
    private fun requestPasswordLogin(email: String, newPassword: String, response: ChangePasswordResponse): ObservableSource<ApiAuthenticationResponse> =
            userApi.login(
                environment.envCredentials.clientId,
                environment.envCredentials.clientSecret,
                "password",
                email,
                newPassword
            )

    private fun onLoginFinished() {
        view.setLoading(false)
        view.setSubmitEnabled(true)
    }

    private fun onLoginSuccess(response: ApiAuthenticationResponse) {
        // Destructuring takes the response's first component, which is stored as the new access
        // token before the view is notified.
        val (accessToken) = response
        credentialStorage.setAccessToken(accessToken)
        analyticsTracker.trackPasswordChangeCompleted()
        view.onPasswordChanged()
    }

    private fun onLoginError(throwable: Throwable) {
        // Any throwable, not only HTTP errors, is converted before the view receives it.
        view.onError(throwable.asRetrofitException())
        Timber.e(throwable)
    }

    private fun submitPasswordChange(email: String, newPassword: String, accessToken: String?) {
        this.accessToken = accessToken ?: "invalid"
        // The request and the flatMapped login run on IO, and only the final callbacks switch to
        // the UI thread. doFinally re-enables the form after success, error or disposal.
        disposables.add(userApi.changePassword(email, email, newPassword)
            .subscribeOn(schedulerProvider.io())
            .observeOn(schedulerProvider.io())
            .flatMap { response ->
                requestPasswordLogin(newPassword, email, response)
            }
            .observeOn(schedulerProvider.ui())
            .doFinally(::onLoginFinished)
            .subscribe({ response -> onLoginSuccess(response) }, { throwable -> onLoginError(throwable) })
        )
    }

    fun detachView() {
        // A disposed CompositeDisposable disposes anything added later, so once detached this
        // presenter cannot start new requests.
        disposables.dispose()
    }

    interface View : RetrofitErrorCallback {
        fun setLoading(isLoading: Boolean)
        fun onPasswordChanged()
        fun setSubmitEnabled(enabled: Boolean)
        fun clearPasswordError()
        override fun onError(retrofitException: RetrofitException?)
    }
}
