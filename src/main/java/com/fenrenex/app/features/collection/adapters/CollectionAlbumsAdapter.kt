/*
 * Lists playlists or albums of one favorite type, optionally with a single upsell message placed
 * at a given adapter position. setPlaylistsAndData replaces all state at once and refreshes the
 * whole list. getItemCount, getItemViewType and onBindViewHolder then agree on one layout: the
 * upsell slot is an extra row, and every playlist after it moves down by one.
 */
package com.fenrenex.app.features.collection.adapters

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.fenrenex.app.R
import com.fenrenex.app.common.data.downloads.PlaylistWithDownloadState
import com.fenrenex.app.common.data.model.FavoriteType
import com.fenrenex.app.features.collection.adapters.sharedviewholder.CollectionLimitUpsellMessageHolder
import com.fenrenex.app.features.collection.adapters.sharedviewholder.PlaylistAndAlbumViewHolder

class CollectionAlbumsAdapter(private val type: FavoriteType) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    var playlists = mutableListOf<PlaylistWithDownloadState>()
    /**
     * Stays -1 until setPlaylistsAndData supplies a limit. The value is only passed to the upsell
     * row.
     */
    private var collectionLimit = -1

    /**
     * Adapter position of the upsell row, or null when there is none. It must lie in
     * 0..playlists.size, otherwise the extra counted row maps past the end of playlists.
     */
    var upsellMessagePosition: Int? = null
    private var showArchiveSectionTitle = false

    fun setPlaylistsAndData(playlists: List<PlaylistWithDownloadState>, upsellMessagePosition: Int?, showArchiveSectionTitle: Boolean, collectionLimit: Int) {
        this.upsellMessagePosition = upsellMessagePosition
        this.showArchiveSectionTitle = showArchiveSectionTitle
        this.collectionLimit = collectionLimit
        // Copied, so later changes to the caller's list cannot change the rows without a notify.
        this.playlists = playlists.toMutableList()
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return if(viewType != ITEM_TYPE_UPSELL) {
            val playlistView = LayoutInflater.from(parent.context).inflate(R.layout.listitem_collection_playlist, parent, false)
            PlaylistAndAlbumViewHolder(playlistView, type, "collection")
        }
        else {
            val upsellMessage = LayoutInflater.from(parent.context).inflate(R.layout.collection_limit_upsell_message, parent, false)
            CollectionLimitUpsellMessageHolder(upsellMessage)
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if(getItemViewType(position) != ITEM_TYPE_UPSELL) {
            val playlistViewHolder = holder as PlaylistAndAlbumViewHolder
            // Items after the upsell message are shifted by one
            val adjustedPos = upsellMessagePosition?.let { if(position > it) position - 1 else position } ?: position
            // With the upsell at 2, position 1 reads playlists[1] and position 3 reads
            // playlists[2].
            playlistViewHolder.bind(playlists[adjustedPos].toItemPlaylist())
        }
        else {
            val upsellViewHolder = holder as CollectionLimitUpsellMessageHolder
            upsellViewHolder.bind(type, collectionLimit, showArchiveSectionTitle)
        }
    }

    override fun getItemCount(): Int {
        // The upsell adds one row, so 4 playlists plus an upsell give 5 rows.
        return if(upsellMessagePosition == null) playlists.size else playlists.size + 1
    }

    override fun getItemViewType(position: Int): Int {
        return upsellMessagePosition?.let { if(position == it) ITEM_TYPE_UPSELL else ITEM_TYPE_PLAYLIST } ?: ITEM_TYPE_PLAYLIST
    }

    companion object {
        private const val ITEM_TYPE_UPSELL = 1
        private const val ITEM_TYPE_PLAYLIST = 0
    }
}
