/*
 * Shows a switch row that turns downloads on or off for a playlist, leaving the decisions to an
 * injected presenter and acting as its MVP view. Dependencies are injected in init from the
 * application context. The presenter is attached when the view is attached to the window and on
 * each visibility change, but only if the subclass's isAttachable returns true, and it is disposed
 * on detach. When the user flips the switch, the change goes to presenter.setDownloadsEnabled, and
 * the presenter answers through label text, snackbars, confirm dialogs and the switch setters. The
 * listenerEnabled flag is the shared state that keeps programmatic switch changes from reaching
 * the presenter.
 */
package com.fenrenex.player.ui.download_toggle

import android.Manifest
import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import app.base.inflaterFromView
import app.common.ConfirmDialog
import app.common.PermissionManager
import resources.StringIds
import app.resources3.ActivityProvider
import downloads.DownloadChangeListener
import com.fenrenex.core.shared.snackbar.FenrenexSnackbar
import com.fenrenex.core.shared.snackbar.SnackbarCoordinator
import com.fenrenex.core.shared.snackbar.SnackbarType
import com.fenrenex.core.util.DeviceUtil
import com.fenrenex.models.domain.FavoriteType
import com.fenrenex.network.errors.RetrofitException
import com.fenrenex.player.model.PlaybackData
import ui.binding.SwitchRowBinding
import views.ViewEntryPointProvider
import javax.inject.Inject
import links.Navigator

abstract class DownloadToggleLayout(context: Context, attributeSet: AttributeSet) : ConstraintLayout(context, attributeSet), DownloadTogglePresenter.DownloadToggleMvpView {
    /**
     * Subclasses decide whether the presenter is attached and the switch listener installed; when
     * this returns false, attachPresenter does nothing.
     */
    abstract fun isAttachable(): Boolean

    /**
     * Runs after the ConstraintLayout constructor; the application context must implement
     * ViewEntryPointProvider or the cast throws.
     */
    init {
        val playerComponentProvider = context.applicationContext as ViewEntryPointProvider
        // This fills the lateinit fields below, and reading any of them before this line throws
        // UninitializedPropertyAccessException.
        playerComponentProvider.viewEntryPoint(context).inject(this)
    }

    @Inject
    lateinit var presenter: DownloadTogglePresenter

    @Inject
    lateinit var appNavigator: Navigator

    @Inject
    lateinit var dialogUtils: ConfirmDialog

    @Inject
    lateinit var permissionUtils: PermissionManager

    @Inject
    lateinit var capacitorActivityProvider: ActivityProvider

    /**
     * The presenter gets the same lazy binding, so its first read of the binding inflates the row
     * into this layout.
     */
    override val binding: SwitchRowBinding get() = switchRowBinding

    // Suppresses presenter callbacks while the switch is changed programmatically
    private var listenerEnabled: Boolean = true
    /**
     * This is inflated on first access and added to this layout as a child, because attachToParent
     * is true.
     */
    private val switchRowBinding: SwitchRowBinding by lazy {
        SwitchRowBinding.inflate(inflaterFromView(), this, true)
    }

    /**
     * The value is stored in the presenter, and setting it also re-attaches this view, even when
     * isAttachable would return false.
     */
    var playlistId: String
        get() = presenter.playlistId
        set(value) {
            updatePlaylistId(value)
        }

    /**
     * Unlike playlistId, setting this or playbackData only updates the presenter and does not
     * re-attach the view.
     */
    var favoriteType: FavoriteType
        get() = presenter.favoriteType
        set(value) {
            presenter.favoriteType = value
        }

