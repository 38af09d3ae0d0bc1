/*
 * Draws a playlist download toggle and serves as the view side of DownloadTogglePresenter. It
 * forwards the playlist id, favorite type and playback data to the presenter. It also attaches
 * itself to the presenter whenever it is shown or given a playlist. A click flips a local
 * downloadActive flag, redraws the background and, unless suppressed, reports the new value to the
 * presenter. The presenter calls back into the show methods to draw download progress and the
 * final state. It also calls them to raise confirm dialogs, snackbars and a notification
 * permission request. Detaching from the window disposes the presenter.
 */
package com.fenrenex.player.ui.download_toggle

import links.Navigator
import app.base.inflaterFromView
import app.common.ConfirmDialog
import app.common.PermissionManager
import app.resources3.ActivityProvider
import ui.binding.LoadingOverlayBinding
import views.ViewEntryPointProvider
import android.Manifest
import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import com.fenrenex.core.shared.snackbar.FenrenexSnackbar
import com.fenrenex.core.shared.snackbar.SnackbarCoordinator
import com.fenrenex.core.shared.snackbar.SnackbarType
import com.fenrenex.core.util.DeviceUtil
import com.fenrenex.models.domain.FavoriteType
import com.fenrenex.network.errors.RetrofitException
import com.fenrenex.player.model.PlaybackData
import javax.inject.Inject
import resources.R

/**
 * Toggle used to switch downloading of a playlist on and off.
 * Setting [playlistId] hands the id to the presenter and attaches this view to it.
 */
open class PlaylistDownloadButtonView(context: Context, attributeSet: AttributeSet) : ConstraintLayout(context, attributeSet), DownloadTogglePresenter.DownloadToggleMvpView {

    /**
     * Injection runs in init so the lateinit fields are set before any setter or callback uses
     * them. The application context must implement ViewEntryPointProvider, or this cast
     * throws.
     */
    init {
        (context.applicationContext as ViewEntryPointProvider).viewEntryPoint(context).inject(this)
    }

    @Inject
    lateinit var dialogUtils: ConfirmDialog

    @Inject
    lateinit var permissionUtils: PermissionManager

    @Inject
    lateinit var capacitorActivityProvider: ActivityProvider

    @Inject
    lateinit var appNavigator: Navigator

    /**
     * Mirrors what the toggle shows. Clicks invert it, and updateToggleBackground picks the
     * drawable from it.
     */
    private var downloadActive = false

    @Inject
    lateinit var presenter: DownloadTogglePresenter

    /**
     * Cleared only during setWithoutInvokingChangeListener, so state pushed from the presenter is
     * not sent back to it as a user change.
     */
    private var notifyPresenter = true

    /**
     * Assigning an id also attaches this view to the presenter through loadPlaylist. Reading the
     * id goes straight to the presenter.
     */
    var playlistId: String
        get() = presenter.playlistId
        set(value) {
            loadPlaylist(value)
        }

    var favoriteType: FavoriteType
        get() = presenter.favoriteType
        set(value) {
            presenter.favoriteType = value
        }

    var playbackData: PlaybackData
        get() =
            presenter.playbackData
        set(value) {
            presenter.playbackData = value
            // The secondary indicator's maximum is the playlist's track count. For example, with
            // 12 tracks and 4 downloaded, showDownloadRunning draws progress 4 out of 12.
            binding.secondaryIndicator.max = value.toPlaybackPlaylist().size()
        }

    override fun setEnabled(enabled: Boolean) {
        super.setEnabled(enabled)
        // The click listener is on actionButton, so disabling only the layout would leave the
        // button clickable.
        binding.actionButton.isEnabled = enabled
    }


    override fun setDownloadSwitchState(isDownloadActive: Boolean) {
        setIsDownloadActiveValue(isDownloadActive)
    }

    /**
     * The binding is inflated into this layout on first access, and every indicator or background
     * update goes through it.
     */
    override val binding: LoadingOverlayBinding by lazy { LoadingOverlayBinding.inflate(inflaterFromView(), this, true) }

