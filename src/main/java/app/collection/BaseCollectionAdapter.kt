/*
 * Keeps the full item list, the active filters and a SortedList that holds what the RecyclerView
 * shows; subclasses feed items through setItems and read rows from delegate. Each filter or sort
 * change recomputes the visible set from allItems, so filtering never narrows allItems itself. A
 * sort change swaps in a new SortedList built from the comparator for the chosen option.
 */
package app.collection

import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SortedList
import app.collection.filter.CollectionFilter
import app.collection.filter.matches
import app.layout.CollectionLayoutMode
import app.sorting.CollectionSorter
import app.sorting.SortingOption
import app.sorting.comparatorFor
import com.fenrenex.models.domain.collection.CollectionItem
import kotlin.reflect.KClass

abstract class BaseCollectionAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    companion object {
        private val DEFAULT_SORT = SortingOption.DATE_ADDED_RECENT_FIRST
    }

    private val sorter = CollectionSorter()
    protected val allItems = mutableListOf<CollectionItem>()
    private val activeFilters = mutableListOf<CollectionFilter>()
    private var sortingOption = DEFAULT_SORT
    var layoutMode = CollectionLayoutMode.LIST

    /**
     * Must stay below sorter and sortingOption, since properties initialize in declaration order
     * and createDelegate reads both.
     */
    protected var delegate = createDelegate()
        private set

    open fun updateSortingOption(sortingOption: SortingOption) {
        this.sortingOption = sortingOption
        rebuildDelegate()
    }

    open fun currentSortingOption(): SortingOption = sortingOption

    private fun applyFilters() {
        // Each filter narrows the copy in turn, so an item survives only if it matches all of
        // them; with no filters every item of allItems is shown.
        val filteredList = allItems.toMutableList()
        activeFilters.forEach { filter ->
            filteredList.retainAll { item ->
                filter.matches(item)
            }
        }

        delegate.clear()
        delegate.addAll(filteredList)
    }

    private fun rebuildDelegate() {
        delegate.clear()
        // The new SortedList uses the comparator of the current sortingOption; it is filled with
        // every item and then narrowed by applyFilters.
        delegate = sorter.createSortedList(comparatorFor(sortingOption), this)
        delegate.addAll(allItems)

        applyFilters()
    }

    private fun createDelegate(): SortedList<CollectionItem> {
        return sorter.createSortedList(comparatorFor(sortingOption), this)
    }

    protected fun setItems(newItems: List<CollectionItem>) {
        allItems.clear()
        allItems.addAll(newItems.withAddedIndex())

        delegate.clear()
        delegate.addAll(allItems)

        rebuildDelegate()
        applyFilters()
    }

    open fun addFilter(filter: CollectionFilter) {
        // Remove any existing filter of the same type if the new one is valid
        if (filter.valid) {
            val filtersOfSameType = activeFilters.filter { it.isSameType(filter) }
            activeFilters.removeAll(filtersOfSameType)
        }
        // An invalid filter is appended alongside existing ones of its type rather than replacing
        // them.
        activeFilters.add(filter)
        applyFilters()
    }

    fun hasActiveFilters(): Boolean {
        return activeFilters.isNotEmpty()
    }

    open fun clearFilters() {
        activeFilters.clear()
        applyFilters()
    }

    open fun removeFiltersOfClass(filterClass: KClass<*>) {
        // Remove only filters of the specified class
        val filtersToRemove = activeFilters.filter { filterClass == it::class }
        // Matching is on the exact runtime class, so instances of a subclass of filterClass stay
        // active.
        activeFilters.removeAll(filtersToRemove)
        applyFilters()
    }

    private fun List<CollectionItem>.withAddedIndex(): List<CollectionItem> {
        // Stamps each item, in place, with its position in the given list; for example [X, Y, Z]
        // get 0, 1 and 2.
        return mapIndexed { index, item -> item.apply { addedToCollectionIndex = index } }
    }
}
