/*
 * Sets a new password and then signs in again with it, replacing the stored account with one that
 * holds the fresh token. changePassword puts the view into a busy state and reads the current
 * access token. It then chains the change request and an authenticate call on the io scheduler and
 * delivers the result on the ui scheduler. bindView must come before changePassword because view
 * is lateinit. unbindView clears subscriptions, which cancels any requests still running.
 */
package com.fenrenex.app.account.changepassword

import com.fenrenex.app.account.auth.AccountHandler
import com.fenrenex.app.analytics.BaseAnalyticsTracker
import com.fenrenex.app.features.Presenter
import com.fenrenex.app.di.view.PerView
import com.fenrenex.app.network.FenrenexAPIService
import com.fenrenex.app.network.RetrofitException
import com.fenrenex.app.network.asRetrofitException
import com.fenrenex.app.util.scheduler.BaseSchedulerProvider
import io.reactivex.disposables.CompositeDisposable
import timber.log.Timber
import javax.inject.Inject

@PerView
class ChangePasswordPresenter @Inject constructor(
    private val accountHandler: AccountHandler,
    private val fenrenexAPIService: FenrenexAPIService,
    private val schedulerProvider: BaseSchedulerProvider,
    private val analyticsTracker: BaseAnalyticsTracker
) : Presenter<ChangePasswordPresenter.View> {

    private lateinit var view: View
    private val subscriptions = CompositeDisposable()
    /**
     * Holds the token read before the change so it can be invalidated once the new token arrives.
     */
    private lateinit var oldAuthToken: String
    override fun bindView(view: View) {
        this.view = view
    }

    override fun unbindView() {
        // clear disposes the current subscriptions but leaves the composite usable for later
        // binds.
        subscriptions.clear()
    }

    fun changePassword(newPassword: String) {

        // The decrypted email is preferred and the clear email is the fallback. The email!! below
        // needs one of them to be non-null.
        val email = accountHandler.getDecryptedEmail() ?: accountHandler.getClearEmail()

        view.progress(true)
        view.hidePasswordLengthInvalid()
        view.enableChangePasswordButton(false)
        subscriptions.add(accountHandler.getAccessTokenObservable()
            .subscribe(
                { accessToken ->
                    oldAuthToken = accessToken
                    // The inner request joins the same composite, so unbindView cancels it too.
                    subscriptions.add(
                        fenrenexAPIService.changePassword(email!!, email, newPassword)
                            .subscribeOn(schedulerProvider.io())
                            .observeOn(schedulerProvider.io())
                            .flatMap { fenrenexAPIService.authenticate("YOUR_CLIENT_ID", "YOUR_CLIENT_SECRET", "password", newPassword, email) }
                            .observeOn(schedulerProvider.ui())
                            .doOnTerminate {
                                // doOnTerminate runs on success and on error, on the ui scheduler,
                                // so the spinner and button are always restored.
                                view.progress(false)
                                view.enableChangePasswordButton(true)
                            }
                            .subscribe({ fenrenexTokenResponse ->
                                val (token, _, user) = fenrenexTokenResponse
                                // The old token is invalidated before the account is deleted and
                                // recreated with the new token and the user's encrypted email.
                                accountHandler.invalidateToken(oldAuthToken)
                                accountHandler.deleteAccount()
                                accountHandler.addAccount(token, user.encryptedEmail)
                                analyticsTracker.trackPasswordChange()
                                view.showSuccess()
                            },
                                { throwable ->
                                    view.showError(throwable.asRetrofitException())
                                    Timber.e(throwable)
                                })
                    )
                },
                {
                    // An error from the access token source is rethrown as an
                    // IllegalStateException.
                    throw IllegalStateException("Trying to change the password while access token is absent.")
                }
            )
        )
    }

    interface View : Presenter.View {

        fun progress(show: Boolean)

        fun enableChangePasswordButton(enable: Boolean)

        fun showPasswordLengthInvalid()

        fun hidePasswordLengthInvalid()

        override fun showError(error: RetrofitException)

        fun showSuccess()
    }
}
