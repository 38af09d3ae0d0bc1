/*
 * Shows search results in a RecyclerView as sections under sticky headers and reports taps on rows
 * as SearchAdapterEvent values. setAdapterItems replaces the item list and the per-category
 * counts, then refreshes the whole list. getSectionForPosition turns a position into a section
 * number from 0 to 6. That number serves as the sticky header id, picks the header label and,
 * outside top hits, is also the view type. Each bound row gets a click callback that emits an
 * event carrying its position, whether it is a top hit, and the counters from getCounters.
 */
package com.fenrenex.app.features.search.presentation.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import ca.barrenechea.widget.recyclerview.decoration.StickyHeaderAdapter

import com.fenrenex.app.R
import com.fenrenex.app.common.presentation.utils.EventEmitter
import com.fenrenex.app.common.presentation.utils.ViewEventEmitter
import com.fenrenex.app.features.search.analytics.SearchResultCounters
import com.fenrenex.app.features.search.domain.model.SearchItem
import com.fenrenex.app.features.search.domain.model.SearchResults
import com.fenrenex.app.features.search.presentation.adapters.viewholders.AlbumViewHolder
import com.fenrenex.app.features.search.presentation.adapters.viewholders.ArtistViewHolder
import com.fenrenex.app.features.search.presentation.adapters.viewholders.CompositionViewHolder
import com.fenrenex.app.features.search.presentation.adapters.viewholders.HeaderViewHolder
import com.fenrenex.app.features.search.presentation.adapters.viewholders.PieceViewHolder
import com.fenrenex.app.features.search.presentation.adapters.viewholders.PlaylistViewHolder
import com.fenrenex.app.features.search.presentation.adapters.viewholders.RecordingViewHolder
import com.fenrenex.app.features.search.presentation.adapters.viewholders.createViewHolder

import io.reactivex.Observable

/**
 * Events are emitted through the EventEmitter delegate, so collectors subscribe to this adapter
 * directly rather than to individual view holders.
 */
