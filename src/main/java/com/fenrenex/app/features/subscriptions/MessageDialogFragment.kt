/*
 * Provides a bottom-sheet message dialog with a title, a description and approve and dismiss
 * buttons, all taken from string resources passed in by subclasses. Callers use show(activity,
 * light, dimBehind), which picks a light or default theme and stores the dim choice in the
 * fragment arguments before adding the fragment. When the dialog is built, onCreateDialog reads
 * that argument back and may turn dimming off. Either button first dismisses the sheet and then
 * calls the subclass hook onApprove or onDismissed.
 */
package com.fenrenex.app.features.subscriptions

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.Button
import android.widget.TextView
import androidx.annotation.StringRes
import androidx.appcompat.app.AppCompatActivity
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.fenrenex.app.R

private const val argumentKeyDimBehind = "DIM_BEHIND"

abstract class MessageDialogFragment(
    @StringRes
    val titleId: Int,
    @StringRes
    val descriptionId: Int,
    @StringRes
    val approveButtonText: Int,
    @StringRes
    val dismissButtonText: Int
) : BottomSheetDialogFragment() {

    /**
     * The style and arguments are set before the fragment is added, because the dialog and its
     * window are built from them only later, and the class simple name serves as the fragment tag.
     */
    fun show(activity: AppCompatActivity, light: Boolean = false, dimBehind: Boolean = true) {
        setStyle(
            STYLE_NORMAL,
            if (light) {
                R.style.Theme_MessageDialog_Light
            } else {
                R.style.Theme_MessageDialog
            }
        )

        arguments = Bundle().also {
            it.putBoolean(argumentKeyDimBehind, dimBehind)
        }

        show(activity.supportFragmentManager, javaClass.simpleName)
    }

    //** Lifecycle **//

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val root = inflater.inflate(R.layout.dialog_message, container, false)
        root.findViewById<TextView>(R.id.title).setText(titleId)
        root.findViewById<TextView>(R.id.description).setText(descriptionId)

        root.findViewById<Button>(R.id.dismissButton).setText(dismissButtonText)
        root.findViewById<Button>(R.id.approveButton).setText(approveButtonText)

        root.findViewById<Button>(R.id.dismissButton).setOnClickListener {
            // The sheet is dismissed before the subclass hook runs, so a hook that starts another
            // screen does not leave this sheet on top.
            dismiss()
            onDismissed()
        }

        root.findViewById<Button>(R.id.approveButton).setOnClickListener {
            dismiss()
            onApprove()
        }
        return root
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        // Dimming is removed only on an explicit false: show(activity, dimBehind = false) stores
        // false, so the flag is cleared, while missing arguments give null and leave the default
        // dim in place.
        if (arguments?.getBoolean(argumentKeyDimBehind) == false) {
            dialog.window?.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
        }
        return dialog
    }

    /**
     * Each subclass supplies these hooks to react to the two buttons.
     */
    protected abstract fun onApprove()
    protected abstract fun onDismissed()
}
