/*
 * Shows a title-less dialog whose retry button runs a caller-supplied callback and then closes,
 * while its cancel button only closes it. The callback is kept only in a field, so it has to be
 * set after newInstance and is lost if the fragment is recreated.
 */
package com.fenrenex.app.subscriptions

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.Button
import androidx.fragment.app.DialogFragment
import com.fenrenex.app.R

class SubscriptionFailedDialogFragment : DialogFragment() {

    private var onRetryClicked: (() -> Unit)? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

    }

    fun setOnRetryClickedListener(onRetryClicked: () -> Unit) {
        this.onRetryClicked = onRetryClicked
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        // requestWindowFeature has to run before the dialog's content view is set, and that
        // happens after this method returns.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        return dialog
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.fragment_subscription_failed_dialog, container, false)

        with(view) {
            findViewById<Button>(R.id.retry_btn).setOnClickListener {
                // With no listener set, retry only dismisses the dialog, just like cancel.
                onRetryClicked?.invoke()
                dismiss()
            }
            findViewById<Button>(R.id.cancel_btn).setOnClickListener {
                dismiss()
            }

        }
        return view
    }

    companion object {
        fun newInstance(): SubscriptionFailedDialogFragment {
            return SubscriptionFailedDialogFragment()
        }
    }
}
