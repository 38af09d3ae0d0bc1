/*
 * Drives a download on/off switch for a tracklist. On bind it subscribes to the provider's enabled
 * flag and download progress to choose which label to show. On user toggles it steps through
 * feature-flag, connectivity, cellular-data and deletion-confirmation checks before saving the new
 * state. Rejected steps flip the switch back through the view, and each accepted change is written
 * to the provider, passed to the optional listener and tracked when playbackData is set. bindView
 * must run before the other handlers, since they all read the lateinit view, and unbindView clears
 * both subscription containers.
 */
package com.fenrenex.app.common.data.downloads.view

import com.fenrenex.app.common.data.downloads.DownloadDataProvider
import com.fenrenex.app.common.data.featureflags.data.FeatureFlagsRepository
import com.fenrenex.app.common.data.model.FavoriteType
import com.fenrenex.app.common.data.prefs.PreferencesManager
import com.fenrenex.app.common.presentation.views.favorite_button.FavoriteStateChangeListener
import com.fenrenex.app.core.analytics.BaseAnalyticsTracker
import com.fenrenex.app.core.di.view.PerView
import com.fenrenex.app.core.player.model.PlaybackData
import com.fenrenex.app.util.scheduler.BaseSchedulerProvider
import com.fenrenex.app.features.Presenter
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import timber.log.Timber
import javax.inject.Inject

/**
 * Also acts as a FavoriteStateChangeListener, so a change in favorite status can switch the toggle
 * off.
 */
