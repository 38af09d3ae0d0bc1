/*
 * Shows a full-width confirmation dialog offering a tier change, with a title, description, price
 * and tier details, and an upgrade and a cancel button. Callers go through showChangeTierDialog,
 * which creates the fragment, fills its lateinit fields and shows it. onViewCreated then copies
 * those fields into the inflated layout and wires the buttons. onResume widens the window after
 * the dialog exists.
 */
package com.fenrenex.app.player.ui.settings

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.Button
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import com.fenrenex.app.R

class ChangeTierDialog : DialogFragment() {

    companion object {
        private val TAG = ChangeTierDialog::class.java.simpleName

        /**
         * Public entry point that passes every argument unchanged to the private show.
         */
        fun showChangeTierDialog(
                fragmentManager: FragmentManager,
                title: String,
                description: String,
                price: String,
                tierName: String,
                tierDescription: String,
                onUpgradeRequested: () -> Unit
        ) {
            show(fragmentManager, title, description, price, tierName, tierDescription, onUpgradeRequested)
        }

        private fun show(
                fragmentManager: FragmentManager,
                title: String,
                description: String,
                price: String,
                tierName: String,
                tierDescription: String,
                onUpgradeRequested: () -> Unit
        ) {
            // The fields are assigned before show() so they are already set when onViewCreated
            // reads them.
            val dialog = ChangeTierDialog()
            dialog.dialogTitle = title
            dialog.dialogDescription = description
            dialog.price = price
            dialog.onUpgradeRequested = onUpgradeRequested
            dialog.tierName = tierName
            dialog.tierDescription = tierDescription
            dialog.show(fragmentManager, TAG)
        }
    }

    /**
     * These fields are set only by the companion's show; if it has not run, onViewCreated reading
     * them throws.
     */
    private lateinit var dialogTitle: String
    private lateinit var dialogDescription: String
    private lateinit var price: String
    private lateinit var tierName: String
    private lateinit var tierDescription: String
    private lateinit var onUpgradeRequested: () -> Unit

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        // Removes the platform title bar; the layout supplies its own title text view.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)

        return dialog
    }

    override fun onCreateView(inflater: LayoutInflater,
                              container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.dialog_change_tier, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        requireView().findViewById<TextView>(R.id.fee).text = price
        requireView().findViewById<TextView>(R.id.title).text = dialogTitle
        requireView().findViewById<TextView>(R.id.description).text = dialogDescription
        requireView().findViewById<TextView>(R.id.tier_name).text = tierName
        requireView().findViewById<TextView>(R.id.tier_description).text = tierDescription
        // The upgrade button shows the same text as the dialog title rather than a separate label.
        requireView().findViewById<Button>(R.id.buttonUpgrade).text = dialogTitle
        // The callback runs before dismiss, so the caller acts while the dialog is still attached.
        requireView().findViewById<Button>(R.id.buttonUpgrade).setOnClickListener {
            onUpgradeRequested()
            dismiss()
        }
        requireView().findViewById<Button>(R.id.buttonCancel).setOnClickListener{
            dismiss()
        }
    }

    override fun onResume() {
        super.onResume()
        // The window is set up by onResume, so width is changed here; MATCH_PARENT stretches the
        // dialog across the screen, and a null window skips the change.
        val params = dialog?.window?.attributes
        params?.width = ViewGroup.LayoutParams.MATCH_PARENT
        dialog?.window?.attributes = params
    }
}
