/*
 * Custom layout holding a download switch and label that acts as the view for
 * DownloadTogglePresenter. The playlist id, favorite type and playback data live only on the
 * injected presenter, and these properties read and write them there. On attach it binds itself to
 * the presenter and forwards switch changes, unless it is GONE. On detach it unbinds. The
 * presenter updates the UI through the label, switch, toast and dialog methods, and can set the
 * switch without calling onToggleChanged again.
 */
package com.fenrenex.app.downloads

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
import com.fenrenex.app.di.view.createViewComponent
import com.fenrenex.app.favorites.FavoriteType
import com.fenrenex.app.network.RetrofitException
import com.fenrenex.app.player.model.PlaybackData
import com.fenrenex.app.subscriptions.PaidFeatureAlert
import com.fenrenex.core.util.DeviceUtil
import com.fenrenex.app.util.showErrorToast
import com.fenrenex.app.util.showInfoToast
import javax.inject.Inject

class PlaylistDownloadToggle(context: Context, attributeSet: AttributeSet) : ConstraintLayout(context, attributeSet),
    DownloadTogglePresenter.View {

    // flag used to distinguish when the state in view changes because of internal logic or because of user interaction
    private var shouldInvokeChangeListener = true

    @Inject
    lateinit var presenter: DownloadTogglePresenter

    init {
        // Injection runs first so presenter is set before inflation and before any property setter
        // touches it.
        createViewComponent(context).inject(this)
        (context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater).inflate(R.layout.view_download, this)
    }

    override fun isWifiOn() =
        DeviceUtil.isOnWifi(context)

    override fun isConnected() =
        DeviceUtil.isConnected(context)

    /**
     * The view keeps no copy: get and set go straight to the presenter, as do favoriteType and
     * playbackData below.
     */
    var playlistId: String
        get() = presenter.playlistId
        set(value) {
            presenter.playlistId = value
        }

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

    fun setDownloadToggleChangeListener(downloadChangeListener: DownloadToggleChangeListener) =
        presenter.setDownloadToggleChangeListener(downloadChangeListener)

    override fun setDownloadSwitchState(value: Boolean) {
        // This is a plain assignment, so if the value changes, the listener fires and reaches
        // presenter.onToggleChanged, unlike setWithoutInvokingChangeListener.
        findViewById<Switch>(R.id.downloadSwitch).isChecked = value
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // A toggle that is GONE at attach is not bound and gets no switch listener, even if it
        // becomes visible before the next attach.
        if (visibility != View.GONE) {
            presenter.bindView(this)
            // The listener is registered on every attach and replaces the previous one. It
            // forwards only changes made while shouldInvokeChangeListener is true.
            findViewById<Switch>(R.id.downloadSwitch).setOnCheckedChangeListener { _, value ->
                if (this.shouldInvokeChangeListener) {
                    presenter.onToggleChanged(value)
                }
            }
        }
    }

    override fun onDetachedFromWindow() {
        // Pairs with bindView in onAttachedToWindow so the presenter stops updating this view once
        // it leaves the window.
        presenter.unbindView()
        super.onDetachedFromWindow()
    }

    override fun toggleWithoutInvokingChangeListener() {
        // Reads the current checked state and sets the opposite, for example true becomes false,
        // without notifying the presenter.
        setWithoutInvokingChangeListener(!findViewById<Switch>(R.id.downloadSwitch).isChecked)
    }

    override fun setWithoutInvokingChangeListener(value: Boolean) {
        // The flag is cleared around the assignment because Switch calls its
        // OnCheckedChangeListener synchronously inside the setter. Restoring it right after lets
        // later user taps reach the presenter again.
        shouldInvokeChangeListener = false
        findViewById<Switch>(R.id.downloadSwitch).isChecked = value
        shouldInvokeChangeListener = true
    }

    override fun showDownloadLabel() {
        findViewById<TextView>(R.id.downloadLabel).text = context.getString(R.string.download)
    }

    override fun showDownloadingLabel() {
        findViewById<TextView>(R.id.downloadLabel).text = context.getString(R.string.downloading)
    }

    override fun showDownloadedLabel() {
        findViewById<TextView>(R.id.downloadLabel).text = context.getString(R.string.downloaded)
    }

    override fun showDownloadForbiddenMessage() {
        // The cast throws ClassCastException if the view's context is not an AppCompatActivity.
        PaidFeatureAlert.FromDownloadToggle().show(context as AppCompatActivity, false, true)
    }

    override fun showConfirmDeletionDialog(onDeleteConfirmed: () -> Unit, onDeleteCancelled: () -> Unit) {
        val title = context.getString(R.string.delete_downloads_title)
        val message = context.getString(R.string.delete_downloads_message)
        val positiveButton = context.getString(R.string.delete_downloads_positive)
        val negativeButton = context.getString(R.string.delete_downloads_negative)
        showDialog(title, message, positiveButton, negativeButton, onDeleteConfirmed, onDeleteCancelled)
    }

    override fun showDownloadsWillBeResumedOverWifi() {
        val message = context.getString(R.string.DownloadsWillStartOverWifi)
        showInfoToast(context, message)
    }

    /**
     * Both buttons share one listener that dispatches by button id to the matching callback. A
     * null title leaves the dialog untitled.
     */
    private fun showDialog(title: String?,
                           message: String,
                           confirmText: String,
                           cancelText: String,
                           onConfirmed: () -> Unit,
                           onCancelled: () -> Unit) {
        val dialogClickListener = object : DialogInterface.OnClickListener {
            override fun onClick(di: DialogInterface?, which: Int) {
                when (which) {
                    DialogInterface.BUTTON_POSITIVE -> onConfirmed()
                    DialogInterface.BUTTON_NEGATIVE -> onCancelled()
                }
            }

        }
        val builder = AlertDialog.Builder(context)
        title?.let { builder.setTitle(title) }
        builder.setMessage(message)
            .setPositiveButton(confirmText, dialogClickListener)
            .setNegativeButton(cancelText, dialogClickListener)
            .setCancelable(false)
            .show()
    }

    override fun showError(error: RetrofitException) {
    }

    override fun showOperationIsNotAvailableInOfflineError() {
        val message = context.getString(R.string.error_operation_not_available_in_offline)
        showErrorToast(context, message)
    }

    override fun showDownloadUsingCellularDialog(onDownloadConfirmed: () -> Unit, onDownloadCancelled: () -> Unit) {
        val title = context.getString(R.string.download_using_cellular_title)
        val message = context.getString(R.string.download_using_cellular_message)
        val positiveButton = context.getString(R.string.download_using_cellular_positive)
        val negativeButton = context.getString(R.string.download_using_cellular_negative)
        showDialog(title, message, positiveButton, negativeButton, onDownloadConfirmed, onDownloadCancelled)
    }
}
