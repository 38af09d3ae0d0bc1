/*
 * Drives the settings screen. attachView fills the view from stored preferences.
 * loadSubscriptionState keeps the login and plan rows in step with the user and billing streams.
 * The on… handlers turn user choices into saved preferences, analytics events, server calls and
 * dialogs. All Rx work goes into one CompositeDisposable that detachView clears, and any method
 * that touches the view needs attachView to have run first. Landscape and theme changes go through
 * an app-restart dialog, download-quality changes and logout first check scheduled downloads, and
 * logout revokes the token and clears local repositories before handing off to the logout use
 * case.
 */
package com.fenrenex.app.features.settings

import app.favorites.CollectionTracksRepository
import app.favorites.PlaylistRepository
import app.favorites.RecordingRepository
import app.provider.ThemeManager
import app.base.RetrofitErrorCallback
import app.player.DownloadController
import app.player.ScheduledTracksRepository
import settings.injection.ThemeMode
import credentials.CredentialManager
import app.device.AnalyticsTracker
import com.fenrenex.app.common.data.downloads.repository.SyncReferrer
import io.reactivex.disposables.CompositeDisposable
import billing2.BillingRepository
import com.fenrenex.app.R
import com.fenrenex.app.common.data.network.FenrenexAPIService
import com.fenrenex.app.common.data.prefs.PreferencesManager
import com.fenrenex.core.rxJava.scheduler.SchedulerProvider
import com.fenrenex.core.util.LocaleProvider
import com.fenrenex.core.util.safeContains
import com.fenrenex.models.domain.FenrenexUser
import com.fenrenex.models.domain.StreamQuality
import com.fenrenex.models.domain.SubscriptionType
import com.fenrenex.models.domain.UserPreferences
import com.fenrenex.models.domain.UserState
import com.fenrenex.models.domain.isAboutToExpire
import com.fenrenex.models.domain.isCanceled
import com.fenrenex.network.errors.asRetrofitException
import app.network.account.NewAccountApi
import app.permissions.UpgradePermissionsResolver
import io.reactivex.Observable
import java.util.Date
import javax.inject.Inject
import app.user.UserRepository
import user.GetUserUseCase
import timber.log.Timber
import app.player2.PlaybackPreferences
import app.playlists.TelraTorRepository
import app.tracklist.download.TracklistDownloadMarker
import kotlinx.coroutines.rx2.rxCompletable

/**
 * Presenter for SettingsView. It holds no screen state of its own beyond the attached view, the
 * last seen user state and the pending subscriptions.
 */
