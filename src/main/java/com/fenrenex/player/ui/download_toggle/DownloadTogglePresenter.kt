/*
 * Drives a playlist's download switch. While a view is attached, it watches the provider's enabled
 * flag and its total and finished download counts, turns them into NotDownloaded, Downloaded or
 * DownloadRunning states and renders each one on the view. Turning the switch on runs a one-shot
 * feature-flag check, then a connectivity check, then a cellular dialog if needed, before saving
 * enabled as true. Turning it off asks the view to confirm first. attachView must run before any
 * call that reaches the view, and playbackData only feeds analytics.
 */
package com.fenrenex.player.ui.download_toggle

import io.reactivex.disposables.CompositeDisposable
import app.device.AnalyticsTracker
import app.base.RetrofitErrorCallback
import com.fenrenex.app.util.scheduler.BaseSchedulerProvider
import com.fenrenex.models.domain.FavoriteType
import com.fenrenex.player.model.PlaybackData
import downloads.DownloadDataProvider
import featureflags.FeatureFlagsRepository
import app.features.FeatureFlags
import androidx.viewbinding.ViewBinding
import downloads.DownloadChangeListener
import app.downloads.DownloadPreferences
import presenters.DownloadTogglePresenterContract
import timber.log.Timber

class DownloadTogglePresenter(
    private val featureFlags: FeatureFlagsRepository,
    private val downloadsPreferencesManager: DownloadPreferences,
    private val downloadDataProvider: DownloadDataProvider,
    private val schedulerProvider: BaseSchedulerProvider,
    private val analyticsTracker: AnalyticsTracker
) : DownloadTogglePresenterContract {

    /**
     * The presenter drives the switch only through these calls; toggleSwitch is what reverts it
     * when enabling is refused.
     */
    interface DownloadToggleMvpView : RetrofitErrorCallback {
        val binding: ViewBinding
        fun isOnWifi(): Boolean
        fun showMobileDataDialog(
            action: () -> Unit,
            cancelAction: () -> Unit
        )
        fun showMobileDataWarning(
            action: () -> Unit,
            cancelAction: () -> Unit,
        )
        fun requestNotificationPermission()
        fun showNotDownloaded()
        fun showDownloadStarted()
        fun showDownloaded()
        fun showDownloadRunning(downloadedTrackIds: List<String>)
        fun setDownloadSwitchState(checked: Boolean)
        fun isConnected(): Boolean
        fun showNoConnection()
        fun showDisabledState()
        fun replayLastStatus()
        fun showCellularBanner()
        fun setWithoutInvokingChangeListener(isChecked: Boolean)
        fun toggleSwitch()
    }

    sealed class DownloadToggleState {
        object NotDownloaded : DownloadToggleState()
        object Downloaded : DownloadToggleState()
        data class DownloadRunning(val downloadedTrackIds: List<String>) : DownloadToggleState()
    }

    /**
     * Stays null until the first updateState call, so restoreState has nothing to replay before
     * then.
     */
    private var state: DownloadToggleState? = null
    /**
     * lateinit: any path that touches view before attachView throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var view: DownloadToggleMvpView
    /**
     * Optional; while unset, applyDownloadEnabled still saves and notifies but skips analytics.
     */
    lateinit var playbackData: PlaybackData
    private var downloadChangeListener: DownloadChangeListener? = null
    /**
     * Holds the feature-flag lookups and is cleared only in dispose.
     */
    private val disposables = CompositeDisposable()
    /**
     * Holds the two per-view streams; cleared on every attachView so that reattaching never
     * doubles the subscriptions.
     */
    private val viewDisposables = CompositeDisposable()

    /**
     * The state is stored before it is rendered, so a cancelled disable can re-render it later.
     */
    private fun updateState(newState: DownloadToggleState) {
        state = newState
        when (newState) {
            is DownloadToggleState.Downloaded -> view.showDownloaded()
            is DownloadToggleState.NotDownloaded -> view.showNotDownloaded()
            is DownloadToggleState.DownloadRunning -> view.showDownloadRunning(newState.downloadedTrackIds)
        }
    }

    /**
     * No local copy; reads and writes go straight to the provider.
     */
    var favoriteType: FavoriteType
        get() = downloadDataProvider.favoriteType
        set(value) {
            downloadDataProvider.favoriteType = value
        }

    var playlistId: String
        get() = downloadDataProvider.playlistId
        set(value) {
            downloadDataProvider.playlistId = value
        }

    /**
     * Enabling finishes asynchronously after the flag lookup, while disabling waits for the user's
     * answer to the warning.
     */
    fun setDownloadsEnabled(enabled: Boolean) {
        if (enabled) {
            observeFeatureFlagsAndEnable()
        } else {
            handleDownloadsDisabledRequest()
        }
    }

    /**
     * Only an unchecked value is mirrored onto the switch; a checked value is ignored here.
     */
    override fun onDownloadStateChanged(checked: Boolean) {
        if (!checked) {
            view.setDownloadSwitchState(checked)
        }
    }

    fun setDownloadChangeListener(downloadChangeListener: DownloadChangeListener) {
        this.downloadChangeListener = downloadChangeListener
    }

    override fun dispose() {
        viewDisposables.clear()
        disposables.clear()
    }

    /**
     * In the second stream, each counts emission replaces the inner enabled subscription, so
     * counts pass only on enabled emissions that are true and are resent each time enabled emits
     * true again.
     */
    override fun attachView(view: DownloadToggleMvpView) {
        this.view = view
        viewDisposables.clear()

        // Switch accordingly if enabled or disabled
        downloadDataProvider.enabled
            .subscribeOn(schedulerProvider.io())
            .observeOn(schedulerProvider.ui())
            .subscribe({ view.onSwitchChanged(it) }, this::onDownloadsEnabledError)
            .let { viewDisposables.add(it) }

        // Listen to changes on total and finished downloads and switch to the enabled value.
        // The counts are only passed on while enabled is true, otherwise they are ignored.
        downloadDataProvider.totalAndDownloadedIds
            .subscribeOn(schedulerProvider.io())
            .observeOn(schedulerProvider.io())
            .switchMap { totalAndFinishedDownloads ->
                downloadDataProvider.enabled
                    .filter { it }
                    .map { totalAndFinishedDownloads }
            }
            .subscribeOn(schedulerProvider.io())
            .observeOn(schedulerProvider.ui())
            .subscribe(this::updateStateFromCounts, this::onCountsError)
            .let { viewDisposables.add(it) }
    }

    /**
     * A checked value only moves the switch silently, and the counts stream sets the state; an
     * unchecked value sets NotDownloaded directly.
     */
    private fun DownloadToggleMvpView.onSwitchChanged(isChecked: Boolean) {
        if (isChecked) {
            setWithoutInvokingChangeListener(true)
        } else {
            updateState(DownloadToggleState.NotDownloaded)
        }
    }

    /**
     * Total 5 with 5 ids gives Downloaded; total 5 with 3 ids gives DownloadRunning of those 3;
     * total 0 with no ids gives DownloadRunning of an empty list, because Downloaded needs total >
     * 0.
     */
    private fun updateStateFromCounts(totalAndFinishedDownloads: Pair<Int, List<String>>) {
        val (totalDownloads, finishedDownloads) = totalAndFinishedDownloads
        if (totalDownloads - finishedDownloads.size == 0 && totalDownloads > 0) updateState(
            DownloadToggleState.Downloaded
        ) else updateState(DownloadToggleState.DownloadRunning(finishedDownloads))
    }

    private fun onDownloadsEnabledError(throwable: Throwable) {
        Timber.d(throwable, "Error happened checking if downloads is enabled")
    }

    private fun onCountsError(throwable: Throwable) {
        Timber.d(throwable, "Error happened getting total and finished downloads")
    }

    /**
     * Confirming saves enabled as false; cancelling re-renders the stored state so the switch
     * returns to match it.
     */
    private fun handleDownloadsDisabledRequest() {
        view.showMobileDataWarning(
            this::disableDownloads,
            this::restoreState
        )
    }

    private fun disableDownloads(){
        applyDownloadEnabled(false)
    }

    private fun restoreState(){
        // Without a stored state, nothing happens.
        state?.let { updateState(it) }
    }

    private fun observeFeatureFlagsAndEnable() {
        // take(1) handles only the first flag value, so each enable request reads the flags once.
        featureFlags.get()
            .take(1L)
            .subscribeOn(schedulerProvider.io())
            .observeOn(schedulerProvider.ui())
            .subscribe(
                { featureFlags -> onFeatureFlagsLoaded(featureFlags) },
                { onFeatureFlagsError(it) }
            ).let { disposables.add(it) }
    }

    private fun onFeatureFlagsLoaded(featureFlags: FeatureFlags) {
        if (featureFlags.isOfflineListeningOn) handleConnectionState() else showDisabled()
    }

    private fun onFeatureFlagsError(throwable: Throwable) {
        Timber.e(throwable, "Error happened getting feature flags.")
        // On a failure, the switch flips back because enabling did not happen.
        view.toggleSwitch()
    }

    private fun handleConnectionState() {
        if (view.isConnected()) {
            startDownloadFlow()
        } else {
            // When offline, the switch is reverted before the no-connection message appears.
            view.toggleSwitch()
            view.showNoConnection()
        }
    }

    private fun showDisabled() {
        view.showDisabledState()
        view.toggleSwitch()
    }

    /**
     * A null cellular preference while off Wi-Fi opens the dialog. Otherwise downloads are enabled
     * at once, and a preference of false while off Wi-Fi also shows the banner. A preference of
     * true, or being on Wi-Fi, shows no banner.
     */
    private fun startDownloadFlow() {
        val showsCellularWarning = needsCellularWarning()
        if (showsCellularWarning) {
            view.showMobileDataDialog(
                createCellularAllowAction(),
                createCellularCancelAction()
            )
        } else {
            applyDownloadEnabled(true)
            if (!view.isOnWifi() && downloadsPreferencesManager.downloadUsingCellular != true) {
                view.showCellularBanner()
            }
        }
    }

    /**
     * Declining cellular still enables downloads, but it stores false, so the check below shows
     * the banner while the device is off Wi-Fi.
     */
    private fun createCellularCancelAction(): () -> Unit = {
        view.replayLastStatus()
        analyticsTracker.trackSettingChanged(false, DOWNLOADING_WHILE_ON_MOBILE_DATA)
        downloadsPreferencesManager.saveDownloadUsingCellular(false)
        applyDownloadEnabled(true)
        if (!view.isOnWifi() && downloadsPreferencesManager.downloadUsingCellular != true) {
            view.showCellularBanner()
        }
    }

    /**
     * Accepting stores true, so later enables skip both the dialog and the banner.
     */
    private fun createCellularAllowAction(): () -> Unit = {
        analyticsTracker.trackSettingChanged(true, DOWNLOADING_WHILE_ON_MOBILE_DATA)
        downloadsPreferencesManager.saveDownloadUsingCellular(true)
        applyDownloadEnabled(true)
    }

    private fun applyDownloadEnabled(enabled: Boolean) {
        // The save is started on io and its result is not observed or kept, so the listener call
        // below can run before the save completes.
        downloadDataProvider.saveEnabled(enabled)
            .subscribeOn(schedulerProvider.io())
            .subscribe()

        downloadChangeListener?.onDownloadStateChanged(enabled)

        if (enabled) {
            requestNotificationPermissionIfNeeded()
            view.showDownloadStarted()
        }

        // Everything above runs even without playbackData; only the analytics below need it.
        if (!::playbackData.isInitialized) return

        if (enabled) {
            analyticsTracker.trackDownloadEnabled(
                playbackData.toPlaybackPlaylist().size(),
                playbackData.contextInfo,
                downloadsPreferencesManager.downloadQuality.raw,
                downloadsPreferencesManager.downloadUsingCellular ?: false
            )
        } else {
            analyticsTracker.trackDownloadDisabled(
                playbackData.toPlaybackPlaylist().size(),
                playbackData.contextInfo,
                downloadsPreferencesManager.downloadQuality.raw
            )
        }
    }

    /**
     * True only when no cellular choice is stored yet and the device is not on Wi-Fi.
     */
    private fun needsCellularWarning(): Boolean =
        downloadsPreferencesManager.downloadUsingCellular == null && !view.isOnWifi()

    private fun requestNotificationPermissionIfNeeded() {
        // The flag records that the user was asked, not the user's answer, so the request is made
        // at most once.
        val isPermissionGranted = downloadsPreferencesManager.alreadyAskedForDownloadsNotificationPermission
        if (!isPermissionGranted) {
            view.requestNotificationPermission()
            downloadsPreferencesManager.saveAskedForDownloadsNotificationPermission()
        }
    }

    companion object {
        /**
         * Setting name passed to trackSettingChanged for both cellular dialog answers.
         */
        private const val DOWNLOADING_WHILE_ON_MOBILE_DATA = "DownloadingWhileOnMobileData"
    }
}
