/*
 * Drives a playlist's download switch and its label. On bind it subscribes to the data provider's
 * enabled flag and download counts. On a user toggle it runs a chain of checks before turning
 * downloads on or off. Turning on passes feature flags, connectivity and a stored cellular choice,
 * where a failed check flips the switch back and an unset choice off Wi-Fi opens a dialog whose
 * callbacks finish the job, while turning off asks for confirmation first. Every accepted change
 * goes through enableDownloadsAndNotifyListener. All subscriptions share one CompositeDisposable,
 * and bindView must run before any toggle handler because view is lateinit.
 */
package com.fenrenex.app.downloads

import android.content.Context
import com.fenrenex.app.analytics.BaseAnalyticsTracker
import com.fenrenex.app.features.Presenter
import com.fenrenex.app.di.view.AppContext
import com.fenrenex.app.di.view.PerView
import com.fenrenex.app.favorites.FavoriteType
import com.fenrenex.app.featureflags.data.FeatureFlagsRepository
import com.fenrenex.app.player.model.PlaybackData
import com.fenrenex.app.ui.view.favorite_button.FavoriteStateChangeListener
import com.fenrenex.app.util.PreferencesManager
import com.fenrenex.app.util.scheduler.BaseSchedulerProvider
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import timber.log.Timber
import javax.inject.Inject

