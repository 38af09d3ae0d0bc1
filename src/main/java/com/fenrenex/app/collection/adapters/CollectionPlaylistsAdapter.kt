/*
 * Keeps a RecyclerView's playlist rows in step with each list passed to setPlaylists, computing
 * the DiffUtil result on the io scheduler and applying it on the ui scheduler. Only one diff runs
 * at a time: lists that arrive meanwhile wait in a deque, and once the running diff is applied,
 * only the newest waiting list is diffed next. Rows are inflated and bound by PlaylistViewHolder.
 */
package com.fenrenex.app.collection.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.fenrenex.app.R
import com.fenrenex.app.common.ListDiffCallback
import com.fenrenex.app.common.presentation.utils.UpdateCallback
import com.fenrenex.app.common.calculateDiffAsync
import com.fenrenex.app.common.scrollToFirstInsertIfWasVisible
import com.fenrenex.app.data.model.Playlist
import com.fenrenex.app.downloads.PlaylistWithDownloadState
import com.fenrenex.app.favorites.FavoriteType
import com.fenrenex.app.util.scheduler.BaseSchedulerProvider
import io.reactivex.functions.Consumer
import java.util.ArrayDeque
import java.util.Deque

class CollectionPlaylistsAdapter(
    private val type: FavoriteType,
    private val schedulerProvider: BaseSchedulerProvider,
    private val layoutManager: LinearLayoutManager
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private val playlists: MutableList<PlaylistWithDownloadState> = mutableListOf()

    /**
     * Lists waiting behind the running diff. push and pop both work at the head, so pop yields the
     * most recently supplied list. A non-empty deque means a diff has started and has not yet been
     * applied.
     */
    private val pendingUpdates: Deque<List<PlaylistWithDownloadState>> = ArrayDeque()
    private val playlistsUpdateCallback = UpdateCallback(this)

    fun setPlaylists(newPlaylists: List<PlaylistWithDownloadState>) {
        pendingUpdates.push(newPlaylists)
        // Example: lists A, B and C arrive while A's diff runs, leaving [C, B, A]. A's callback
        // removes A, pops C, drops B and restarts with C, whose diff starts from A's contents.
        if (pendingUpdates.size > 1) return

        val oldList = this.playlists.map { pdw -> pdw.playlist }
        val newList = newPlaylists.map { pdw -> pdw.playlist }

        calculateDiffAsync(ListDiffCallback(
            oldList,
            newList,
            { old: Playlist, new: Playlist -> old.id == new.id }))
            .subscribeOn(schedulerProvider.io())
            .observeOn(schedulerProvider.ui())
            .subscribe(Consumer { result: DiffUtil.DiffResult ->
                this.playlists.clear()
                this.playlists.addAll(newPlaylists)
                pendingUpdates.remove(newPlaylists)
                result.dispatchUpdatesTo(playlistsUpdateCallback)
                scrollToFirstInsertIfWasVisible(layoutManager, playlistsUpdateCallback)
                if (pendingUpdates.size > 0) {
                    val latest = pendingUpdates.pop()
                    pendingUpdates.clear()
                    setPlaylists(latest)
                }
            })

        // This is checked right after subscribing. When the old and new lists are both empty, the
        // diff has nothing to dispatch, so a full refresh is forced to notify observers anyway.
        if (newPlaylists.isEmpty() && playlists.isEmpty()) notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view: View = LayoutInflater.from(parent.context)
            .inflate(R.layout.listitem_collection_playlist, parent, false)

        return PlaylistViewHolder(view, type, "collection")
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as PlaylistViewHolder).bind(playlists[position])
    }

    override fun getItemCount(): Int {
        return playlists.size
    }
}
