/*
 * Shows a title-less dialog saying a subscription attempt failed, with retry and cancel buttons.
 * The caller creates it with newInstance, registers a retry callback through
 * setOnRetryClickedListener and shows it. Retry runs that callback, if any, and then dismisses.
 * Cancel only dismisses.
 */
package com.fenrenex.app.features.subscriptions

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
    /**
     * The callback is kept only in this field, not in the arguments, so a dialog the system
     * recreates has none, and retry then just dismisses.
     */
    private var onRetryClicked: (() -> Unit)? = null

    companion object {
        fun newInstance(): SubscriptionFailedDialogFragment = SubscriptionFailedDialogFragment()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    fun setOnRetryClickedListener(onRetryClicked: () -> Unit) {
        this.onRetryClicked = onRetryClicked
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        // Must run before the dialog gets its content, which is why it is done here rather than in
        // onCreateView.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        return dialog
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.fragment_subscription_failed_dialog, container, false)

        val retryBtn = view.findViewById<Button>(R.id.retry_btn)
        retryBtn.setOnClickListener {
            onRetryClicked?.invoke()
            dismiss()
        }

        val cancelBtn = view.findViewById<Button>(R.id.cancel_btn)
        cancelBtn.setOnClickListener {
            dismiss()
        }

        return view
    }
}
