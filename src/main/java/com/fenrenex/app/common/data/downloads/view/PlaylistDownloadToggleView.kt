/*
 * Compound view that inflates view_download and acts as the view for an injected
 * DownloadTogglePresenter, keeping its playlist, favorite type and playback data in the presenter.
 * A user toggle goes from the switch's change listener to presenter.onToggleChanged. The presenter
 * answers through the overridden callbacks by setting the label text, changing the switch, or
 * showing toasts and blocking dialogs. The presenter is bound on attach when the view listens, and
 * again on every playlistId assignment, and it is unbound on detach. The
 * shouldInvokeChangeListener flag keeps switch changes made by code from reaching the presenter.
 */
package com.fenrenex.app.common.data.downloads.view

import android.app.AlertDialog
import android.content.Context
import android.content.DialogInterface
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.Switch
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import com.fenrenex.app.R
import com.fenrenex.app.common.data.model.FavoriteType
import com.fenrenex.app.common.data.network.RetrofitException
import com.fenrenex.app.util.showErrorToast
import com.fenrenex.app.util.showInfoToast
import com.fenrenex.app.core.di.view.createViewComponent
import com.fenrenex.app.core.player.model.PlaybackData
import com.fenrenex.core.util.DeviceUtil
import com.fenrenex.app.features.subscriptions.PaidFeatureAlert
import javax.inject.Inject

open class PlaylistDownloadToggleView(context: Context, attributeSet: AttributeSet) : ConstraintLayout(context, attributeSet), DownloadTogglePresenter.View {

    init {
        // Injection runs first because the property accessors, and subclass init blocks that set
        // them, read presenter.
        createViewComponent(context).inject(this)
        (context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater).inflate(R.layout.view_download, this)
    }

    @Inject
    lateinit var presenter: DownloadTogglePresenter

    /**
     * Assigning also rebinds the presenter through onPlaylistIdUpdated, so this is more than a
     * plain store.
     */
    var playlistId: String
        get() = presenter.playlistId
        set(value) = onPlaylistIdUpdated(value)

    var favoriteType: FavoriteType
        get() = presenter.favoriteType
        set(value) { presenter.favoriteType = value }

    var playbackData: PlaybackData
        get() = presenter.playbackData
        set(value) { presenter.playbackData = value }

    fun setDownloadToggleChangeListener(downloadChangeListener: DownloadToggleChangeListener) {
        presenter.setDownloadToggleChangeListener(downloadChangeListener)
    }

    override fun isWifiOn(): Boolean {
        return DeviceUtil.isOnWifi(context)
    }

    override fun isConnected() = DeviceUtil.isConnected(context)

    override fun setDownloadSwitchState(value: Boolean) {
        // Sets the switch without the suppression flag, so once the listener is set this also
        // calls presenter.onToggleChanged.
        findViewById<Switch>(R.id.downloadSwitch).isChecked = value
    }

