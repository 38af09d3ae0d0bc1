/*
 * Drives a settings screen. It fills a view with stored preferences and the account email, then
 * reads the user's login methods and subscription state and shows or hides the linked-account,
 * change-password, subscribe and subscription-state controls. Click handlers called by the view
 * either open other screens through the view, or save preferences, send them to the API service
 * and report them to analytics. Most Rx work runs on the io scheduler, reports on the ui
 * scheduler, and is collected in one CompositeDisposable that unbindView clears. bindView must run
 * first, because it sets the lateinit view that every handler uses.
 */
package com.fenrenex.app.settings

import com.fenrenex.app.account.auth.AccountHandler
import com.fenrenex.app.analytics.BaseAnalyticsTracker
import com.fenrenex.app.features.Presenter
import com.fenrenex.app.data.repository.DownloadTracksRepository
import com.fenrenex.app.di.view.PerView
import com.fenrenex.app.downloads.service.DownloadService
import com.fenrenex.app.extensions.safeContains
import com.fenrenex.app.model.BillingRepository
import com.fenrenex.app.model.FenrenexUser
import com.fenrenex.app.model.isAboutToExpire
import com.fenrenex.app.model.isCanceled
import com.fenrenex.app.model.SubscriptionType
import com.fenrenex.app.model.UserPreferences
import com.fenrenex.app.model.UserRepository
import com.fenrenex.app.model.UserState
import com.fenrenex.app.network.FenrenexAPIService
import com.fenrenex.app.network.asRetrofitException
import com.fenrenex.app.player.settings.StreamQuality
import com.fenrenex.app.util.LocaleProvider
import com.fenrenex.app.util.PreferencesManager
import com.fenrenex.app.util.scheduler.SchedulerProvider

import io.reactivex.disposables.CompositeDisposable

import java.util.Date

import javax.inject.Inject

import timber.log.Timber

