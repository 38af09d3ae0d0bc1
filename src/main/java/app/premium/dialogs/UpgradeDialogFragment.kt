/*
 * Shows an upgrade offer with a title, description, price and tier text, and runs the caller's
 * action when the user accepts. The companion builds the fragment, copies those strings and the
 * callback into its fields, and shows it. onViewCreated writes them into the bound views and wires
 * both buttons. Upgrade runs the callback and then dismisses, cancel only dismisses, and onResume
 * widens the window to full width.
 */
package app.premium.dialogs

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import app.playback2.DimenIds2
import ui.binding.DialogButtonsBinding

class UpgradeDialogFragment : DialogFragment() {
    companion object {
        private val TAG = UpgradeDialogFragment::class.java.simpleName

        fun show(
            fragmentManager: FragmentManager,
            title: String,
            description: String,
            price: String,
            tierName: String,
            tierDescription: String,
            onUpgradeRequested: () -> Unit
        ) {
            // show only forwards to createAndShow, where price arrives as monthlyPrice and is
            // stored in price.
            createAndShow(
                fragmentManager, title, description,
                price, tierName, tierDescription, onUpgradeRequested
            )
        }

        private fun createAndShow(
            supportFragmentManager: FragmentManager,
            title: String,
            description: String,
            monthlyPrice: String,
            tierName: String,
            tierDescription: String,
            onUpgradeRequested: () -> Unit
        ) {
            val upgradeDialog = UpgradeDialogFragment()
            upgradeDialog.dialogTitle = title
            upgradeDialog.dialogDescription = description
            upgradeDialog.price = monthlyPrice
            upgradeDialog.onUpgradeRequested = onUpgradeRequested
            upgradeDialog.tierName = tierName
            upgradeDialog.tierDescription = tierDescription
            // The fields exist only on this instance, so a fragment the system recreates starts
            // without them.
            upgradeDialog.show(supportFragmentManager, TAG)
        }
    }

    /**
     * Assigned in createAndShow before show() and read in onViewCreated.
     */
    private lateinit var dialogTitle: String
    private lateinit var dialogDescription: String
    private lateinit var price: String
    private lateinit var tierName: String
    private lateinit var tierDescription: String
    private lateinit var onUpgradeRequested: () -> Unit;

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        // Drops the title bar, since label7 carries the title instead.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        return dialog
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(DimenIds2.upgradeDialog, container, false)
    }

    override fun onResume() {
        super.onResume()
        // Stretch the dialog to the full screen width.
        val params = dialog?.window?.attributes
        params?.width = ViewGroup.LayoutParams.MATCH_PARENT
        // Reassigning the attributes is what makes the window apply the changed width.
        dialog?.window?.attributes = params
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // dialogTitle is shown both as the heading and as the upgrade button's text.
        with(DialogButtonsBinding.bind(view)) {
            label2.text = price
            label7.text = dialogTitle
            label1.text = dialogDescription
            label6.text = tierName
            label5.text = tierDescription
            secondButton.text = dialogTitle
            // The anchor parameter lets these methods serve as click listeners through method
            // references.
            secondButton.setOnClickListener(::onUpgradeClicked)
            firstButton.setOnClickListener(::onCancelClicked)
        }
    }

    private fun onUpgradeClicked(anchor: View) {
        // The caller's action runs before dismiss().
        onUpgradeRequested.invoke()
        dismiss()
    }

    private fun onCancelClicked(anchor: View) {
        // Cancel closes without calling onUpgradeRequested.
        dismiss()
    }
}
