package app.sorting

import androidx.annotation.StringRes
import com.fenrenex.app.R
import com.fenrenex.models.domain.collection.CollectionItem

/** How a collection subpage orders its items; the picker lists these in declaration order. */
enum class SortingOption(@StringRes private val labelResId: Int) {
    DATE_ADDED_RECENT_FIRST(R.string.sortOptionRecentlyAdded),
    ALPHABETICAL(R.string.sortOptionByAlphabetically);

    fun getLabelResId(): Int = labelResId

    fun getSelectedLabelResId(): Int = labelResId
}

/** addedToCollectionIndex counts from the most recently added item, the order the collection is served in. */
fun comparatorFor(option: SortingOption): Comparator<CollectionItem> = when (option) {
    SortingOption.DATE_ADDED_RECENT_FIRST -> compareBy { it.addedToCollectionIndex }
    SortingOption.ALPHABETICAL ->
        compareBy<CollectionItem, String>(String.CASE_INSENSITIVE_ORDER) { it.defaultTitle }
            .thenBy { it.addedToCollectionIndex }
}
