package app.resetpassword.ui

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import androidx.fragment.app.DialogFragment
import com.fenrenex.app.R

class RetryDialogFragment : DialogFragment() {

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        // Requested here, before the dialog's content is set, since window features cannot be
        // requested afterwards.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        return dialog
    }

    /**
     * The callback is held only in this field, so a fragment recreated by the system starts with
     * none and Try again then only runs dismiss().
     */
    private var onRetryClicked: (() -> Unit)? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val root = inflater.inflate(R.layout.retry_dialog_layout, container, false)
        root.findViewById<View>(R.id.tryAgain).setOnClickListener { onRetryClick(it) }
        root.findViewById<View>(R.id.cancel).setOnClickListener { onDismissClick(it) }
        return root
    }

    private fun onRetryClick(view: View) {
        // The callback runs before dismiss().
        onRetryClicked?.invoke()
        dismiss()
    }

    private fun onDismissClick(view: View) {
        dismiss()
    }

    fun setOnRetryClicked(onRetryClicked: () -> Unit) {
        this.onRetryClicked = onRetryClicked
    }

    companion object {

        fun newInstance(): RetryDialogFragment {
            return RetryDialogFragment()
        }
    }
}
