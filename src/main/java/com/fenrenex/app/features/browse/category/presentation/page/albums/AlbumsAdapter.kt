/*
 * Paged RecyclerView adapter for album rows that carry a download state. addAlbums appends each
 * new page and signals only the inserted range. updateDownloadStates patches the status of albums
 * already loaded. clear empties the list. Rows use the shared playlist/album view holder with the
 * album favorite type.
 */
package com.fenrenex.app.features.browse.category.presentation.page.albums

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.fenrenex.app.R
import com.fenrenex.app.common.data.downloads.PlaylistWithDownloadState
import com.fenrenex.app.common.data.model.FavoriteType
import com.fenrenex.app.common.presentation.adapters.PaginatedAdapter
import com.fenrenex.app.features.collection.adapters.sharedviewholder.PlaylistAndAlbumViewHolder
import com.fenrenex.app.features.collection.adapters.toItemPlaylist

class AlbumsAdapter : PaginatedAdapter() {

    private var albums = mutableListOf<PlaylistWithDownloadState>()

    override val currentItemCount get() = albums.size

    fun addAlbums(albums: List<PlaylistWithDownloadState>) {
        // itemCount is read before the list grows, so the inserted range begins at the old end.
        // For example, 10 items plus 5 new gives positions 10 to 14.
        val oldSize = itemCount
        this.albums.addAll(albums)
        notifyItemRangeInserted(oldSize, albums.size)
    }

    fun updateDownloadStates(updatedAlbums: List<PlaylistWithDownloadState>) {
        // Keeps the order and size of the list and copies only downloadStatus from the first
        // update with the same playlist id. Albums without a match stay unchanged.
        this.albums = this.albums.map { album ->
            val matching = updatedAlbums.firstOrNull { it.playlist.id == album.playlist.id }
            matching?.let { album.copy(downloadStatus = it.downloadStatus) } ?: album
        }.toMutableList()

        // Updates for ids that are not loaded are skipped. A duplicate id in updatedAlbums
        // notifies the same row again.
        updatedAlbums.forEach { album ->
            val index = this.albums.indexOfFirst { it.playlist.id == album.playlist.id }
            if (index != -1) notifyItemChanged(index)
        }
    }

    override fun clear() {
        // The size is taken before clearing so the removal range covers every row that was shown.
        val oldSize = itemCount
        albums.clear()
        notifyItemRangeRemoved(0, oldSize)
    }

    override fun onCreateItemViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.listitem_collection_playlist, parent, false)
        return PlaylistAndAlbumViewHolder(view, FavoriteType.ALBUM, "profile")
    }

    override fun onBindItemViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as PlaylistAndAlbumViewHolder).bind(albums[position].toItemPlaylist())
    }

}
