/*
 * Provides a reusable bottom sheet with two text lines and two buttons, all set from string
 * resources given to the constructor. showDialog applies the transparent theme, stores the dim
 * preference in the fragment arguments and shows the sheet. onCreateDialog then reads that flag,
 * onCreateView binds texts and listeners, and onStart forces the sheet fully open. A button tap
 * dismisses the sheet and then calls the subclass's primary or secondary action.
 */
package app.ui.subscribe

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.annotation.StringRes
import androidx.appcompat.app.AppCompatActivity
import androidx.core.os.bundleOf
import app.ui.binding.DialogBinding
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.fenrenex.app.R

internal abstract class BottomSheetOptionsDialog(
    @StringRes private val titleRes: Int,
    @StringRes private val subtitleRes: Int,
    @StringRes private val secondaryButtonRes: Int,
    @StringRes private val primaryButtonRes: Int
) : BottomSheetDialogFragment() {

    fun showDialog(
        activity: AppCompatActivity,
        dimBehind: Boolean = true,
    ) {
        // setStyle has to run before show, because the fragment reads its style when the dialog is
        // created.
        setStyle(STYLE_NORMAL, R.style.TransparentDialogTheme)

        // Keeping the flag in the arguments bundle lets it survive the fragment being recreated,
        // where a plain field would reset.
        arguments = bundleOf(DIM_BEHIND to dimBehind)
        show(
            activity.supportFragmentManager,
            this::class.java.simpleName
        )
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        // When no arguments were set, for instance after a plain show call, the default dimming
        // stays. A bundle without the key reads as false and clears the dim.
        if (arguments != null && !requireArguments().getBoolean(DIM_BEHIND)) {
            dialog.window?.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
        }
        return dialog
    }

    protected abstract fun onPrimaryAction()
    protected abstract fun onSecondaryAction()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(R.layout.dialog, container, false)
        with(DialogBinding.bind(view)) {
            messageText.setText(titleRes)
            titleText.setText(subtitleRes)
            confirmButton.setText(primaryButtonRes)
            cancelButton.setText(secondaryButtonRes)

            confirmButton.setOnClickListener { handlePrimaryClick(this@BottomSheetOptionsDialog, it) }
            cancelButton.setOnClickListener { handleSecondaryClick(this@BottomSheetOptionsDialog, it) }
        }
        return view
    }

    override fun onStart() {
        super.onStart()
        // Expands the Material sheet container so the whole content shows at once. The safe calls
        // skip this step if the dialog or the container is missing.
        dialog?.findViewById<View>(com.google.android.material.R.id.design_bottom_sheet)?.let {
            BottomSheetBehavior.from(it).state = BottomSheetBehavior.STATE_EXPANDED
        }
    }

    /**
     * Dismisses before running the action, so the subclass callback runs with the sheet already
     * closing.
     */
    private fun handlePrimaryClick(dialog: BottomSheetOptionsDialog, view: View) {
        dialog.dismiss()
        dialog.onPrimaryAction()
    }

    private fun handleSecondaryClick(dialog: BottomSheetOptionsDialog, view: View) {
        dialog.dismiss()
        dialog.onSecondaryAction()
    }

    companion object {
        private const val DIM_BEHIND = "DIM_BEHIND"
    }
}