@PerView
class DownloadTogglePresenter @Inject constructor(
    private val featureFlags: FeatureFlagsRepository,
    private val preferencesManager: PreferencesManager,
    private val playlistDataProvider: PlaylistDownloadDataProvider,
    private val schedulerProvider: BaseSchedulerProvider,
    private val analyticsTracker: BaseAnalyticsTracker,
    @AppContext private val appContext: Context
) : Presenter<DownloadTogglePresenter.View>, FavoriteStateChangeListener {
    /**
     * Network state is asked of the view (isConnected, isWifiOn) at the moment each decision is
     * made, not cached by the presenter.
     */
    interface View : Presenter.View {
        fun setDownloadSwitchState(value: Boolean)
        fun setWithoutInvokingChangeListener(value: Boolean)
        fun toggleWithoutInvokingChangeListener()
        fun showDownloadForbiddenMessage()
        fun isConnected(): Boolean
        fun isWifiOn(): Boolean
        fun showOperationIsNotAvailableInOfflineError()
        fun showDownloadUsingCellularDialog(onDownloadConfirmed: () -> Unit, onDownloadCancelled: () -> Unit)
        fun showDownloadsWillBeResumedOverWifi()
        fun showDownloadLabel()
        fun showDownloadedLabel()
        fun showDownloadingLabel()
        fun showConfirmDeletionDialog(onDeleteConfirmed: () -> Unit, onDeleteCancelled: () -> Unit)
    }

    /**
     * In getTotalAndFinishedDownloads the pair's first value is read as the total and the second
     * as the finished count.
     */
    interface DownloadToggleDataProvider {
        fun setDownloadEnabled(enabled: Boolean): Completable
        fun isDownloadEnabled(): Observable<Boolean>
        fun getTotalAndFinishedDownloads(): Observable<Pair<Int, Int>>
    }

    companion object {
        const val MOBILE_DATA_DOWNLOAD_REASON = "DownloadingWhileOnMobileData"
    }

    /**
     * Nothing is held here; reads and writes pass straight through to the playlist data provider,
     * as with favoriteType below.
     */
    var playlistId: String
        get() = playlistDataProvider.playlistId
        set(playlistId) {
            playlistDataProvider.playlistId = playlistId
        }

    var favoriteType: FavoriteType
        get() = playlistDataProvider.favoriteType
        set(type) {
            playlistDataProvider.favoriteType = type
        }

    /**
     * Read only for analytics when downloads are enabled or disabled, so it must be set before a
     * toggle completes or the lateinit access throws.
     */
    lateinit var playbackData: PlaybackData

    private val disposable = CompositeDisposable()
    private lateinit var view: DownloadTogglePresenter.View
    private var downloadToggleChangeListener: DownloadToggleChangeListener? = null

    override fun bindView(view: DownloadTogglePresenter.View) {
        this.view = view
        // A true value turns the switch on silently, while false only shows the Download label and
        // does not turn the switch off.
        val enabledDisposable = playlistDataProvider.isDownloadEnabled()
                .subscribeOn(schedulerProvider.io())
                .observeOn(schedulerProvider.ui())
                .subscribe({
                    if (it) {
                        view.setWithoutInvokingChangeListener(true)
                    } else {
                        view.showDownloadLabel()
                    }
                }, {
                    Timber.e(it, "Error happened checking if downloads is enabled")
                })
        disposable.add(enabledDisposable)

        // switchMap re-emits each counts pair only while the enabled stream emits true; a newer
        // pair drops the previous inner subscription.
        val totalDisposable = playlistDataProvider.getTotalAndFinishedDownloads()
                .subscribeOn(schedulerProvider.io())
                .observeOn(schedulerProvider.io())
                .switchMap { totalAndFinishedDownloads ->
                    playlistDataProvider.isDownloadEnabled()
                            .filter { it }
                            .map { totalAndFinishedDownloads }
                }
                .subscribeOn(schedulerProvider.io())
                .observeOn(schedulerProvider.ui())
                .subscribe({ totalAndFinishedDownloads ->
                    val total = totalAndFinishedDownloads.first
                    val finished = totalAndFinishedDownloads.second
                    // With total 5 and finished 5 the label is Downloaded, and with 5 and 3 it is
                    // Downloading; with 0 and 0 it is also Downloading, so an empty playlist never
                    // shows Downloaded.
                    if (total - finished == 0 && total > 0) {
                        view.showDownloadedLabel()
                    } else {
                        view.showDownloadingLabel()
                    }
                }, {
                    Timber.e(it, "Error happened getting total and finished downloads")
                })
        disposable.add(totalDisposable)
    }

    fun onToggleChanged(value: Boolean) {
        if (value) {
            onToggleOn()
        } else {
            onToggleOff()
        }
    }

    private fun onToggleOn() {
        // Flags are fetched on every switch-on, so a change to offline listening takes effect on
        // the next toggle.
        val flagsDisposable = featureFlags.get()
                .subscribeOn(schedulerProvider.io())
                .observeOn(schedulerProvider.ui())
                .subscribe(
                        { featureFlags ->
                            if (featureFlags.isOfflineListeningOn()) {
                                onDownloadFeatureOn()
                            } else {
                                onDownloadFeatureOff()
                            }
                        },
                        {
                            Timber.e(it, "Error happened getting feature flags.")
                            // A flag lookup failure reverts the switch the user just turned on.
                            view.toggleWithoutInvokingChangeListener()
                        }
                )
        disposable.add(flagsDisposable)
    }

    private fun onToggleOff() {
        // Cancelling turns the switch back on and reports true to the listener without writing
        // anything to the provider.
        view.showConfirmDeletionDialog(onDeleteConfirmed = { enableDownloadsAndNotifyListener(false) }, onDeleteCancelled = {
            view.toggleWithoutInvokingChangeListener()
            downloadToggleChangeListener?.onDownloadToggleChanged(true)
        })
    }

    private fun onDownloadFeatureOff() {
        view.showDownloadForbiddenMessage()
        view.toggleWithoutInvokingChangeListener()
    }

    private fun onDownloadFeatureOn() {
        // Offline, the switch is reverted before the error is shown.
        if (!view.isConnected()) {
            view.toggleWithoutInvokingChangeListener()
            view.showOperationIsNotAvailableInOfflineError()
        } else {
            val preference = preferencesManager.getDownloadUsingCellular()
            // The dialog appears only when no cellular choice is saved and Wi-Fi is off. Both
            // answers save a choice and still enable downloads, so later toggles take the else
            // branch.
            if (preference == null && !view.isWifiOn()) {
                view.showDownloadUsingCellularDialog(
                        onDownloadConfirmed = {
                            analyticsTracker.trackMobileDataDownloadSetting(true, "DownloadingWhileOnMobileData")
                            preferencesManager.saveDownloadUsingCellular(true)
                            enableDownloadsAndNotifyListener(true)
                        },
                        onDownloadCancelled = {
                            analyticsTracker.trackMobileDataDownloadSetting(false, "DownloadingWhileOnMobileData")
                            preferencesManager.saveDownloadUsingCellular(false)
                            enableDownloadsAndNotifyListener(true)
                            if (!view.isWifiOn() && preferencesManager.getDownloadUsingCellular() != true) {
                                // After a false choice is saved this check passes whenever Wi-Fi
                                // is off, so the user is told downloads wait for Wi-Fi.
                                view.showDownloadsWillBeResumedOverWifi()
                            }
                        }
                )
            } else {
                enableDownloadsAndNotifyListener(true)
                // A saved false, or an unset choice while on Wi-Fi, lands here, and only the
                // former shows the Wi-Fi message when Wi-Fi is off.
                if (!view.isWifiOn() && preferencesManager.getDownloadUsingCellular() != true) {
                    view.showDownloadsWillBeResumedOverWifi()
                }
            }
        }
    }

    private fun enableDownloadsAndNotifyListener(value: Boolean) {
        // The write runs on the io scheduler and is not added to the composite, so unbindView does
        // not cancel it. The listener below is told right away, not after the write completes.
        playlistDataProvider.setDownloadEnabled(value)
                .subscribeOn(schedulerProvider.io())
                .subscribe()
        downloadToggleChangeListener?.onDownloadToggleChanged(value)

        if (value) {
            // An unset cellular choice is reported as false.
            analyticsTracker.trackEnabledDownloads(playbackData.playlist.size,
                    playbackData.contextAnalyticsData,
                    preferencesManager.downloadQuality.raw,
                    preferencesManager.getDownloadUsingCellular() ?: false)
        } else {
            analyticsTracker.trackDisabledDownloads(playbackData.playlist.size, playbackData.contextAnalyticsData, preferencesManager.downloadQuality.raw)
        }
    }

    override fun unbindView() {
        // clear, unlike dispose, leaves the composite usable, so the presenter can be bound again.
        disposable.clear()
    }

    fun setDownloadToggleChangeListener(downloadChangeListener: DownloadToggleChangeListener) {
        downloadToggleChangeListener = downloadChangeListener
    }

    /**
     * Removing the favorite forces the switch off, while adding one leaves the switch as it is.
     */
    override fun onFavoriteStateChanged(value: Boolean) {
        if (!value) {
            view.setDownloadSwitchState(value)
        }
    }
}
