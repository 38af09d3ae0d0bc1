/*
 * Drives the linked-accounts screen. Binding a view at once loads the user and tells the view
 * whether more than one login method exists. Disconnecting a provider calls the matching API
 * endpoint off the UI thread, with the switches locked and progress shown until the call ends.
 * Both Rx chains go into one CompositeDisposable that unbindView clears. bindView must come first,
 * since every other method uses the lateinit view.
 */
package com.fenrenex.app.features.account.linkedaccounts

import com.fenrenex.app.common.data.network.FenrenexAPIService
import com.fenrenex.app.common.data.network.asRetrofitException
import com.fenrenex.app.common.data.repository.UserRepository
import com.fenrenex.app.core.analytics.BaseAnalyticsTracker
import com.fenrenex.app.core.di.view.PerView
import com.fenrenex.app.util.scheduler.BaseSchedulerProvider
import com.fenrenex.app.features.Presenter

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

    interface View : Presenter.View {
        fun enableSocialSwitches(enable: Boolean)
        fun showProgress(show: Boolean)
        fun onSocialProviderDisconnected(socialProvider: String)
        fun setHasMultipleAccounts(signedUpViaEmail: Boolean)
        fun startSupportChatActivity()
    }

    /**
     * Set only by bindView; calling disconnectAccount or onContactSupportClicked before binding
     * throws UninitializedPropertyAccessException.
     */
    private lateinit var view: View

    /**
     * clear() rather than dispose() in unbindView keeps this container usable, so a later bindView
     * can add new subscriptions.
     */
    private val subscriptions = CompositeDisposable()

    override fun bindView(view: View) {
        this.view = view
        fetchUserSignUpMethods()
    }

    override fun unbindView() {
        subscriptions.clear()
    }

    fun disconnectAccount(socialProvider: String) {
        view.showProgress(true)
        view.enableSocialSwitches(false)

        // Any provider other than Facebook is treated as Google
        val observable = when (socialProvider) {

            "facebook" -> fenrenexAPIService.disconnectFacebook()
            else -> fenrenexAPIService.disconnectGoogle()
        }

        subscriptions.add(
            observable
            .subscribeOn(schedulerProvider.io())
            .observeOn(schedulerProvider.ui())
            .doOnTerminate {
                view.showProgress(false)
                view.enableSocialSwitches(true)
            }
            .subscribe(
                { view.onSocialProviderDisconnected(socialProvider) },
                { view.showError(it.asRetrofitException()) }
            )
        )
    }

    private fun fetchUserSignUpMethods() {
        subscriptions.add(userRepository.getUser()
            .subscribeOn(schedulerProvider.io())
            .observeOn(schedulerProvider.ui())
            .subscribe(
                { fenrenexUser -> view.setHasMultipleAccounts((fenrenexUser.loginMethods?.size ?: 0) > 1) },
                { e -> Timber.e(e, "Error while reading subscription state in Settings") }
            ))
    }

    fun onContactSupportClicked() {
        view.startSupportChatActivity()
        analyticsTracker.trackPressedContactSupport()
    }
}