class SettingsPresenter
@Inject constructor(
    private var preferencesManager: PreferencesManager,
    private val credentialStorage: CredentialManager,
    private var downloadsRepository: DownloadController,
    private var tracksScheduledForDownloadRepository: ScheduledTracksRepository,
    private var localeProvider: LocaleProvider,
    private var fenrenexAPIService: FenrenexAPIService,
    private val accountApi: NewAccountApi,
    private val schedulerProvider: SchedulerProvider,
    private val userRepository: UserRepository,
    private val billingRepository: BillingRepository,
    private val analyticsTracker: AnalyticsTracker,
    private val belsaTix: TelraTorRepository,
    private val playlistRepository: PlaylistRepository,
    private val recordingRepository: RecordingRepository,
    private val collectionTracksRepository: CollectionTracksRepository,
    private val applyPreferredUiMode: ThemeManager,
    private val cleanupOnLogoutUseCase: LogoutUseCase,
    private val playerPreferenceManager: PlaybackPreferences,
    private val getUpgradePermissionsForUserUseCase: UpgradePermissionsResolver,
    private val getUserUseCase: GetUserUseCase,
    private val deleteAllDownloadsUseCase: TracklistDownloadMarker
) {

    // Set only by attachView. Calling any view-touching method earlier throws because the property
    // is still uninitialised.
    private lateinit var view: SettingsView
    // Written on each emission of the combined user/billing stream and read only right after,
    // within that same callback.
    private lateinit var subscriptionState: UserState
    // Holds every subscription started here. clear() disposes them but leaves the container
    // usable, so a later attachView can add new work again.
    private val disposables = CompositeDisposable()

    fun attachView(view: SettingsView) {
        this.view = view

        view.setStreamQuality(preferencesManager.streamQuality)
        view.setDownloadQualityLabel(preferencesManager.downloadQuality)
        view.setAccountName(credentialStorage.getEmail())
        view.setThemeLabel(preferencesManager.getTheme())
        // A null cellular preference counts as not allowed, so the switch starts off.
        val canDownload = preferencesManager.downloadUsingCellular ?: false
        view.setSwitchState(R.string.keyPreferenceDownloadOverCellular, canDownload)
        view.setSwitchState(
            R.string.keyPreferenceRecommendations,
            playerPreferenceManager.activateRecommendation
        )
        view.setSwitchState(R.string.keyPreferenceScreenDimensions, preferencesManager.getLandscapeEnabled())
    }

    fun loadSubscriptionState() {
        // Social login starts hidden and is only shown once the user stream reports a Facebook or
        // Google login method.
        view.hideSocialLogin()

        disposables.add(userRepository.observeUser().subscribeOn(schedulerProvider.io())
            .observeOn(schedulerProvider.ui())
            .subscribe({ fenrenexUser ->
                view.setLoginEmailVisible(safeContains(fenrenexUser.loginMethods, "email"))
                // Social login is shown if either method is present. A user with only "email" gets
                // the email row and no social row.
                if (!safeContains(fenrenexUser.loginMethods, "facebook") &&
                    !safeContains(fenrenexUser.loginMethods, "google")
                ) {
                    view.hideSocialLogin()
                } else {
                    view.showSocialLogin()
                }
            }, {
                Timber.d(it, "Error while reading subscription state in Settings")
            }))

        // All three rows reset to hidden here. The subscriber below only ever turns them on, so a
        // row shown for one emission stays shown for later emissions of this subscription.
        view.setUpgradeVisible(false)
        view.setPlanVisible(false)
        view.setVoucherVisible(false)

        // switchMap drops the billing stream of the previous user on each new user emission, so
        // every pair joins the latest user with the latest subscription value.
        disposables.add(userRepository.observeUser()
            .switchMap { fenrenexUser ->
                billingRepository.getSubscriptionStream().map {
                    // The user is rebuilt with the cancel date from the subscription, so the state
                    // checks below see it.
                    Pair(
                        fenrenexUser.updatePlanCancelDate(it),
                        it
                    )
                }
            }
            .subscribeOn(schedulerProvider.io())
            .observeOn(schedulerProvider.ui())
            .subscribe({ (fenrenexUser, subscription) ->

                analyticsTracker.trackSubscription(subscription)

                subscriptionState = fenrenexUser.state
                view.bindUser(fenrenexUser)
                when (val state = subscriptionState) {
                    is UserState.Free -> {
                        view.setUpgradeVisible(true)
                        view.setPlanVisible(false)
                    }
                    is UserState.TrialOptIn -> {
                        // A trial that is not about to expire adds nothing, so upgrade and plan
                        // stay as they were, which is hidden unless an earlier emission showed
                        // them.
                        if (state.isAboutToExpire()) {
                            view.setUpgradeVisible(true)
                            view.setPlanVisible(false)
                        }
                    }
                    is UserState.Subscribed -> {
                        view.showSubscribedPlan(true)
                        val upgradePermissions = getUpgradePermissionsForUserUseCase.permissionsFor(fenrenexUser)
                        // The plan row is shown only if the resolver allows at least one upgrade
                        // for this user.
                        view.setPlanVisible(upgradePermissions.isAnyUpgradeAllowed)
                    }
                }
                if (fenrenexUser.canRedeemVoucher()) {
                    view.setVoucherVisible(true)
                }
            }, {
                Timber.d(it, "Error while reading subscription state in Settings")
            })
        )
    }

    // Falls back to an empty string when there is no user or no nickname.
    fun getUserNickname() = getUserUseCase.getUser()?.nickname ?: ""

    fun onSubscriptionStateChanged(userState: UserState) {
        // Only store subscriptions of these two types get renewal or cancel details.
        val supportedSubscriptionTypes = listOf(SubscriptionType.GOOGLE, SubscriptionType.APPLE)

        // Any non-subscribed state returns early and leaves the subscription info as it is.
        if (userState !is UserState.Subscribed) {
            return
        }
        if (userState.subscriptionType in supportedSubscriptionTypes) {
            if (userState.isCanceled()) {
                view.showCanceledPlan(userState.endsAt, userState.subscriptionType)
            } else {
                view.showRenewalInfo(userState.endsAt, userState.subscriptionType)
            }
        } else {
            // Other subscription types hide the info rather than show dates.
            view.hideSubscriptionInfo()
        }
    }

    // The new value is saved and tracked before the dialog appears, so it is already stored while
    // the user decides.
    fun onLandscapeToggled(consent: Boolean) {
        saveLandscapeMode(consent)
        // On cancel the opposite value is saved and tracked, and the switch is reset from the
        // stored value. Example: toggling on then cancelling saves true, then false, fires two
        // analytics events and leaves the switch off.
        view.showConfirmAppRestartDialog(
            onConfirm = { view.restartApp() },
            onCancel = {
                // Revert the toggle when the restart is declined
                saveLandscapeMode(!consent)
                view.setSwitchState(
                    R.string.keyPreferenceScreenDimensions,
                    preferencesManager.getLandscapeEnabled()
                )
            }
        )
    }

    private fun saveLandscapeMode(enabled: Boolean) {
        preferencesManager.saveLandscapeEnabled(enabled)
        analyticsTracker.trackLandscapeToggled(enabled)
    }

    fun onRecommendationsToggled(consent: Boolean) {
        playerPreferenceManager.saveActivateRecommendations(consent)
        analyticsTracker.trackRecommendationsToggled(consent)
    }

    fun onThemeClicked() {
        // Nothing is saved when a theme is picked. The choice is only applied if the restart
        // dialog is confirmed, and cancelling uses the dialog's empty default.
        view.pickTheme(preferencesManager.getTheme()) { selectedTheme: ThemeMode ->
            view.showConfirmAppRestartDialog(
                onConfirm = { applyThemeAndRefresh(selectedTheme) }
            )
        }
    }

    private fun applyThemeAndRefresh(selectedTheme: ThemeMode) {
        applyTheme(selectedTheme)
        // The restart happens even when applyTheme did nothing because the picked theme equals the
        // current one.
        view.restartApp()
    }

    private fun applyTheme(selectedTheme: ThemeMode) {
        // Re-picking the current theme skips the save, the label update and the ThemeManager call.
        if (selectedTheme != preferencesManager.getTheme()) {
            preferencesManager.saveTheme(selectedTheme)
            view.setThemeLabel(selectedTheme)
            // ThemeManager applies the newly saved mode.
            applyPreferredUiMode.applyTheme()
        }
    }

    fun onStreamQualityClicked() {
        view.pickStreamQuality(preferencesManager.streamQuality) { selectedQuality ->
            saveStreamQuality(selectedQuality)
        }
    }

    fun onDownloadQualityClicked() {
        view.pickDownloadQuality(preferencesManager.downloadQuality) { selectedQuality ->
            changeDownloadQuality(selectedQuality)
        }
    }

    fun onDownloadCellularToggled(consent: Boolean) {
        preferencesManager.saveDownloadUsingCellular(consent)
        analyticsTracker.trackDownloadViaCellularToggled(consent, "Settings")
    }

    fun onVersionClicked() {
        view.showVersion()
    }

    fun onSupportClicked() {
        view.openSupport()
    }

    fun onFeedbackClicked() {
        view.showFeedback()
    }

    fun onTermsClicked() {
        view.showLoginPrompt()
    }

    fun onPrivacyClicked() {
        view.showLicenses()
    }

    fun onClearCacheClicked() {
        // The click is tracked whether or not the user confirms.
        view.confirmClearDownloads(onConfirm = { clearDownloads() })
        analyticsTracker.trackClearCacheClicked()
    }

    // Unmarks every tracklist, as logout does; the download sync then deletes the downloaded
    // tracks' rows and files and cancels their pending work.
    private fun clearDownloads() {
        disposables.add(
            rxCompletable { deleteAllDownloadsUseCase.markAsDownloaded() }
                .subscribeOn(schedulerProvider.io())
                .observeOn(schedulerProvider.ui())
                .subscribe({ view.showCacheCleared() }, { Timber.e(it) })
        )
    }

    // Stops pending work, including an unfinished logout or server update, without reporting it to
    // the view.
    fun detachView() {
        disposables.clear()
    }

    private fun saveStreamQuality(selectedQuality: StreamQuality) {
        // The local preference and label change first, without waiting for the server. A failed
        // server update is only logged and does not roll back the local choice.
        preferencesManager.saveStreamQuality(selectedQuality)
        view.setStreamQuality(selectedQuality)
        // No observeOn is applied, so the success callback, which only sends analytics, is not
        // moved to the UI scheduler.
        disposables.add(
            accountApi.updateUserPreferences(
                UserPreferences(
                    locale = localeProvider.userLocale,
                    qualityValue = selectedQuality.raw
                )
            )
                .subscribeOn(schedulerProvider.io())
                .subscribe({
                    analyticsTracker.trackStreamQualityChanged(selectedQuality.raw)
                }, {
                    Timber.e(it)
                })
        )
    }

    private fun changeDownloadQuality(selectedQuality: StreamQuality) {
        // Picking the current download quality does nothing.
        if (selectedQuality != preferencesManager.downloadQuality) {
            disposables.add(
                tracksScheduledForDownloadRepository.getScheduledTracks()
                    .subscribeOn(schedulerProvider.io())
                    .observeOn(schedulerProvider.ui())
                    .subscribe(
                        {
                            // Existing scheduled tracks need confirmation. Declining keeps the old
                            // quality, and accepting saves it and starts a sync tagged as a
                            // quality change.
                            if (it.isNotEmpty()) {
                                // Existing downloads have to be fetched again in the new quality
                                view.confirmQualityChange {
                                    saveQualityPreference(selectedQuality)
                                    downloadsRepository.doSync(SyncReferrer.ChangeQuality)
                                }
                            } else {
                                // With nothing scheduled the new quality is saved without a dialog
                                // or sync.
                                saveQualityPreference(selectedQuality)
                            }
                        },
                        {
                            Timber.e("An error occurred when changing download quality: $it")
                        }
                    )
            )
        }
    }

    private fun saveQualityPreference(selectedQuality: StreamQuality) {
        // The previous quality is read before saving, so analytics receives both the old and the
        // new value.
        val previousQuality = preferencesManager.downloadQuality
        analyticsTracker.trackDownloadQualityChanged(selectedQuality.raw, previousQuality.raw)
        preferencesManager.saveDownloadQuality(selectedQuality)
        view.setDownloadQualityLabel(selectedQuality)
    }

    // Reports whether any tracks are scheduled, using only the first emission. take(1) ends the
    // subscription after that. If the stream fails first, the callback never runs and the error is
    // only logged.
    private fun observeDownloadCount(then: (Boolean) -> Unit) {
        disposables.add(tracksScheduledForDownloadRepository.getScheduledTracksFlowable()
            .subscribeOn(schedulerProvider.io())
            .observeOn(schedulerProvider.ui())
            .take(1L)
            .subscribe(
                { tracks ->
                    then(tracks.isNotEmpty())
                },
                {
                    Timber.d(it, "Error happened while checking the user's download count.")
                }
            )
        )
    }

    fun onLogoutClicked() {
        // A failure reading downloads means no logout dialog is shown.
        observeDownloadCount { hasDownloads ->
            view.showLogoutDialog(hasDownloads) {
                onConfirmLogoutClicked()
            }
        }
    }

    // Every step depends on the one before it. If the revoke fails, nothing local is cleared, the
    // error goes to the view and logout is not run.
    private fun onConfirmLogoutClicked() {

        // Revoke the token, then clear the local user data before cleaning up the session
        disposables.add(credentialStorage.getAccessTokenObservable()
            .subscribeOn(schedulerProvider.io())
            .switchMap { fenrenexAPIService.revokeToken(it).subscribeOn(schedulerProvider.io()) }
            .flatMap { collectionTracksRepository.clearAll().andThen(Observable.just(it)) }
            .flatMap { recordingRepository.clearAll().andThen(Observable.just(it)) }
            .flatMap { playlistRepository.clearAll().andThen(Observable.just(it)) }
            .flatMap { belsaTix.clear().andThen(Observable.just(it)) }
            .observeOn(schedulerProvider.ui())
            .doOnSubscribe { view.showLoadingIndicator() }
            .doOnNext { view.hideLoadingIndicator() }
            .doOnError { Timber.i(it) }
            .subscribe(
                {
                    // Runs once per value reaching the end of the chain. switchMap drops the
                    // revoke of an earlier token if a new token arrives before that revoke emits.
                    cleanupOnLogoutUseCase.logout(view)
                },
                {
                    view.hideLoadingIndicator()
                    view.onError(it.asRetrofitException())
                }
            )
        )
    }

    // Screen contract the presenter drives. Dialog methods take callbacks that the presenter
    // relies on being called only when the user confirms or cancels.
    interface SettingsView : RetrofitErrorCallback {

        fun showEmptyState()
        fun bindUser(user: FenrenexUser)
        fun setThemeLabel(theme: ThemeMode)
        fun pickTheme(theme: ThemeMode, callback: (ThemeMode) -> Unit)
        fun pickStreamQuality(quality: StreamQuality, callback: (StreamQuality) -> Unit)
        fun pickDownloadQuality(quality: StreamQuality, callback: (StreamQuality) -> Unit)
        fun setStreamQuality(quality: StreamQuality)
        fun setDownloadQualityLabel(quality: StreamQuality)
        fun setAccountName(accountName: String)
        fun showLoginPrompt()
        fun showVersion()
        fun openSupport()
        fun showFeedback()
        fun showSubscribedPlan(subscribed: Boolean)
        fun showCacheCleared()
        fun showLoadingIndicator()
        fun hideLoadingIndicator()
        fun showLogoutDialog(hasDownloads: Boolean, onConfirm: () -> Unit)
        fun showRenewalInfo(endsAt: Date?, subscriptionType: SubscriptionType)
        fun showCanceledPlan(endsAt: Date?, subscriptionType: SubscriptionType)
        fun hideSubscriptionInfo()
        fun setPlanVisible(canSubscribe: Boolean)
        fun setVoucherVisible(canRedeem: Boolean)
        fun setUpgradeVisible(canUpgrade: Boolean)
        fun setLoginEmailVisible(emailVisible: Boolean)
        fun hideSocialLogin()
        fun showSocialLogin()
        fun showLicenses()
        fun confirmQualityChange(onConfirm: () -> Unit)
        /**
         * onCancel defaults to a no-op, so callers that pass only onConfirm simply leave things
         * unchanged when the user cancels.
         */
        fun confirmClearDownloads(onConfirm: () -> Unit, onCancel: () -> Unit = {})
        fun showConfirmAppRestartDialog(onConfirm: () -> Unit, onCancel: () -> Unit = {})
        fun restartApp()
        /**
         * settingId is the string resource used as the preference key, such as
         * R.string.keyPreferenceScreenDimensions.
         */
        fun setSwitchState(settingId: Int, enabled: Boolean)
    }
}
