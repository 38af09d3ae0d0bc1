/*
 * Shows a two-button alert dialog and routes the pressed button to the caller's confirm or cancel
 * callback. One listener serves both buttons and passes the button id to handleDialogClick, which
 * picks the callback.
 */
package app.common

import android.app.AlertDialog
import android.content.Context
import android.content.DialogInterface

class ConfirmDialog {

    fun showConfirmDialog(context: Context,
                          title: String?,
                          message: String,
                          confirmText: String,
                          cancelText: String,
                          cancelable: Boolean = true,
                          onConfirmed: () -> Unit,
                          onCancelled: () -> Unit)
    {
        val dialogClickListener = DialogInterface.OnClickListener { dialog, which ->
            handleDialogClick(onConfirmed, onCancelled, dialog, which)
        }

        val builder = AlertDialog.Builder(context)
        // The title is set only when it is non-null, so a null title leaves the dialog untitled.
        title?.let { builder.setTitle(title) }
        builder.setMessage(message)
            .setPositiveButton(confirmText, dialogClickListener)
            .setNegativeButton(cancelText, dialogClickListener)
            .setCancelable(cancelable)
            .show()
    }

    /**
     * Any which value other than the positive or negative id runs neither callback. Cancelling by
     * back press never reaches this listener.
     */
    private fun handleDialogClick(
        onConfirmed: () -> Unit,
        onCancelled: () -> Unit,
        dialog: DialogInterface,
        which: Int
    ) = when (which) {
        DialogInterface.BUTTON_POSITIVE -> onConfirmed.invoke()
        DialogInterface.BUTTON_NEGATIVE -> onCancelled.invoke()
        else -> { }
    }
}