    override fun showDisabledState() {
        // The cast throws unless the view's context is an AppCompatActivity.
        appNavigator.detachFragment(context as AppCompatActivity)
    }


    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Attaching can happen more than once, because setVisibility also re-runs this setup.
        setupClickListener()
    }

    override fun onDetachedFromWindow() {
        // The presenter is disposed before the superclass detaches.
        presenter.dispose()

        super.onDetachedFromWindow()
    }

    override fun setVisibility(visibility: Int) {
        super.setVisibility(visibility)
        setupClickListener()
    }

    /**
     * The flag is restored right after the update, so later clicks notify the presenter again.
     */
    override fun setWithoutInvokingChangeListener(isDownloadActive: Boolean) {
        notifyPresenter = false
        setIsDownloadActiveValue(isDownloadActive)
        notifyPresenter = true
    }

    /**
     * INVISIBLE still counts as visible, so only GONE prevents attaching to the presenter.
     */
    open fun isViewVisible(): Boolean {
        return this.visibility != View.GONE
    }

    private fun setupClickListener() {
        if (isViewVisible()) {
            presenter.attachView(this@PlaylistDownloadButtonView)
            // Each click flips the current state and passes through setIsDownloadActiveValue,
            // which notifies the presenter.
            binding.actionButton.setOnClickListener { setIsDownloadActiveValue(!downloadActive) }
        }
    }


    /**
     * Shows a confirm dialog built from the delete-downloads strings and passes the presenter's
     * callbacks through as the confirm and cancel actions.
     */
    override fun showMobileDataWarning(onDownloadRemovalConfirmed: () -> Unit, onDownloadRemovalCancelled: () -> Unit) {
        val title = context.getString(R.string.delete_downloads_title)
        val subtitle = context.getString(R.string.delete_downloads_message)
        val confirmText = context.getString(R.string.delete_downloads_positive)
        val cancelText = context.getString(R.string.delete_downloads_negative)

        dialogUtils.showConfirmDialog(
                context,
                title,
                subtitle,
                confirmText,
                cancelText,
                false,
                onConfirmed = onDownloadRemovalConfirmed,
                onCancelled = onDownloadRemovalCancelled
        )
    }

    override fun showMobileDataDialog(onDownloadUsingCellularConfirmed: () -> Unit, onDownloadUsingCellularCancelled: () -> Unit) {
        val title = context.getString(R.string.download_mobile_data_warning_title)
        val message = context.getString(R.string.download_mobile_data_warning_message)
        val confirmText = context.getString(R.string.download_mobile_data_warning_proceed)
        val cancelText = context.getString(R.string.download_mobile_data_warning_stop)

        // The callbacks are passed by position as the confirm and cancel actions, in the same
        // order as the named arguments in showMobileDataWarning.
        dialogUtils.showConfirmDialog(context, title, message, confirmText, cancelText, false, onDownloadUsingCellularConfirmed, onDownloadUsingCellularCancelled)
    }

    override fun showCellularBanner() {
        val message = context.getString(R.string.download_mobile_data_remaining_warning_message)
        SnackbarCoordinator.displaySnackBar(SnackbarType.Info, message)
    }

    override fun isOnWifi() = DeviceUtil.isOnWifi(context)


    /**
     * Confirming the explanation dialog leads to the system permission request, and cancelling
     * does nothing.
     */
    override fun requestNotificationPermission() {
        val title = context.getString(R.string.notification_permission_title)
        val description = context.getString(R.string.notification_permission_description)
        val confirmText = context.getString(R.string.got_it)
        val cancelText = context.getString(R.string.notification_permission_cancel)

        // show ui explaining rational
        dialogUtils.showConfirmDialog(
            context,
            title,
            description,
            confirmText,
            cancelText,
            onConfirmed = { showNotificationPermissionRequest() },
            onCancelled = {}
        )
    }

    /**
     * Used both for user clicks and for presenter-driven updates. The notifyPresenter flag is the
     * only thing that decides whether the presenter hears about the change.
     */
    private fun setIsDownloadActiveValue(value: Boolean) {
        downloadActive = value
        updateToggleBackground()
        if (notifyPresenter) {
            presenter.setDownloadsEnabled(value)
        }
    }


    /**
     * Hands the playlist id to the presenter and attaches this view to it.
     */
    private fun loadPlaylist(playlistId: String) {
        // The id is set before attaching, so the presenter already has it when the view is
        // attached.
        presenter.playlistId = playlistId
        presenter.attachView(this@PlaylistDownloadButtonView)
    }


    private fun updateToggleBackground() {
        val shape = if (downloadActive) R.drawable.download_toggle_active else R.drawable.download_toggle_inactive
        binding.overlayImage.setBackgroundResource(shape)
    }


    /**
     * Requests the notification permission unless it is already granted.
     */
    private fun showNotificationPermissionRequest() {
        // With no current activity, nothing is requested.
        val host = capacitorActivityProvider.getActivity()
        if (host != null) {
            // skip if already have permission
            val permissionState = permissionUtils.checkPermissionStatus(
                host,
                Manifest.permission.POST_NOTIFICATIONS
            )
            // Already granted means no system prompt.
            if (permissionState == PermissionManager.PermissionStatus.GRANTED) return

            permissionUtils.requestPermission(
                host,
                Manifest.permission.POST_NOTIFICATIONS,
                1005
            )
        }

    }

    /**
     * Shown through displayOrDeferSnackbar, unlike the other messages here, which use
     * displaySnackBar.
     */
    override fun showDownloadStarted() {
        SnackbarCoordinator.displayOrDeferSnackbar(
            FenrenexSnackbar(
                SnackbarType.Info,
                context.getString(R.string.download_started),
                0
            )
        )
    }

    /**
     * Flips the toggle without notifying the presenter, because the change comes from the
     * presenter.
     */
    override fun toggleSwitch() {
        setWithoutInvokingChangeListener(!downloadActive)
    }

    override fun replayLastStatus() {

    }

    override fun onError(e: RetrofitException?) {
        // A null error shows nothing.
        e?.let { SnackbarCoordinator.displaySnackBar(SnackbarType.Error, it.getDisplayMessage(context)) }
    }

    override fun showNoConnection() {
        val message = context.getString(R.string.no_connection)
        SnackbarCoordinator.displaySnackBar(SnackbarType.Error, message)
    }

    override fun isConnected(): Boolean {
        return DeviceUtil.isConnected(context)
    }

    /**
     * These show methods set downloadActive directly and never notify the presenter.
     */
    override fun showDownloadRunning(downloadedTrackIds: List<String>) {
        downloadActive = true
        updateToggleBackground()
        // With no track downloaded yet, only the primary indicator is visible. After the first
        // track, the secondary indicator shows the downloaded count against the track maximum set
        // by playbackData.
        if (downloadedTrackIds.isEmpty()) {
            binding.primaryIndicator.visibility = View.VISIBLE
            binding.secondaryIndicator.visibility = View.INVISIBLE
        } else {
            binding.primaryIndicator.visibility = View.INVISIBLE
            binding.secondaryIndicator.visibility = View.VISIBLE
            binding.secondaryIndicator.setProgress(downloadedTrackIds.size)
        }

    }

    /**
     * Hides both indicators and shows the inactive background.
     */
    override fun showNotDownloaded() {
        downloadActive = false
        updateToggleBackground()
        binding.secondaryIndicator.visibility = View.INVISIBLE
        binding.primaryIndicator.visibility = View.INVISIBLE
    }

    /**
     * Same as showNotDownloaded except the toggle is left active, so the two states differ only in
     * background.
     */
    override fun showDownloaded() {
        downloadActive = true
        updateToggleBackground()
        binding.secondaryIndicator.visibility = View.INVISIBLE
        binding.primaryIndicator.visibility = View.INVISIBLE
    }
}
