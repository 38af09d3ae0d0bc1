/*
 * Lets the user pick the adapter's sorting option from a single-choice dialog and shows the chosen
 * option's label on the type button. bind wires the click handler and then writes the current
 * label once. Each pick updates the adapter first and then rereads the label from the adapter, so
 * the button text always matches the adapter's state.
 */
package app.collection2

import android.app.AlertDialog
import android.content.Context
import app.collection.BaseCollectionAdapter
import app.sorting.SortingOption
import app.ui.binding.CollectionSubpageBinding
import com.fenrenex.app.R

class CollectionTypePicker(private val appContext: Context) {

    private fun setupTypeButton(
        context: Context,
        binding: CollectionSubpageBinding,
        adapter: BaseCollectionAdapter
    ) {
        val button = binding.statusBinding.typeButton

        button.setOnClickListener {

            // The dialog gets the adapter's current option so the matching row shows as checked.
            showTypeDialog(context, adapter.currentSortingOption()) { type ->
                adapter.updateSortingOption(type)
                showCurrentType(binding, adapter)
            }

        }
    }

    private fun showCurrentType(
        binding: CollectionSubpageBinding,
        adapter: BaseCollectionAdapter
    ) {
        val button = binding.statusBinding.typeButton
        // Reads the option back from the adapter rather than from the dialog result, so the label
        // comes from one place.
        val name = appContext.getString(adapter.currentSortingOption().getSelectedLabelResId())

        button.text = name
    }

    private fun showTypeDialog(
        context: Context,
        current: SortingOption,
        onSelected: (SortingOption) -> Unit
    ) {
        val options = SortingOption.values()

        val labels = options
            .map { appContext.getString(it.getLabelResId()) }

        // Labels are mapped from this same options array, so row index `which` and the array index
        // refer to the same option.
        val checkedItem = options.indexOf(current)

        AlertDialog.Builder(context)
            .setTitle(appContext.getString(R.string.collection_subpage_sort_alert_title))
            .setSingleChoiceItems(labels.toTypedArray(), checkedItem) { dialog, which ->
                onSelected(options[which])
                // Dismissing after a pick closes the dialog on a single tap. The negative button
                // only closes it and leaves the adapter unchanged.
                dialog.dismiss()
            }
            .setNegativeButton(appContext.getString(R.string.window_title_cancel)) { _, _ -> }
            .show()
    }

    fun bind(
        fragmentContext: Context,
        binding: CollectionSubpageBinding,
        adapter: BaseCollectionAdapter
    ) {
        setupTypeButton(fragmentContext, binding, adapter)
        showCurrentType(binding, adapter)
    }
}
