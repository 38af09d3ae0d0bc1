/*
 * Drives the linked-accounts screen: binding loads the user from UserRepository and tells the view
 * whether more than one login method exists, and disconnectAccount asks the API to unlink a social
 * provider. Both flows subscribe on the io scheduler, deliver on the ui scheduler and go into one
 * CompositeDisposable that unbindView clears, so no view callbacks arrive after unbinding.
 * bindView must come before disconnectAccount or onContactSupportClicked, since both use the
 * lateinit view.
 */
package com.fenrenex.app.account.linkedaccounts

import com.fenrenex.app.analytics.BaseAnalyticsTracker
import com.fenrenex.app.features.Presenter
import com.fenrenex.app.di.view.PerView
import com.fenrenex.app.model.UserRepository
import com.fenrenex.app.network.FenrenexAPIService
import com.fenrenex.app.network.asRetrofitException
import com.fenrenex.app.util.scheduler.BaseSchedulerProvider
import io.reactivex.disposables.CompositeDisposable
import timber.log.Timber
import javax.inject.Inject

@PerView
class LinkedAccountsPresenter @Inject constructor(
    private val fenrenexAPIService: FenrenexAPIService,
    private val schedulerProvider: BaseSchedulerProvider,
    private val analyticsTracker: BaseAnalyticsTracker,
    private val userRepository: UserRepository
) : Presenter<LinkedAccountsPresenter.View> {
    private lateinit var view: View
    /**
     * It is cleared rather than disposed on unbind, so the same container still accepts
     * subscriptions if a view is bound again.
     */
    private val subscriptions = CompositeDisposable()

    override fun bindView(view: View) {
        this.view = view
        // The login methods are reloaded on every bind.
        fetchUserSignUpMethods()
    }

    override fun unbindView() {
        subscriptions.clear()
    }

    fun disconnectAccount(socialProvider: String) {
        view.showProgress(true)
        // The switches stay disabled while a call is in flight, so a second disconnect cannot
        // start on top of it.
        view.enableSocialSwitches(false)
        // Any provider other than "facebook", including an unknown string, falls through to the
        // Google disconnect call.
        val call =
            when (socialProvider) {
                "facebook" -> fenrenexAPIService.disconnectFacebook()
                else -> fenrenexAPIService.disconnectGoogle()
            }

        subscriptions.add(
            call.subscribeOn(schedulerProvider.io())
                .observeOn(schedulerProvider.ui())
                .doOnTerminate {
                    // This runs on success and on error alike, so the spinner hides and the
                    // switches come back after every finished call.
                    view.showProgress(false)
                    view.enableSocialSwitches(true)
                }
                .subscribe({
                    view.onSocialProviderDisconnected(socialProvider)
                }, { error ->
                    view.showError(error.asRetrofitException())
                })
        )
    }

    fun onContactSupportClicked() {
        view.startSupportChatActivity()
        analyticsTracker.trackPressedContactSupport()
    }

    private fun fetchUserSignUpMethods() {
        subscriptions.add(userRepository.getUser()
            .subscribeOn(schedulerProvider.io())
            .observeOn(schedulerProvider.ui())
            .subscribe({ user ->
                val hasMultipleSignUpTypes = user.loginMethods?.size ?: 0 > 1
                view.setHasMultipleAccounts(hasMultipleSignUpTypes)
            }, { error ->
                Timber.e(error, "Error while reading subscription state in Settings")
            }))
    }

    interface View : Presenter.View {
        fun setHasMultipleAccounts(signedUpViaEmail: Boolean)
        fun onSocialProviderDisconnected(socialProvider: String)
        fun startSupportChatActivity()
        fun showProgress(show: Boolean)
        fun enableSocialSwitches(enable: Boolean)
    }
}
