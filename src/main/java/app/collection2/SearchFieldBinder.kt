/*
 * Connects the collection search box and its clear button to the adapter's search filter. bind
 * sets the hint and the editor and clear listeners, then adds a text watcher. Every text change
 * either adds a SearchFilter with the full text or, on empty text, removes all search filters. The
 * clear button does not touch the adapter itself: it empties the field, and the watcher then does
 * the removal.
 */
package app.collection2

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.inputmethod.EditorInfo
import app.collection.BaseCollectionAdapter
import app.collection.filter.CollectionFilter
import app.ui.binding.CollectionSubpageBinding
import com.fenrenex.app.R
import com.fenrenex.core.util.hideKeyboard

class SearchFieldBinder(
    private val appContext: Context,
    private val getCollectionSubpageTitleUseCase: FavoriteTypeLabel
) {

    private fun emitSearchQuery(
        text: String,
        adapter: BaseCollectionAdapter
    ) {
        // Called on every non-empty change with the whole current text, not just the typed
        // character.
        adapter.addFilter(CollectionFilter.SearchFilter(text))
    }

    private fun clearSearch(
        binding: CollectionSubpageBinding,
        adapter: BaseCollectionAdapter
    ) {
        adapter.removeFiltersOfClass(CollectionFilter.SearchFilter::class)

        val clearButton = binding.primaryButton
        // This is the only place the clear button is hidden again.
        clearButton.visibility = View.GONE
    }

    private fun buildSearchHint(): String {
        return appContext.getString(
            R.string.collection_subpage_search_field_hint,
            getCollectionSubpageTitleUseCase.getLabel()
        )
    }

    private fun setupSearchField(
        binding: CollectionSubpageBinding
    ) {
        val input = binding.editTextSearchInput
        val clearButton = binding.primaryButton

        input.hint = buildSearchHint()
        input.setOnEditorActionListener { _, actionId, _ ->
            onEditorAction(binding, actionId)
        }

        clearButton.setOnClickListener { view ->
            onClearClicked(binding, view)
        }
    }

    private fun onEditorAction(
        binding: CollectionSubpageBinding,
        actionId: Int
    ): Boolean {
        // Returning true marks the search action as handled. Other actions return false, so the
        // default editor handling still runs.
        return if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            binding.editTextSearchInput.hideKeyboard()
            true
        } else {
            false
        }
    }

    private fun onClearClicked(
        binding: CollectionSubpageBinding,
        view: View
    ) {
        view.hideKeyboard()
        val input = binding.editTextSearchInput
        // setText("") fires afterTextChanged with empty text, which calls clearSearch. The clear
        // button therefore only needs to reset the field.
        input.setText("")
        input.clearFocus()
    }

    private fun addSearchWatcher(
        binding: CollectionSubpageBinding,
        adapter: BaseCollectionAdapter
    ) {
        val input = binding.editTextSearchInput
        val clearButton = binding.primaryButton

        input.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(editable: Editable?) {
                // Shown before the emptiness check. Example: typing "a" leaves the button visible
                // and adds SearchFilter("a"). Deleting it shows the button, then clearSearch
                // removes the filters and hides it.
                clearButton.visibility = View.VISIBLE

                val text = editable.toString()

                when (text.isEmpty()) {
                    true -> clearSearch(binding, adapter)
                    false -> emitSearchQuery(text, adapter)
                }
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
        })
    }

    fun bind(
        binding: CollectionSubpageBinding,
        adapter: BaseCollectionAdapter
    ) {
        setupSearchField(binding)
        addSearchWatcher(binding, adapter)
    }
}
