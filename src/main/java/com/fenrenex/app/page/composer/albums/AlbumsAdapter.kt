/*
 * Backs a paginated list of album rows, each a PlaylistWithDownloadState shown through
 * PlaylistViewHolder. Pages are appended with addAlbums, download state is patched in place by
 * updateDownloadStates, and clear empties the list. Each of these changes sends the matching
 * RecyclerView notification.
 */
package com.fenrenex.app.page.composer.albums

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.fenrenex.app.R
import com.fenrenex.app.collection.adapters.PlaylistViewHolder
import com.fenrenex.app.common.PaginatedAdapter
import com.fenrenex.app.downloads.PlaylistWithDownloadState
import com.fenrenex.app.favorites.FavoriteType

class AlbumsAdapter : PaginatedAdapter() {
    /**
     * Replaced by a new list in updateDownloadStates, so a reference taken earlier goes stale.
     */
    private var albums: MutableList<PlaylistWithDownloadState> = mutableListOf()

    override fun getCurrentItemCount(): Int = albums.size

    fun addAlbums(albums: List<PlaylistWithDownloadState>) {
        // The size is taken before adding so the insertion starts where the old rows ended.
        val originalSize = itemCount
        this.albums.addAll(albums)
        notifyItemRangeInserted(originalSize, albums.size)
    }

    fun updateDownloadStates(updatedAlbums: List<PlaylistWithDownloadState>) {
        // Take over the download state of matching albums, then refresh their rows
        this.albums = this.albums.map { album ->
            val updatedAlbum = updatedAlbums.find { it.playlist.id == album.playlist.id }
            // Only downloadState is taken from a match, and an update whose id is not in the list
            // is ignored.
            updatedAlbum?.let { album.copy(downloadState = it.downloadState) } ?: album
        }.toMutableList()

        // Rows are found by id, so only the first row with each id is refreshed.
        updatedAlbums.forEach { updatedAlbum ->
            val index = albums.indexOfFirst { it.playlist.id == updatedAlbum.playlist.id }
                .takeIf { it != RecyclerView.NO_POSITION }
            index?.let { notifyItemChanged(it) }
        }
    }

    override fun clear() {
        // The count is read before clearing so the removal covers the rows that were shown.
        val size = itemCount
        this.albums.clear()
        notifyItemRangeRemoved(0, size)
    }

    override fun onCreateItemViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val infl = LayoutInflater.from(parent.context).inflate(R.layout.listitem_collection_playlist, parent,false)
        return PlaylistViewHolder(infl, FavoriteType.ALBUM, "profile")
    }

    override fun onBindItemViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as PlaylistViewHolder).bind(albums[position])
    }
}