@PerView
class DownloadTogglePresenter @Inject constructor(
    private val featureFlags: FeatureFlagsRepository,
    private val preferencesManager: PreferencesManager,
    private val downloadDataProvider: DownloadDataProvider,
    private val schedulerProvider: BaseSchedulerProvider,
    private val analyticsTracker: BaseAnalyticsTracker
) : Presenter<DownloadTogglePresenter.View>, FavoriteStateChangeListener {

    /**
     * Assigned only in bindView; calling any handler before that throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var view: View
    /**
     * Optional: enableDownloadsAndNotifyListener checks isInitialized and skips analytics when
     * this was never assigned.
     */
    lateinit var playbackData: PlaybackData

    /**
     * Holds the one-shot feature-flag lookups from onToggleOn, kept apart from the download-state
     * streams that bindView resets.
     */
    private val featureFlagsDisposable = CompositeDisposable()
    private val downloadStateDisposable = CompositeDisposable()
    /**
     * Null until setDownloadToggleChangeListener is called; every notification uses a safe call,
     * so it is skipped while null.
     */
    private var downloadToggleChangeListener: DownloadToggleChangeListener? = null

    /**
     * Pass-through with no backing field: reads and writes go straight to the provider's
     * tracklistId.
     */
    var playlistId: String
        get() = downloadDataProvider.tracklistId
        set(value) {
            downloadDataProvider.tracklistId = value
        }

    /**
     * Same pass-through pattern for the provider's favoriteType.
     */
    var favoriteType: FavoriteType
        get() = downloadDataProvider.favoriteType
        set(value) {
            downloadDataProvider.favoriteType = value
        }

    override fun bindView(view: View) {
        this.view = view

        // Clearing first drops the streams from an earlier bind, so binding again does not leave
        // two subscriptions updating the view.
        downloadStateDisposable.clear()
        // Runs again on every emission: true turns the switch on silently, false shows the plain
        // download label.
        downloadStateDisposable.add(downloadDataProvider.isDownloadEnabled()
                .subscribeOn(schedulerProvider.io())
                .observeOn(schedulerProvider.ui())
                .subscribe(
                        { isDownloadEnabled ->
                            if (isDownloadEnabled) {
                                view.setWithoutInvokingChangeListener(true)
                            } else {
                                view.showDownloadLabel()
                            }
                        },
                        { throwable -> Timber.e(throwable, "Error happened checking if downloads is enabled") }
                ))

        // switchMap pairs each progress emission with the enabled flag and passes it on only while
        // that flag is true. New progress replaces the previous inner subscription.
        downloadStateDisposable.add(downloadDataProvider.getTotalAndFinishedDownloads()
                .subscribeOn(schedulerProvider.io())
                .observeOn(schedulerProvider.io())
                .switchMap { totalAndFinishedDownloads -> downloadDataProvider.isDownloadEnabled()
                        .filter { it }
                        .map { totalAndFinishedDownloads }
                }
                .subscribeOn(schedulerProvider.io())
                .observeOn(schedulerProvider.ui())
                .subscribe(
                        { totalAndFinishedDownloads ->
                            val total = totalAndFinishedDownloads.first
                            val downloadedTrackIds = totalAndFinishedDownloads.second
                            // Example: total 10 with 10 IDs shows the downloaded label; total 10
                            // with 7 IDs, or total 0 with no IDs, shows the downloading label.
                            if (total - downloadedTrackIds.size == 0 && total > 0) {
                                view.showDownloadedLabel()
                            } else {
                                view.showDownloadingLabel(downloadedTrackIds)
                            }
                        },
                        { throwable -> Timber.e(throwable, "Error happened getting total and finished downloads") }
                ))
    }

    override fun unbindView() {
        // Only clears, so the containers stay usable for the next bindView.
        downloadStateDisposable.clear()
        featureFlagsDisposable.clear()
    }

    fun onToggleChanged(value: Boolean) {
        // Receives the switch's new state after a user change.
        if (value) onToggleOn() else onToggleOff()
    }

    private fun onToggleOn() {
        // take(1) reads the flags once per toggle and does not follow later flag updates.
        featureFlagsDisposable.add(featureFlags.get()
                .take(1)
                .subscribeOn(schedulerProvider.io())
                .observeOn(schedulerProvider.ui())
                .subscribe(
                        { flags ->
                            if (flags.isOfflineListeningOn) {
                                onDownloadFeatureOn()
                            } else {
                                onDownloadFeatureOff()
                            }
                        },
                        { throwable ->
                            Timber.e(throwable, "Error happened getting feature flags.")
                            // On error the switch is flipped back, so it never shows on while
                            // nothing was enabled.
                            view.toggleWithoutInvokingChangeListener()
                        }
                ))
    }

    private fun onToggleOff() {
        // Confirming turns downloads off. Cancelling restores the switch and tells the listener
        // that downloads stay on.
        view.showConfirmDeletionDialog({ enableDownloadsAndNotifyListener(false) }, {
            view.refreshDisplayedDownloadState()
            view.toggleWithoutInvokingChangeListener()
            downloadToggleChangeListener?.onDownloadToggleChanged(true)
        })
    }

    private fun onDownloadFeatureOff() {
        // With the feature off, no download state is written; the switch only returns to off.
        view.showDownloadForbiddenMessage()
        view.toggleWithoutInvokingChangeListener()
    }

    private fun onDownloadFeatureOn() {
        // When offline, the switch is reverted and nothing is saved to the provider.
        if (view.isConnected()) {
            startDownloadingIfApplicable()
        } else {
            view.toggleWithoutInvokingChangeListener()
            view.showOperationIsNotAvailableOfflineError()
        }
    }

    private fun startDownloadingIfApplicable() {
        // The dialog appears only while no cellular choice is stored; once either answer is saved,
        // later toggles skip it.
        if (isOnMobileDataAndDownloadUsingCellularWasNeverSet()) {
            view.showDownloadUsingCellularDialog(
                    onDownloadConfirmed = onDownloadConfirmed(),
                    onDownloadCancelled = onDownloadCancelled())
        } else {
            enableDownloadsAndNotifyListener(true)
            // Downloads are enabled even here; off Wi-Fi, a preference that is not true only adds
            // the notice that downloading waits for Wi-Fi.
            if (!view.isWifiOn() && preferencesManager.getDownloadUsingCellular() != true) {
                view.showDownloadsWillBeResumedOverWifi()
            }
        }
    }

    /**
     * Returns a lambda for the dialog: it records the approval in analytics and preferences, then
     * enables downloads.
     */
    private fun onDownloadConfirmed(): () -> Unit {
        return {
            analyticsTracker.trackMobileDataDownloadSetting(true, MOBILE_DATA_DOWNLOAD_REASON)
            preferencesManager.saveDownloadUsingCellular(true)
            enableDownloadsAndNotifyListener(true)
        }
    }

    /**
     * Declining cellular still enables downloads; only the stored preference becomes false.
     */
    private fun onDownloadCancelled(): () -> Unit {
        return {
            view.refreshDisplayedDownloadState()

            analyticsTracker.trackMobileDataDownloadSetting(false, MOBILE_DATA_DOWNLOAD_REASON)
            preferencesManager.saveDownloadUsingCellular(false)
            enableDownloadsAndNotifyListener(true)

            // false was just saved, so this shows the Wi-Fi notice whenever Wi-Fi is off at this
            // moment.
            if (!view.isWifiOn() && preferencesManager.getDownloadUsingCellular() != true) {
                view.showDownloadsWillBeResumedOverWifi()
            }
        }
    }

    /**
     * Example: preference null with Wi-Fi off gives true; a stored false or true gives false
     * whatever the Wi-Fi state.
     */
    private fun isOnMobileDataAndDownloadUsingCellularWasNeverSet(): Boolean {
        return preferencesManager.getDownloadUsingCellular() == null &&
                !view.isWifiOn()
    }

    private fun enableDownloadsAndNotifyListener(value: Boolean) {
        // The write is started on the io scheduler and its Disposable is added to neither
        // container, so unbindView does not stop it. The listener below is told straight away,
        // without waiting for the write to complete.
        downloadDataProvider.setDownloadEnabled(value)
                .subscribeOn(schedulerProvider.io())
                .subscribe()

        downloadToggleChangeListener?.onDownloadToggleChanged(value)

        // Analytics needs the playlist size and context, so without playbackData only the write
        // and the notification happen.
        if (!this::playbackData.isInitialized) {
            return
        }

        if (value) {
            // An unset cellular preference is reported as false.
            analyticsTracker.trackPressedEnabledDownloads(
                    playbackData.playlist.size(),
                    playbackData.contextAnalyticsData,
                    preferencesManager.getDownloadQuality().raw,
                    preferencesManager.getDownloadUsingCellular() ?: false)
        } else {
            analyticsTracker.trackPressedDisabledDownloads(
                    playbackData.playlist.size(),
                    playbackData.contextAnalyticsData,
                    preferencesManager.getDownloadQuality().raw)
        }
    }

    /**
     * Only one listener is held; a new call replaces the previous one.
     */
    fun setDownloadToggleChangeListener(downloadChangeListener: DownloadToggleChangeListener) {
        this.downloadToggleChangeListener = downloadChangeListener
    }

    /**
     * Switches the download toggle off when the item is no longer a favorite.
     */
    override fun onFavoriteStateChanged(value: Boolean) {
        // true is ignored, so becoming a favorite never turns downloads on.
        if (!value) {
            view.setDownloadSwitchState(value)
        }
    }

    /**
     * The revert and sync paths use the two WithoutInvokingChangeListener methods;
     * setDownloadSwitchState is used only for favorite changes.
     */
    interface View : Presenter.View {

        fun showDownloadUsingCellularDialog(onDownloadConfirmed: () -> Unit, onDownloadCancelled: () -> Unit)

        fun showOperationIsNotAvailableOfflineError()

        fun showDownloadForbiddenMessage()

        fun showDownloadsWillBeResumedOverWifi()

        fun isConnected(): Boolean

        fun isWifiOn(): Boolean

        fun showDownloadingLabel(downloadedTrackIds: List<String>)

        fun showDownloadLabel()

        fun showDownloadedLabel()

        fun setDownloadSwitchState(value: Boolean)

        fun refreshDisplayedDownloadState()

        fun toggleWithoutInvokingChangeListener()

        fun setWithoutInvokingChangeListener(value: Boolean)

        fun showConfirmDeletionDialog(onDeleteConfirmed: () -> Unit, onDeleteCancelled: () -> Unit)
    }

    /**
     * Lists the members the presenter calls on its provider: tracklistId and favoriteType
     * accessors, progress and enabled-flag streams, and a Completable setter.
     */
    interface DownloadToggleDataProvider {

        var tracklistId: String

        var favoriteType: FavoriteType

        /**
         * Used in bindView with first as the total track count and second as the IDs of finished
         * tracks.
         */
        fun getTotalAndFinishedDownloads(): Observable<Pair<Int, List<String>>>

        fun isDownloadEnabled(): Observable<Boolean>

        fun setDownloadEnabled(enabled: Boolean): Completable
    }

    companion object {
        /**
         * Sent as the reason with both analytics events from the cellular dialog, whether the user
         * allows or declines.
         */
        const val MOBILE_DATA_DOWNLOAD_REASON = "DownloadingWhileOnMobileData"
    }
}
