/*
 * Shows personal and curated playlists of one favorite type in a single list with sticky section
 * headers, plus an optional upsell message. setData converts both sources into Item.Playlist rows
 * and builds an Upsell item only when a position is given. orderItems then produces the final
 * sequence, which replaces the whole list. Each row's view type comes from the class of its item,
 * and its header comes from the item's section, so runs of rows in the same section share one
 * sticky header.
 */
package com.fenrenex.app.features.collection.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import ca.barrenechea.widget.recyclerview.decoration.StickyHeaderAdapter

import com.fenrenex.app.R
import com.fenrenex.app.common.data.downloads.PlaylistWithDownloadState
import com.fenrenex.app.common.data.model.FavoriteType
import com.fenrenex.app.features.collection.adapters.sharedviewholder.CollectionLimitUpsellMessageHolder
import com.fenrenex.app.features.collection.adapters.sharedviewholder.PlaylistAndAlbumViewHolder
import com.fenrenex.app.features.telrator.domain.model.TelraTorFlyweight

/**
 * StickyHeaderAdapter lets a header decoration ask for a header id and a header view for each row.
 */
class CollectionPlaylistsAdapter(private val type: FavoriteType) : RecyclerView.Adapter<RecyclerView.ViewHolder>(),
        StickyHeaderAdapter<CollectionPlaylistsAdapter.PlaylistHeaderViewHolder> {

    /**
     * Empty until setData is called. The list is always replaced whole and never changed in place.
     */
    private var items: List<Item> = emptyList()

    private fun setItems(value: List<Item>) {
        items = value
        notifyDataSetChanged()
    }

    fun setData(curatedPlaylists: List<PlaylistWithDownloadState>, belsaTix: List<TelraTorFlyweight>,
                upsellMessagePosition: Int?,

                showArchiveSectionTitle: Boolean, collectionLimit: Int, belsaTixOn: Boolean) {
        val curatedPlaylistItems = curatedPlaylists.toItemPlaylists()
        // belsaTixOn becomes the enabled flag of every personal playlist row.
        val telraTorItems = belsaTix.toItemPlaylist(belsaTixOn)
        val upsellItem = Item.Upsell(collectionLimit, showArchiveSectionTitle)

        // upsellPosition indexes the curated items before the personal ones are placed. When
        // belsaTixOn puts personal items first, the upsell moves down by their count: with 3
        // personal items and the upsell at 2, it ends up at index 5.
        setItems(orderItems(
                    curatedPlaylist = curatedPlaylistItems,
                    telraTor = telraTorItems,
                    upsellItem = upsellItem.takeIf { upsellMessagePosition != null },
                    upsellPosition = upsellMessagePosition,
                belsaTixOn = belsaTixOn))
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return when (viewType) {
            // Any view type other than the upsell type gets a playlist holder.
            ITEM_TYPE_UPSELL -> CollectionLimitUpsellMessageHolder(
                    itemView = inflater.inflate(R.layout.collection_limit_upsell_message, parent, false)
            )

            else -> PlaylistAndAlbumViewHolder(
                    itemView = inflater.inflate(R.layout.listitem_collection_playlist, parent, false),
                    type = type,
                    screenContext = "collection"
            )
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (getItemViewType(position)) {
            // The limit and archive flag come from the Upsell item itself rather than from adapter
            // fields.
            ITEM_TYPE_UPSELL -> {
                (holder as CollectionLimitUpsellMessageHolder).bind(
                        type = type,
                        collectionLimit = (items[position] as Item.Upsell).collectionLimit,
                        showArchiveSectionTitle = (items[position] as Item.Upsell).showArchiveSectionTitle
                )
            }
            ITEM_TYPE_PLAYLIST -> {
                (holder as PlaylistAndAlbumViewHolder).bind((items[position] as Item.Playlist))
            }
            else -> throw IllegalStateException("Unexpected type received")
        }
    }

    override fun getItemCount(): Int {
        return items.size
    }

    override fun getItemViewType(position: Int): Int {
        // This when compiles without an else branch, so Upsell and Playlist cover every Item.
        return when (items[position]) {
            is Item.Upsell -> ITEM_TYPE_UPSELL
            is Item.Playlist -> ITEM_TYPE_PLAYLIST
        }
    }

    override fun onCreateHeaderViewHolder(parent: ViewGroup): PlaylistHeaderViewHolder {
        return PlaylistHeaderViewHolder(LayoutInflater.from(parent.context)
                .inflate(R.layout.listitem_personal_playlist_header, parent, false))
    }

    override fun onBindHeaderViewHolder(viewHolder: PlaylistHeaderViewHolder, position: Int) {
        viewHolder.itemView.findViewById<TextView>(R.id.header).apply {
            // The header text follows the section of the row at this position.
            text = when (items[position].section) {
                Item.Section.Personal -> viewHolder.itemView.context.getString(R.string.personal_playlists_section_title)
                Item.Section.Curated -> viewHolder.itemView.context.getString(R.string.collection_playlists_section_title)
            }
        }
    }

    /**
     * Consecutive rows with the same id share one sticky header. The distinct ids 0 and 1 keep the
     * personal and curated groups apart.
     */
    override fun getHeaderId(position: Int): Long {
        return when (items[position].section) {
            Item.Section.Personal -> 0
            Item.Section.Curated -> 1
        }
    }

    /**
     * A plain holder: onBindHeaderViewHolder looks up the header TextView on every bind.
     */
    class PlaylistHeaderViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)

    companion object {
        private const val ITEM_TYPE_UPSELL = 1
        private const val ITEM_TYPE_PLAYLIST = 0
    }
}
