/*
 * Connects the linked-accounts view to the social login API and the user and Google account
 * repositories. attachView must run first: it stores the view and subscribes to the user stream,
 * which pushes hasMultipleLogins on every emission. disconnectProvider runs the unlink request on
 * the io scheduler and sends the result and the progress and button state to the view on the ui
 * scheduler. The Google queries go straight to the repository without the view. detachView clears
 * all subscriptions.
 */
package com.fenrenex.feature.auth.ui.linkedaccounts

import app.device.AnalyticsTracker
import app.base.RetrofitErrorCallback
import com.fenrenex.app.util.scheduler.BaseSchedulerProvider
import com.fenrenex.models.domain.FenrenexUser
import com.fenrenex.network.errors.asRetrofitException
import com.fenrenex.secure.model.GoogleAccountDetails
import io.reactivex.disposables.CompositeDisposable
import app.social.SocialLoginApi
import timber.log.Timber
import auth.GoogleAccountRepository
import app.user.UserRepository

/**
 * Must match the key the activity passes in, or an unlink falls through to Google.
 */
private const val FACEBOOK = "facebook"

class LinkedAccountsPresenter(
    private val apiService: SocialLoginApi,
    private val schedulerProvider: BaseSchedulerProvider,
    private val analyticsTracker: AnalyticsTracker,
    private val userRepository: UserRepository,
    private val googleAccountRepository: GoogleAccountRepository,
) {

    /**
     * Methods that use the view throw before attachView has set it.
     */
    private lateinit var view: LinkedAccountsView

    /**
     * Holds both the one-shot unlink calls and the long-lived user stream; clear() disposes them
     * and leaves the container usable for a later attachView.
     */
    private val disposables = CompositeDisposable()

    fun attachView(view: LinkedAccountsView) {
        this.view = view
        observeLoginMethods()
    }

    /**
     * Disposes the pending requests and the user stream, so none of them reaches the closed view.
     */
    fun detachView() {
        disposables.clear()
    }

    fun disconnectProvider(socialProvider: String) {
        view.setProgressVisible(true)
        view.setButtonsEnabled(false)

        // Any provider other than "facebook" calls the Google unlink endpoint.
        val call = when (socialProvider) {
            FACEBOOK ->
                apiService.unlinkFacebook()

            else ->
                apiService.unlinkGoogle()
        }

        disposables.add(
            call
                .subscribeOn(schedulerProvider.io())
                .observeOn(schedulerProvider.ui())
                .doFinally {
                    // Restores the progress bar and the buttons after either a success or an
                    // error.
                    view.setProgressVisible(false)
                    view.setButtonsEnabled(true)
                }
                .subscribe(
                    { view.onAccountDisconnected(socialProvider) },
                    { error -> view.onError(error.asRetrofitException()) },
                ),
        )
    }

    fun getGoogleAccountDetails(): GoogleAccountDetails? {
        return googleAccountRepository.getAccountDetails()
    }

    fun isLoggedInWithGoogle(): Boolean {
        return googleAccountRepository.isSignedIn()
    }

    fun logoutFromGoogle() {
        googleAccountRepository.signOut()
    }

    fun contactSupport() {
        // Opens support first, then records the press in analytics.
        view.openSupport()
        analyticsTracker.trackSupportContactPressed()
    }

    private fun observeLoginMethods() {
        disposables.add(
            userRepository.observeUser()
                .subscribeOn(schedulerProvider.io())
                .observeOn(schedulerProvider.ui())
                .subscribe(
                    { user -> updateLoginMethodState(user) },
                    { e -> Timber.d(e, "Error while reading subscription state in Settings") },
                ),
        )
    }

    private fun updateLoginMethodState(user: FenrenexUser) {
        // Elvis binds tighter than >, so a null list counts as 0 and gives false; two login
        // methods give true, one gives false.
        view.setHasMultipleLogins(hasMultipleLogins = user.loginMethods?.size ?: 0 > 1)
    }

    /**
     * onError comes from RetrofitErrorCallback; the rest are called by this presenter.
     */
    interface LinkedAccountsView : RetrofitErrorCallback {
        fun onAccountDisconnected(provider: String)
        fun setProgressVisible(visible: Boolean)
        fun setButtonsEnabled(enabled: Boolean)
        fun setHasMultipleLogins(hasMultipleLogins: Boolean)
        fun openSupport()
    }
}
