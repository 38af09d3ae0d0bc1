package app.collection

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.collection.filter.CollectionFilter
import app.sorting.SortingOption
import com.fenrenex.models.domain.collection.CollectionItem
import org.junit.Assert.assertEquals
import org.junit.Test

class CollectionSortingTest {

    private class Item(override val defaultTitle: String) : CollectionItem {
        override val defaultId = defaultTitle
        override val searchableMetadata = defaultTitle
        override val category: String? = null
        override var addedToCollectionIndex = 0
        override val downloaded = false
    }

    private class Adapter : BaseCollectionAdapter() {
        fun show(items: List<CollectionItem>) = setItems(items)
        fun titles() = (0 until delegate.size()).map { delegate[it].defaultTitle }
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder = error("unused")
        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) = Unit
        override fun getItemCount() = delegate.size()
    }

    @Test
    fun itemsKeepTheServedOrderUntilSortedByTitleAndFiltersStillApply() {
        val adapter = Adapter()
        adapter.show(listOf(Item("Sonata"), Item("cantata"), Item("Bach Cello")))
        assertEquals(listOf("Sonata", "cantata", "Bach Cello"), adapter.titles())

        adapter.updateSortingOption(SortingOption.ALPHABETICAL)
        assertEquals(listOf("Bach Cello", "cantata", "Sonata"), adapter.titles())

        adapter.addFilter(CollectionFilter.SearchFilter("ata"))
        assertEquals(listOf("cantata", "Sonata"), adapter.titles())
    }
}