    /**
     * False only inside setWithoutInvokingChangeListener; the checked-change listener checks it
     * and ignores changes while it is false.
     */
    private var shouldInvokeChangeListener = true

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // The check runs at attach time, so a view that is GONE when attached neither binds here
        // nor sends user toggles to the presenter.
        if (shouldListenToDownloadSwitchChange()) {
            presenter.bindView(this)
            findViewById<Switch>(R.id.downloadSwitch).setOnCheckedChangeListener { _, isChecked ->
                if (shouldInvokeChangeListener) presenter.onToggleChanged(isChecked)
            }
        }
    }

    open fun shouldListenToDownloadSwitchChange() = visibility != View.GONE

    override fun setEnabled(enabled: Boolean) {
        // ConstraintLayout does not pass enabled down to its children, so the switch is updated by
        // hand.
        super.setEnabled(enabled)

        val switch = findViewById<Switch>(R.id.downloadSwitch)
        switch.isEnabled = enabled
    }

    private fun onPlaylistIdUpdated(playlistId: String) {
        // The id is stored before binding so the presenter already has the new playlist when
        // bindView runs.
        presenter.playlistId = playlistId
        presenter.bindView(this)
    }

    override fun onDetachedFromWindow() {
        presenter.unbindView()
        super.onDetachedFromWindow()
    }

    override fun toggleWithoutInvokingChangeListener() {
        setWithoutInvokingChangeListener(!findViewById<Switch>(R.id.downloadSwitch).isChecked)
    }

    override fun setWithoutInvokingChangeListener(value: Boolean) {
        // The checked-change listener runs synchronously inside the isChecked assignment, so
        // resetting the flag on the next line is enough to cover it.
        shouldInvokeChangeListener = false
        findViewById<Switch>(R.id.downloadSwitch).isChecked = value
        shouldInvokeChangeListener = true
    }

    override fun showDownloadLabel() {
        findViewById<TextView>(R.id.downloadLabel).text = context.getString(R.string.download)
    }

    override fun showDownloadingLabel(downloadedTrackIds: List<String>) {
        findViewById<TextView>(R.id.downloadLabel).text = context.getString(R.string.downloading)
    }

    override fun showDownloadedLabel() {
        findViewById<TextView>(R.id.downloadLabel).text = context.getString(R.string.downloaded)
    }

    override fun showDownloadForbiddenMessage() {
        // Casts the view's context, so this precondition holds: the view must be inflated with an
        // AppCompatActivity context or the cast throws.
        PaidFeatureAlert.FromDownloadToggle()
            .show(context as AppCompatActivity, false, true)
    }

    override fun showConfirmDeletionDialog(onDeleteConfirmed: () -> Unit, onDeleteCancelled: () -> Unit) {
        val title     = context.getString(R.string.delete_downloads_title)
        val message   = context.getString(R.string.delete_downloads_message)
        val positive  = context.getString(R.string.delete_downloads_positive)
        val negative  = context.getString(R.string.delete_downloads_negative)

        showDialog(title, message, positive, negative, onDeleteConfirmed, onDeleteCancelled)
    }

    override fun showDownloadsWillBeResumedOverWifi() {
        showInfoToast(context, context.getString(R.string.downloadsWillStartOverWifi))
    }

    override fun showError(error: RetrofitException) {
    }

    private fun showDialog(title: String?, message: String, confirmText: String, cancelText: String,
                           onConfirmed: () -> Unit, onCancelled: () -> Unit) {
        // One listener serves both buttons; since the dialog cannot be cancelled, each showing
        // ends in exactly one of the two callbacks.
        val listener = DialogInterface.OnClickListener { _, which ->
            when (which) {
                DialogInterface.BUTTON_POSITIVE -> onConfirmed()
                DialogInterface.BUTTON_NEGATIVE -> onCancelled()
            }
        }

        val builder = AlertDialog.Builder(context)
        // A null title leaves the dialog without a title row.
        title?.let { builder.setTitle(title) }
        builder
            .setMessage(message)
            .setPositiveButton(confirmText, listener)
            .setNegativeButton(cancelText, listener)
            .setCancelable(false)
            .show()
    }

    override fun showOperationIsNotAvailableOfflineError() {
        showErrorToast(context, context.getString(R.string.error_operation_not_available_in_offline))
    }

    override fun showDownloadUsingCellularDialog(onDownloadConfirmed: () -> Unit, onDownloadCancelled: () -> Unit) {
        val title     = context.getString(R.string.download_using_cellular_title)
        val message   = context.getString(R.string.download_using_cellular_message)
        val positive  = context.getString(R.string.download_using_cellular_positive)
        val negative  = context.getString(R.string.download_using_cellular_negative)

        showDialog(title, message, positive, negative, onDownloadConfirmed, onDownloadCancelled)
    }

    /**
     * Does nothing here; InvisibleDownloadToggleView overrides it to replay its last status.
     */
    override fun refreshDisplayedDownloadState() { }

}
