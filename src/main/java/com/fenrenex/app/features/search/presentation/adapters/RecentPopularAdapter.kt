/*
 * Shows search items grouped under Recent and Popular sticky headers. getItemViewType picks a type
 * code from each item's class, and createViewHolder builds the holder for that code.
 * onBindViewHolder then casts both the item and the holder back to the matching pair and wires a
 * click handler that emits a SearchAdapterEvent through the delegated ViewEventEmitter. Header ids
 * and header texts both come from each item's section, and every emitted event carries counts
 * taken from the current list.
 */
package com.fenrenex.app.features.search.presentation.adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import ca.barrenechea.widget.recyclerview.decoration.StickyHeaderAdapter
import com.fenrenex.app.R
import com.fenrenex.app.common.presentation.utils.EventEmitter
import com.fenrenex.app.common.presentation.utils.ViewEventEmitter
import com.fenrenex.app.features.search.analytics.SearchResultCounters
import com.fenrenex.app.features.search.domain.model.SearchItem
import com.fenrenex.app.features.search.domain.model.SearchSection
import com.fenrenex.app.features.search.presentation.adapters.viewholders.AlbumViewHolder
import com.fenrenex.app.features.search.presentation.adapters.viewholders.ArtistViewHolder
import com.fenrenex.app.features.search.presentation.adapters.viewholders.CompositionViewHolder
import com.fenrenex.app.features.search.presentation.adapters.viewholders.HeaderViewHolder
import com.fenrenex.app.features.search.presentation.adapters.viewholders.PieceViewHolder
import com.fenrenex.app.features.search.presentation.adapters.viewholders.PlaylistViewHolder
import com.fenrenex.app.features.search.presentation.adapters.viewholders.RecordingViewHolder
import com.fenrenex.app.features.search.presentation.adapters.viewholders.createViewHolder

// View types of the search result rows, as understood by createViewHolder
private const val ITEM_TYPE_ARTIST = 1
private const val ITEM_TYPE_WORK = 2
private const val ITEM_TYPE_RECORDING = 3
private const val ITEM_TYPE_PIEACE = 4
private const val ITEM_TYPE_ALBUM = 5
private const val ITEM_TYPE_PLAYLIST = 6

class RecentPopularAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>(), StickyHeaderAdapter<HeaderViewHolder>,
    EventEmitter<SearchAdapterEvent> by ViewEventEmitter() {

    /**
     * There is no diffing, so any assignment, even of an equal list, rebinds every row.
     * getCounters reads this field when a click happens.
     */
    var items: List<SearchItem> = emptyList()
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val layoutInflater = LayoutInflater.from(parent.context)

        // viewType is a code from getItemViewType. createViewHolder must return the holder class
        // that onBindViewHolder casts to for that code, or the cast there throws
        // ClassCastException.
        return createViewHolder(viewType, layoutInflater, parent)
    }

    override fun getItemCount(): Int = items.size

    /**
     * The type is looked up again from items, so items must not change between create and bind
     * without a notify. Each click lambda captures the position it was bound at.
     */
    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {
        when (getItemViewType(position)) {
            ITEM_TYPE_WORK -> {
                viewHolder as CompositionViewHolder
                val item = items[position] as SearchItem.WorkSearchItem
                viewHolder.bind(item) {
                    // Every row in this adapter is reported with isTopHit false. getCounters runs
                    // when the click happens, not at bind time.
                    SearchAdapterEvent.CompositionSelected(it, position, false, getCounters()).emit()
                }
            }
            ITEM_TYPE_RECORDING -> {
                viewHolder as RecordingViewHolder
                val item = items[position] as SearchItem.RecordingSearchItem
                viewHolder.bind(item) {
                    // The recording and composer ids are read from the clicked item itself.
                    SearchAdapterEvent.RecordingSelected(it, position, it.id, it.composerId, false, getCounters()).emit()
                }
            }
            ITEM_TYPE_ARTIST -> {
                viewHolder as ArtistViewHolder
                val item = items[position] as SearchItem.ArtistSearchItem
                viewHolder.bind(item) {
                    SearchAdapterEvent.ArtistSelected(it, position, false, getCounters()).emit()
                }
            }
            ITEM_TYPE_PIEACE -> {
                viewHolder as PieceViewHolder
                val item = items[position] as SearchItem.PieceSearchItem
                viewHolder.bind(item) {
                    // A piece click is reported as CompositionSelected for the piece's workItem,
                    // so a listener sees it the same way as a click on that work.
                    SearchAdapterEvent.CompositionSelected(it.workItem, position, false, getCounters()).emit()
                }
            }
            ITEM_TYPE_ALBUM -> {
                viewHolder as AlbumViewHolder
                val item = items[position] as SearchItem.AlbumSearchItem
                viewHolder.bind(item) {
                    SearchAdapterEvent.AlbumSelected(it, position, false, getCounters()).emit()
                }
            }
            ITEM_TYPE_PLAYLIST -> {
                viewHolder as PlaylistViewHolder
                val item = items[position] as SearchItem.PlaylistSearchItem
                viewHolder.bind(item) {
                    SearchAdapterEvent.PlaylistSelected(it, position, it.id, false, getCounters()).emit()
                }
            }
        }
    }

    /**
     * This when has no else branch, so a new SearchItem subtype will not compile until it gets a
     * code here. onBindViewHolder also needs a new branch, since an unmatched code there leaves
     * the row unbound.
     */
    override fun getItemViewType(position: Int): Int = when (items[position]) {
        is SearchItem.PieceSearchItem -> ITEM_TYPE_PIEACE
        is SearchItem.WorkSearchItem -> ITEM_TYPE_WORK
        is SearchItem.AlbumSearchItem -> ITEM_TYPE_ALBUM
        is SearchItem.PlaylistSearchItem -> ITEM_TYPE_PLAYLIST
        is SearchItem.RecordingSearchItem -> ITEM_TYPE_RECORDING
        is SearchItem.ArtistSearchItem -> ITEM_TYPE_ARTIST
    }

    /**
     * Any section other than Recent or Popular throws, so the list may hold only these two. For
     * example, three recent items followed by two popular ones give the ids 0, 0, 0, 1, 1.
     */
    override fun getHeaderId(position: Int): Long = when (items[position].section) {
        is SearchSection.Recent -> 0L
        is SearchSection.Popular -> 1L
        else -> throw IllegalStateException("Unexpected type received")
    }

    override fun onCreateHeaderViewHolder(parent: ViewGroup): HeaderViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.listitem_searchresult_header, parent, false)
        return HeaderViewHolder(view)
    }

    override fun onBindHeaderViewHolder(viewHolder: HeaderViewHolder, position: Int) {
        val categoryText = viewHolder.itemView.findViewById<TextView>(R.id.category)
        // This uses the same section test as getHeaderId, so a header's text always matches its
        // id.
        categoryText.text = when (items[position].section) {
            is SearchSection.Recent -> viewHolder.itemView.context.getString(R.string.search_recent)
            is SearchSection.Popular -> viewHolder.itemView.context.getString(R.string.search_popular)
            else -> throw IllegalStateException("Unexpected type received")
        }
    }

    /**
     * Counts are taken over the whole list on each call, in this order: total, artists,
     * recordings, works, albums, playlists. Pieces count only toward the total, so two artists and
     * one piece give (3, 2, 0, 0, 0, 0).
     */
    fun getCounters() = SearchResultCounters(
        items.size,
        items.count { it is SearchItem.ArtistSearchItem },
        items.count { it is SearchItem.RecordingSearchItem },
        items.count { it is SearchItem.WorkSearchItem },
        items.count { it is SearchItem.AlbumSearchItem },
        items.count { it is SearchItem.PlaylistSearchItem }
    )
}
