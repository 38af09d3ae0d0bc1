/*
 * Shows a full-width, title-less dialog whose title, HTML message and two button labels come from
 * the show() factory, which sets the lateinit fields before showing it. Each button runs its
 * callback and then dismisses the dialog. The instance is retained across configuration changes so
 * these fields survive rotation; if the view is created without them set, the dialog dismisses
 * itself.
 */
package com.fenrenex.app.common

import android.app.Dialog
import android.os.Bundle
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.Button
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import com.fenrenex.app.R
import io.intercom.android.sdk.commons.utilities.HtmlCompat

class TermsDialog : DialogFragment() {

    /**
     * These are plain fields with no bundle backing, so only retainInstance keeps them across
     * rotation.
     */
    lateinit var title: String
    lateinit var message: String
    lateinit var positiveButton: String
    lateinit var negativeButton: String
    lateinit var onPositiveButtonClicked: () -> Unit
    lateinit var onNegativeButtonClicked: () -> Unit

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {

        // Remove Window Title
        val dialog = super.onCreateDialog(savedInstanceState)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)

        // Retain the instance across configuration changes
        retainInstance = true

        return dialog
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {

        return inflater.inflate(R.layout.terms_dialog, container, false)
    }

    override fun onDestroyView() {
        // Clearing the dismiss message keeps a retained dialog from being dismissed when its view
        // is destroyed during a configuration change.
        if (dialog != null && retainInstance) {
            dialog?.setDismissMessage(null)
        }
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Restored after the process was killed, the dialog has lost what show() set, so it closes.
        if (!::onPositiveButtonClicked.isInitialized) return dismiss()

        requireView().findViewById<TextView>(R.id.titleView)?.text = title
        // message is parsed as HTML, and the LinkMovementMethod set below makes its links
        // tappable.
        requireView().findViewById<TextView>(R.id.messageView)?.text = HtmlCompat.fromHtml(message)
        requireView().findViewById<Button>(R.id.buttonOk)?.text = positiveButton
        requireView().findViewById<Button>(R.id.buttonCancel)?.text = negativeButton

        requireView().findViewById<Button>(R.id.buttonOk)?.setOnClickListener { v ->
            onPositiveButtonClicked()
            this.dismiss()
        }

        requireView().findViewById<Button>(R.id.buttonCancel)?.setOnClickListener { v ->
            onNegativeButtonClicked()
            this.dismiss()
        }

        requireView().findViewById<TextView>(R.id.messageView)?.movementMethod = LinkMovementMethod.getInstance()
    }

    override fun onResume() {
        // Sets the window width to MATCH_PARENT on every resume, so the dialog spans the full
        // width; a null dialog or window makes this a no-op.
        val params = dialog?.window?.attributes
        params?.width = ViewGroup.LayoutParams.MATCH_PARENT
        dialog?.window?.attributes = params
        super.onResume()
    }

    companion object {
        private val TAG: String = TermsDialog::class.java.simpleName

        fun show(
            fragmentManager: FragmentManager,
            title: String,
            message: String,
            positiveButton: String,
            negativeButton: String,
            onPositiveButtonClicked: () -> Unit,
            onNegativeButtonClicked: () -> Unit
        ): DialogFragment {
            val dialog = TermsDialog()
            dialog.title = title
            dialog.message = message
            dialog.positiveButton = positiveButton
            dialog.negativeButton = negativeButton
            dialog.onPositiveButtonClicked = onPositiveButtonClicked
            dialog.onNegativeButtonClicked = onNegativeButtonClicked
            // The fields are set before show(), so they are ready when onViewCreated reads them.
            dialog.show(fragmentManager, TAG)
            return dialog
        }
    }
}
