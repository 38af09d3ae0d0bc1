/*
 * Bottom-sheet message dialog with a title, a description and approve and dismiss buttons, all
 * given as string resource IDs, while subclasses supply the two button callbacks. show picks the
 * theme and stores the dim choice in the arguments, and onCreateDialog reads that choice back when
 * the sheet's dialog is built, so show must run before the dialog exists.
 */
package com.fenrenex.app.ui.view

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.Button
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.fenrenex.app.R

abstract class MessageDialogFragment(
    val titleId: Int,
    val descriptionId: Int,
    val approveButtonText: Int,
    val dismissButtonText: Int,
) : BottomSheetDialogFragment() {

    fun show(
        activity: AppCompatActivity,
        light: Boolean = false,
        dimBehind: Boolean = true
    ) {
        // setStyle only affects a dialog created later, which is why it precedes the show call
        // below.
        setStyle(
            STYLE_NORMAL,
            if (light) R.style.Theme_MessageDialog_Light else R.style.Theme_MessageDialog
        )

        val args = Bundle()
        args.putBoolean(argumentKeyDimBehind, dimBehind)
        arguments = args

        // The concrete subclass's simple name serves as the fragment tag.
        show(activity.supportFragmentManager, this::class.java.simpleName)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val root = inflater.inflate(R.layout.dialog_message, container, false)
        root.findViewById<TextView>(R.id.title).setText(titleId)
        root.findViewById<TextView>(R.id.description).setText(descriptionId)
        root.findViewById<Button>(R.id.dismissButton).setText(dismissButtonText)
        root.findViewById<Button>(R.id.approveButton).setText(approveButtonText)
        // Each button dismisses the sheet first and then runs its callback.
        root.findViewById<Button>(R.id.dismissButton).setOnClickListener {
            this.dismiss()
            onDismissed()
        }
        root.findViewById<Button>(R.id.approveButton).setOnClickListener {
            this.dismiss()
            onApprove()
        }
        return root
    }


    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return super.onCreateDialog(savedInstanceState).apply {
            // removes the background dimming
            if (!(arguments?.getBoolean(argumentKeyDimBehind) ?: true)) {
                window?.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
            }
        }
    }

    protected abstract fun onDismissed()

    protected abstract fun onApprove()
}

private const val argumentKeyDimBehind = "DIM_BEHIND"
