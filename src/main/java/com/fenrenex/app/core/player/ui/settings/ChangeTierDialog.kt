/*
 * Shows a tier-change offer dialog whose texts and upgrade callback are set on a new instance by
 * the companion's show function before it is displayed. onCreateDialog drops the title bar,
 * onCreateView inflates the layout, and onViewCreated copies the stored strings into their views
 * and wires the two buttons. Upgrade runs the callback and then dismisses, while cancel only
 * dismisses. onResume widens the window to the full screen width each time the dialog resumes.
 */
package com.fenrenex.app.core.player.ui.settings

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import com.fenrenex.app.R

class ChangeTierDialog : DialogFragment() {

    /**
     * Every lateinit field here must be assigned before onViewCreated reads it, or that read
     * throws UninitializedPropertyAccessException.
     */
    private lateinit var onUpgradeRequested: () -> Unit
    private lateinit var dialogTitle: String
    private lateinit var dialogDescription: String
    private lateinit var price: String
    private lateinit var tierName: String
    private lateinit var tierDescription: String

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        // Removes the window title bar so only the inflated layout is shown.
        dialog.requestWindowFeature(STYLE_NO_TITLE)
        return dialog
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        inflater.inflate(R.layout.dialog_change_tier, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        requireView().findViewById<TextView>(R.id.fee).text = price
        requireView().findViewById<TextView>(R.id.title).text = dialogTitle
        requireView().findViewById<TextView>(R.id.description).text = dialogDescription
        requireView().findViewById<TextView>(R.id.tier_name).text = tierName
        requireView().findViewById<TextView>(R.id.tier_description).text = tierDescription
        // The upgrade button reuses the dialog title as its label.
        requireView().findViewById<Button>(R.id.buttonUpgrade).text = dialogTitle

        // The callback runs before dismiss, so it fires while the dialog is still attached.
        requireView().findViewById<Button>(R.id.buttonUpgrade).setOnClickListener {
            onUpgradeRequested()
            dismiss()
        }
        requireView().findViewById<Button>(R.id.buttonCancel).setOnClickListener {
            dismiss()
        }
    }

    override fun onResume() {
        super.onResume()
        val params = dialog?.window?.attributes

        // Stretch the dialog to the full screen width
        params?.width = ViewGroup.LayoutParams.MATCH_PARENT
        // Reassigning the attributes makes the window apply the new width; a null dialog or window
        // skips both steps.
        dialog?.window?.let { window ->
            window.attributes = params
        }
    }

    companion object {
        private val TAG = ChangeTierDialog::class.java.simpleName

        /**
         * Public entry point that forwards every argument unchanged to the private show.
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
            // The fields are assigned inside apply, before show is called, so they are set when
            // the view is later created.
            ChangeTierDialog().apply {
                dialogTitle = title
                dialogDescription = description
                this.price = price
                this.onUpgradeRequested = onUpgradeRequested
                this.tierName = tierName
                this.tierDescription = tierDescription
            }.show(fragmentManager, TAG)
        }
    }
}