class SearchAdapter(
    private val context: Context
) : RecyclerView.Adapter<RecyclerView.ViewHolder>(), StickyHeaderAdapter<HeaderViewHolder>,
    EventEmitter<SearchAdapterEvent> by ViewEventEmitter() {

    /**
     * Holds the items in the order returned by getOrderedSearchItems. The first topHitsCount
     * entries are treated as top hits whatever their type.
     */
    private val data = mutableListOf<SearchItem>()
    /**
     * Positions below this value fall in section 0, so the top-hit entries must sit at the start
     * of data.
     */
    private var topHitsCount: Int = 0
    private var artistsCount: Int = 0
    private var compositionsCount: Int = 0
    private var albumsCount: Int = 0
    private var playlistsCount: Int = 0
    private var recordingsCount: Int = 0
    /**
     * Read only when binding the piece header; it is not included in getCounters.
     */
    private var worksCount: Int = 0

    /**
     * A null result empties the list without resetting the counts, so the counts keep their
     * previous values until the next non-null result.
     */
    fun setAdapterItems(searchResult: SearchResults?) {
        data.clear()
        if (searchResult != null) {
            data.addAll(searchResult.getOrderedSearchItems())
            topHitsCount = searchResult.topHitsCount
            artistsCount = searchResult.artistsCount
            compositionsCount = searchResult.compositionsCount
            albumsCount = searchResult.albumsCount
            playlistsCount = searchResult.playlistsCount
            recordingsCount = searchResult.recordingsCount
            worksCount = searchResult.worksCount
        }
        notifyDataSetChanged()
    }

    /**
     * The sticky header decoration groups neighbouring rows that share an id. For example, with
     * topHitsCount 2 and data [Artist, Recording, Artist, Artist, Album], the ids are 0, 0, 1, 1,
     * 5, which gives three headers.
     */
    override fun getHeaderId(position: Int) = getSectionForPosition(position).toLong()

    /**
     * The top-hit check runs before any type check, so a top-hit artist gets section 0 rather than
     * 1. Any item that is not a top hit and matches none of the six listed types throws.
     */
    private fun getSectionForPosition(position: Int): Int {
        return when {
            position < topHitsCount -> 0
            data[position] is SearchItem.ArtistSearchItem -> 1
            data[position] is SearchItem.WorkSearchItem -> 2
            data[position] is SearchItem.RecordingSearchItem -> 3
            data[position] is SearchItem.PieceSearchItem -> 4
            data[position] is SearchItem.AlbumSearchItem -> 5
            data[position] is SearchItem.PlaylistSearchItem -> 6
            else -> {
                throw RuntimeException("No item for position: $position")
            }
        }
    }

    /**
     * True only for positions below topHitsCount, because that is the only way to reach section 0.
     */
    private fun isTopHit(position: Int): Boolean = getSectionForPosition(position) == 0

    override fun onCreateHeaderViewHolder(parent: ViewGroup) = HeaderViewHolder(
        LayoutInflater.from(parent.context)
            .inflate(R.layout.listitem_searchresult_header, parent, false)
    )

    /**
     * Section numbers here must match getSectionForPosition. Albums and playlists read their
     * labels through context.getString, while the other sections go through resources.getString.
     */
    override fun onBindHeaderViewHolder(headerHolder: HeaderViewHolder, position: Int) {
        when (getSectionForPosition(position)) {
            0 -> {
                headerHolder.itemView.findViewById<TextView>(R.id.category)
                    .setText(context.resources.getString(R.string.top_hits))
            }
            1 -> {
                headerHolder.itemView.findViewById<TextView>(R.id.category)
                    .setText(context.resources.getString(R.string.artists))
            }
            2 -> {
                headerHolder.itemView.findViewById<TextView>(R.id.category)
                    .setText(context.resources.getString(R.string.compositions))
            }
            3 -> {
                headerHolder.itemView.findViewById<TextView>(R.id.category)
                    .setText(context.resources.getString(R.string.recordings))
            }
            4 -> {
                // Pieces use the compositions header unless works are present
                if (worksCount == 0) {
                    headerHolder.itemView.findViewById<TextView>(R.id.category)
                        .setText(context.resources.getString(R.string.compositions))
                } else {
                    headerHolder.itemView.findViewById<TextView>(R.id.category)
                        .visibility = View.GONE
                }
            }
            5 -> {
                headerHolder.itemView.findViewById<TextView>(R.id.category)
                    .setText(context.getString(R.string.albums))
            }
            6 -> {
                headerHolder.itemView.findViewById<TextView>(R.id.category)
                    .setText(context.getString(R.string.playlists))
            }
            else -> {
                // getSectionForPosition returns only 0 to 6 or throws, so this branch is reached
                // only if a new section number is added without a label here.
                throw RuntimeException("Unknown type: ${getSectionForPosition(position)}")
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // The view type number from getItemViewType is passed straight through. For each number,
        // createViewHolder has to build the holder class that onBindViewHolder casts to for that
        // same number.
        return createViewHolder(viewType, LayoutInflater.from(parent.context), parent)
    }

    /**
     * This switches on the holder's view type, not on the section, so a top hit is bound like a
     * normal row of its own type. A type with no branch is left unbound.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder.itemViewType) {
            1 -> {
                (holder as ArtistViewHolder).bind(data[position] as SearchItem.ArtistSearchItem) {
                    SearchAdapterEvent.ArtistSelected(
                        item = it,
                        position = position,
                        isTopHit = isTopHit(position),
                        searchResultCounters = getCounters()
                    ).emit()
                }
            }
            2 -> {
                (holder as CompositionViewHolder).bind(data[position] as SearchItem.WorkSearchItem) {
                    SearchAdapterEvent.CompositionSelected(
                        item = it,
                        position = position,
                        isTopHit = isTopHit(position),
                        searchResultCounters = getCounters()
                    ).emit()
                }
            }
            3 -> {
                (holder as RecordingViewHolder).bind(data[position] as SearchItem.RecordingSearchItem) {
                    SearchAdapterEvent.RecordingSelected(
                        item = it,
                        position = position,
                        recordingId = it.id,
                        composerId = it.composerId,
                        isTopHit = isTopHit(position),
                        searchResultCounters = getCounters()
                    ).emit()
                }
            }
            // A piece tap is reported as a CompositionSelected event for its workItem, so
            // collectors handle it the same way as a composition tap.
            4 -> {
                (holder as PieceViewHolder).bind(data[position] as SearchItem.PieceSearchItem) {
                    SearchAdapterEvent.CompositionSelected(
                        item = it.workItem,
                        position = position,
                        isTopHit = isTopHit(position),
                        searchResultCounters = getCounters()
                    ).emit()
                }
            }
            5 -> {
                (holder as AlbumViewHolder).bind(data[position] as SearchItem.AlbumSearchItem) {
                    SearchAdapterEvent.AlbumSelected(
                        item = it,
                        position = position,
                        isTopHit = isTopHit(position),
                        searchResultCounters = getCounters()
                    ).emit()
                }
            }
            6 -> {
                (holder as PlaylistViewHolder).bind(data[position] as SearchItem.PlaylistSearchItem) {
                    SearchAdapterEvent.PlaylistSelected(
                        item = it,
                        position = position,
                        playlistId = it.id,
                        isTopHit = isTopHit(position),
                        searchResultCounters = getCounters()
                    ).emit()
                }
            }
        }
    }

    /**
     * Includes the top-hit entries as well as the category rows.
     */
    override fun getItemCount() = data.size

    /**
     * resultsCount comes from data.size, while the category values come from the stored counts.
     * workResultsCount is taken from compositionsCount, and topHitsCount and worksCount are not
     * included.
     */
    fun getCounters() = SearchResultCounters(
        resultsCount = itemCount,
        artistResultsCount = artistsCount,
        recordingResultsCount = recordingsCount,
        workResultsCount = compositionsCount,
        albumResultsCount = albumsCount,
        playlistResultsCount = playlistsCount
    )

    /**
     * Outside top hits, each section number is the same as the view type for its item class, so
     * the section is returned unchanged. A top hit must instead take its type from its class: for
     * example, a recording at position 0 has section 0 and gets type 3.
     */
    override fun getItemViewType(position: Int): Int {
        val section = getSectionForPosition(position)
        if (section == 0) {
            return when {
                data[position] is SearchItem.ArtistSearchItem -> 1
                data[position] is SearchItem.WorkSearchItem -> 2
                data[position] is SearchItem.RecordingSearchItem -> 3
                data[position] is SearchItem.PieceSearchItem -> 4
                data[position] is SearchItem.AlbumSearchItem -> 5
                data[position] is SearchItem.PlaylistSearchItem -> 6
                else -> {
                    // Reached only for a top hit that matches none of the six types; it returns 0,
                    // which onBindViewHolder does not bind.
                    section
                }
            }
        }

        return section
    }
}
