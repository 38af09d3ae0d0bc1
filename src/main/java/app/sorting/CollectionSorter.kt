package app.sorting

import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SortedList
import androidx.recyclerview.widget.SortedListAdapterCallback
import com.fenrenex.models.domain.collection.CollectionItem

/** Makes the SortedList a collection adapter binds from, ordered by the given comparator. */
class CollectionSorter {

    fun createSortedList(
        comparator: Comparator<CollectionItem>,
        adapter: RecyclerView.Adapter<*>
    ): SortedList<CollectionItem> =
        SortedList(CollectionItem::class.java, object : SortedListAdapterCallback<CollectionItem>(adapter) {
            override fun compare(o1: CollectionItem, o2: CollectionItem): Int = comparator.compare(o1, o2)

            override fun areContentsTheSame(oldItem: CollectionItem, newItem: CollectionItem): Boolean =
                oldItem == newItem

            override fun areItemsTheSame(item1: CollectionItem, item2: CollectionItem): Boolean =
                item1.defaultId == item2.defaultId
        })
}