@PerView
class SettingsPresenter @Inject constructor(
    private val preferencesManager: PreferencesManager,
    private val downloadService: DownloadService,
    private val downloadTracksRepository: DownloadTracksRepository,
    private val localeProvider: LocaleProvider,
    private val fenrenexAPIService: FenrenexAPIService,
    private val schedulerProvider: SchedulerProvider,
    private val userRepository: UserRepository,
    private val billingRepository: BillingRepository,
    private val analyticsTracker: BaseAnalyticsTracker) : Presenter<SettingsPresenter.View> {

    /**
     * Field-injected, unlike the constructor parameters, so it can only be used after member
     * injection has run; bindView and the logout flow read it.
     */
    @Inject lateinit var accountHandler: AccountHandler

    /**
     * Collects the streams started on visibility, on logout and on audio and download quality
     * changes. clear() disposes them but keeps the container usable, so the presenter can be bound
     * again.
     */
    private val subscriptions = CompositeDisposable()
    /**
     * Assigned only in bindView; calling any handler before that throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var view: View
    /**
     * Written only by the subscription stream in onViewBecameVisible and read only inside that
     * same callback.
     */
    private lateinit var subscriptionState: UserState

    interface View : Presenter.View {
        fun setAudioQualityText(streamQuality: StreamQuality)
        fun setDownloadQualityText(streamQuality: StreamQuality)
        fun setDownloadUsingCellularValue(value: Boolean)
        fun setActivateRecommendations(value: Boolean)
        fun showAudioQualitySettings(currentQuality: StreamQuality, onAudioQualityUpdated: (StreamQuality) -> Unit)
        fun showDownloadQualitySettings(currentQuality: StreamQuality, onDownloadQualityUpdated: (StreamQuality) -> Unit)
        fun setUserInformation(userInfo: String)
        fun setSubscriptionState(user: FenrenexUser)
        fun setSubscriptionStateIsClickable(clickable: Boolean)
        fun updateChangePasswordPreference(isPassWordNotSet: Boolean)
        fun startSelectSubscriptionTypeActivity()
        fun startCanceledSubscriptionStateActivity(planEndDate: Date, subscriptionType: SubscriptionType)
        fun startActiveSubscriptionStateActivity(planEndDate: Date, subscriptionType: SubscriptionType)
        fun startChangePasswordActivity()
        fun startSupportChatActivity()
        fun startLinkedAccountsActivity()
        fun showLogoutConfirmation(onLogoutConfirmedListener: OnLogoutConfirmedListener)
        fun showConfirmRedownloadDialog(onConfirmed: () -> Unit)
        fun showLogoutProgressDialog()
        fun hideLogoutProgressDialog()
        fun hideSubscribeButton()
        fun showSubscribeButton()
        fun hideLinkedAccountPreference()
        fun showLinkedAccountPreference()
        fun logout()
    }

    /**
     * Passed to the logout confirmation dialog; its single callback starts token revocation and
     * account removal.
     */
    interface OnLogoutConfirmedListener {
        fun onLogoutConfirmed()
    }

    override fun bindView(view: View) {
        this.view = view

        view.setAudioQualityText(preferencesManager.streamQuality)
        view.setDownloadQualityText(preferencesManager.getDownloadQuality())

        (accountHandler.decryptedEmail
                ?: accountHandler.clearEmail)
                ?.let { view.setUserInformation(it) }

        // A stored value of null is shown as off.
        view.setDownloadUsingCellularValue(preferencesManager.getDownloadUsingCellular() ?: false)

        view.setActivateRecommendations(preferencesManager.activateRecommendation)
    }

    /**
     * Runs each time the screen becomes visible and starts two independent reads of the user; each
     * visit adds new subscriptions to the shared container.
     */
    fun onViewBecameVisible() {
        // Hidden up front so the row stays hidden until login methods are known, and also stays
        // hidden if the read fails.
        view.hideLinkedAccountPreference()
        subscriptions.add(userRepository.getUser()
                .subscribeOn(schedulerProvider.io())
                .observeOn(schedulerProvider.ui())
                .subscribe({ user ->
                    val hasEmailLogin = user.loginMethods.safeContains("email")
                    // The flag passed is true when loginMethods contains "email".
                    view.updateChangePasswordPreference(hasEmailLogin)

                    // Either social login shows the row. For example, ["email", "google"] shows it
                    // and ["email"] hides it.
                    if (user.loginMethods.safeContains("facebook") ||
                            user.loginMethods.safeContains("google")) {
                        view.showLinkedAccountPreference()
                    } else {
                        view.hideLinkedAccountPreference()
                    }
                }, { e ->
                    Timber.e(e, "Error while reading subscription state in Settings")
                }))

        // Hidden until the subscription state arrives, so a failed read leaves the button hidden.
        view.hideSubscribeButton()
        // switchMap drops any pending billing lookup when the user emits again. Each user is
        // paired with the current Google Play subscription, with the user's plan cancel date
        // updated from it.
        subscriptions.add(userRepository.getUser()
                .switchMap { fenrenexUser ->
                    billingRepository.getCurrentGoogleSubscription()
                            .map { googlePlaySubscription ->
                                return@map Pair(fenrenexUser.updatePlanCancelDate(googlePlaySubscription), googlePlaySubscription)
                            }
                }
                .subscribeOn(schedulerProvider.io())
                .observeOn(schedulerProvider.ui())
                .subscribe({ (user, googlePlaySubscription) ->
                    analyticsTracker.trackCancelledSubscriptionIfNecessary(googlePlaySubscription)
                    subscriptionState = user.state
                    view.setSubscriptionState(user)

                    // Free always shows the subscribe button. TrialOptIn shows it only when
                    // isAboutToExpire is true. Subscribed makes the state row clickable. Any other
                    // state keeps the defaults set before loading.
                    if (subscriptionState is UserState.Free) {
                        view.showSubscribeButton()
                    } else if (subscriptionState is UserState.TrialOptIn) {
                        // An explicit cast is needed because subscriptionState is a mutable
                        // property, which Kotlin will not smart-cast.
                        if ((subscriptionState as UserState.TrialOptIn).isAboutToExpire()) {
                            view.showSubscribeButton()
                        }
                    } else if (subscriptionState is UserState.Subscribed) {
                        view.setSubscriptionStateIsClickable(true)
                    }
                }, { e ->
                    Timber.e(e, "Error while reading subscription state in Settings")
                }))
    }

    override fun unbindView() {
        subscriptions.clear()
    }

    fun onSubscribeClicked() {
        view.startSelectSubscriptionTypeActivity()
    }

    /**
     * Only a Subscribed state opens a screen, chosen by isCanceled; any other state does nothing.
     * The parameter shadows the field of the same name.
     */
    fun onSubscriptionStateClicked(subscriptionState: UserState) {
        if (subscriptionState is UserState.Subscribed) {
            if (subscriptionState.isCanceled()) {
                view.startCanceledSubscriptionStateActivity(
                        planEndDate = (subscriptionState as UserState.Subscribed).endsAt,
                        subscriptionType = (subscriptionState as UserState.Subscribed).subscriptionType)
            } else {
                view.startActiveSubscriptionStateActivity(
                        planEndDate = (subscriptionState as UserState.Subscribed).endsAt,
                        subscriptionType = (subscriptionState as UserState.Subscribed).subscriptionType)
            }
        }
    }

    fun onChangePasswordClicked() {
        view.startChangePasswordActivity()
    }

    fun onLogoutClicked() {
        view.showLogoutConfirmation(object : SettingsPresenter.OnLogoutConfirmedListener {
            override fun onLogoutConfirmed() {
                // Fetches the access token, then revokes it on the io scheduler. switchMap drops a
                // pending revocation if a newer token is emitted.
                subscriptions.add(accountHandler.getAccessTokenObservable()
                        .subscribeOn(schedulerProvider.io())
                        .switchMap { token ->
                            fenrenexAPIService.revokeToken(token)
                                    .subscribeOn(schedulerProvider.io()) }
                        .observeOn(schedulerProvider.ui())
                        .doOnSubscribe { view.showLogoutProgressDialog() }
                        .doOnNext { view.hideLogoutProgressDialog() }
                        .subscribe({
                            // The local account is deleted only after revocation succeeds; on
                            // error the account stays and the error is shown instead.
                            accountHandler.deleteAccount()
                            view.logout()
                            analyticsTracker.trackCompletedLogout()
                        }, { e ->
                            view.hideLogoutProgressDialog()
                            // showError is not declared in this View, so it must come from
                            // Presenter.View.
                            view.showError(e.asRetrofitException())
                        }))

            }
        })
    }

    fun onContactSupportClicked() {
        view.startSupportChatActivity()
        analyticsTracker.trackPressedContactSupport()
    }

    fun onAudioQualityClicked() {
        view.showAudioQualitySettings(preferencesManager.streamQuality)
        { selectedQuality ->
            updateAudioQuality(selectedQuality)
        }
    }

    /**
     * The preference is saved and the label updated before the server call, so the local change
     * holds even if the request fails. A failure is only logged, and analytics fires only on
     * success.
     */
    private fun updateAudioQuality(selectedQuality: StreamQuality) {
        preferencesManager.saveStreamQuality(selectedQuality)
        view.setAudioQualityText(selectedQuality)

        // There is no observeOn, so the callbacks run on an io thread; they touch only analytics
        // and logging, not the view.
        subscriptions.add(fenrenexAPIService
                .updateUserPreferences(UserPreferences(localeProvider.getUserLocale(),
                        selectedQuality.raw))
                .subscribeOn(schedulerProvider.io())
                .subscribe(
                        {
                            analyticsTracker.trackCompletedAudioQualityChange(selectedQuality.raw)
                        },
                        { e ->
                            Timber.e(e)
                        }))
    }

    fun onDownloadQualityClicked() {
        view.showDownloadQualitySettings(
                preferencesManager.getDownloadQuality(),
                { selectedQuality -> updateDownloadQuality(selectedQuality) })
    }

    private fun updateDownloadQuality(selectedQuality: StreamQuality) {
        // Choosing the quality that is already set does nothing.
        if (selectedQuality != preferencesManager.getDownloadQuality()) {
            subscriptions.add(downloadTracksRepository.tracksMarkedAsDownload
                    .subscribeOn(schedulerProvider.io())
                    .observeOn(schedulerProvider.ui())
                    .subscribe({ downloadedTracks ->
                        if (downloadedTracks.isNotEmpty()) {
                            view.showConfirmRedownloadDialog {
                                onRedownloadConfirmed(selectedQuality)
                            }
                        } else {
                            updateDownloadQualityPreferences(selectedQuality)
                        }
                    }, { e ->
                        Timber.e("An error occurred when changing download quality: $e")
                    }))
        }
    }

    private fun updateDownloadQualityPreferences(selectedQuality: StreamQuality) {
        // The old quality is read before saving so analytics gets both values. For example,
        // picking high while low is stored reports (high.raw, low.raw).
        val downloadQuality = preferencesManager.getDownloadQuality()
        analyticsTracker.trackCompletedDownloadQualityChange(selectedQuality.raw, downloadQuality.raw)
        preferencesManager.saveDownloadQuality(selectedQuality)
        view.setDownloadQualityText(selectedQuality)
    }

    private fun onRedownloadConfirmed(selectedQuality: StreamQuality) {
        updateDownloadQualityPreferences(selectedQuality)
        // This subscription is not added to subscriptions, so unbindView does not cancel the
        // redownload; errors are only logged.
        downloadService.redownloadAll()
                .subscribeOn(schedulerProvider.io())
                .subscribe({}, { e ->
                    Timber.e(e)
                })
    }

    fun onDownloadUsingCellularClicked(switchValue: Boolean) {
        // The switch value is saved as-is, and the analytics event carries "Settings" as its
        // source.
        preferencesManager.saveDownloadUsingCellular(switchValue)
        analyticsTracker.trackMobileDataDownloadSetting(switchValue, "Settings")
    }

    fun onRecommendationsClicked(switchValue: Boolean) {
        // Saved value is the same flag that bindView later passes to setActivateRecommendations.
        preferencesManager.saveActivateRecommendations(switchValue)
        analyticsTracker.trackAutoRecommendedPlaybackSwitch(switchValue)
    }

    fun onLinkedAccountsClicked() {
        view.startLinkedAccountsActivity()
    }
}