    var playbackData: PlaybackData
        get() = presenter.playbackData
        set(value) {
            presenter.playbackData = value
        }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        attachPresenter()
    }

    override fun onDetachedFromWindow() {
        // Each detach disposes the presenter, and a later attach or visibility change attaches it
        // again.
        presenter.dispose()
        super.onDetachedFromWindow()
    }

    /**
     * Both onAttachedToWindow and setVisibility call this, so attachView can run several times;
     * each call replaces the earlier switch listener.
     */
    private fun attachPresenter() {
        if (isAttachable()) {
            presenter.attachView(this)
            binding.toggleSwitch.setOnCheckedChangeListener { _, isChecked ->
                if (listenerEnabled) {
                    presenter.setDownloadsEnabled(isChecked)
                }
            }
        }
    }

    private fun updatePlaylistId(playlistId: String) {
        presenter.playlistId = playlistId
        presenter.attachView(this)
    }

    fun setDownloadToggleChangeListener(downloadChangeListener: DownloadChangeListener) {
        presenter.setDownloadChangeListener(downloadChangeListener)
    }

    override fun setEnabled(enabled: Boolean) {
        super.setEnabled(enabled)
        // Disabling a ViewGroup does not disable its children, so the switch is updated by hand to
        // match the row.
        binding.toggleSwitch.isEnabled = enabled
    }

    override fun setVisibility(visibility: Int) {
        super.setVisibility(visibility)
        attachPresenter()
    }

    override fun setWithoutInvokingChangeListener(checked: Boolean) {
        // CompoundButton calls its listener synchronously inside the isChecked setter, so clearing
        // and then restoring the flag around the assignment is enough to mute it.
        listenerEnabled = false
        binding.toggleSwitch.isChecked = checked
        listenerEnabled = true
    }

    override fun setDownloadSwitchState(checked: Boolean) {
        // Unlike setWithoutInvokingChangeListener, this goes through the listener, so the
        // presenter is told whenever the checked value actually changes.
        binding.toggleSwitch.isChecked = checked
    }

    override fun toggleSwitch() {
        // This inverts the current state without telling the presenter; for example, checked true
        // becomes false silently.
        setWithoutInvokingChangeListener(!binding.toggleSwitch.isChecked)
    }

    override fun isConnected() = DeviceUtil.isConnected(context)

    override fun isOnWifi() = DeviceUtil.isOnWifi(context)

    override fun showNoConnection() {
        SnackbarCoordinator.displaySnackBar(SnackbarType.Error, context.getString(StringIds.Downloads_error_offline))
    }

    override fun showCellularBanner() {
        SnackbarCoordinator.displaySnackBar(SnackbarType.Info, context.getString(StringIds.Spark_downloadCellularBannerText))
    }

    override fun onError(e: RetrofitException?) {
        // A null exception shows nothing, and a non-null one is shown as an error snackbar with
        // its display message.
        e?.let { SnackbarCoordinator.displaySnackBar(SnackbarType.Error, it.getDisplayMessage(context)) }
    }

    override fun showDownloaded() {
        binding.labelText.setText(context.getString(StringIds.Spark_offlineDownloaded))
    }

    override fun showDownloadRunning(downloadedTrackIds: List<String>) {
        // The downloadedTrackIds list is not used here; only the label changes.
        binding.labelText.setText(context.getString(StringIds.Spark_downloadStateRunning))
    }

    override fun showDownloadStarted() {
        SnackbarCoordinator.displayOrDeferSnackbar(FenrenexSnackbar(SnackbarType.Info, context.getString(StringIds.Spark_downloadStateRunning), 0))
    }

    override fun showNotDownloaded() {
        binding.labelText.setText(context.getString(StringIds.Spark_offlineToggle))
    }

    override fun showDisabledState() {
        // The view's context is cast to AppCompatActivity, so this layout must be inflated with an
        // activity context.
        appNavigator.detachFragment(context as AppCompatActivity)
    }

    override fun showMobileDataDialog(
        onDownloadUsingCellularConfirmed: () -> Unit,
        onDownloadUsingCellularCancelled: () -> Unit
    ) {
        // The confirm and cancel callbacks are passed straight through, so the presenter decides
        // what each choice does.
        dialogUtils.showConfirmDialog(
            context,
            context.getString(StringIds.Spark_settingsDialogTitle),
            context.getString(StringIds.Spark_settingsDialogMessage),
            context.getString(StringIds.Spark_settingsDialogConfirm),
            context.getString(StringIds.Api_notNow),
            /* isDestructive */ false,
            onConfirmed = onDownloadUsingCellularConfirmed,
            onCancelled = onDownloadUsingCellularCancelled
        )
    }

    override fun showMobileDataWarning(
        onDownloadRemovalConfirmed: () -> Unit,
        onDownloadRemovalCancelled: () -> Unit
    ) {
        dialogUtils.showConfirmDialog(
            context,
            title = context.getString(StringIds.Spark_settingRemoveCellularDownloadsTitle),
            context.getString(StringIds.Spark_settingRemoveCellularDownloadsMessage),
            context.getString(StringIds.Spark_buttonContinue),
            context.getString(StringIds.Api_cancel),
            /* isDestructive */ false,
            onConfirmed = onDownloadRemovalConfirmed,
            onCancelled = onDownloadRemovalCancelled
        )
    }

    override fun requestNotificationPermission() {
        // Confirming leads to the system permission request, and skipping does nothing.
        dialogUtils.showConfirmDialog(
            context,
            context.getString(StringIds.App_permissionNotifications),
            context.getString(StringIds.App_permissionNotificationsDescription),
            context.getString(StringIds.Spark_buttonContinue),
            context.getString(StringIds.App_permissionNotificationsButtonSkip),
            onConfirmed = ::showNotificationPermissionRequest,
            onCancelled = {}
        )
    }

    /* Requests the notification permission unless it has already been granted */
    @SuppressLint("NewApi")
    private fun showNotificationPermissionRequest() {
        // If no activity is available, nothing is requested.
        capacitorActivityProvider.getActivity()?.let { activity ->
            val status = permissionUtils.checkPermissionStatus(
                activity,
                Manifest.permission.POST_NOTIFICATIONS
            )
            if (status == PermissionManager.PermissionStatus.GRANTED) return
            // The request code comes back to the activity's permission result callback.
            permissionUtils.requestPermission(activity, Manifest.permission.POST_NOTIFICATIONS, 1005)
        }
    }

}
