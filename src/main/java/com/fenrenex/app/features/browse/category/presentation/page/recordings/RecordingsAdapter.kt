/*
 * Paginated RecyclerView adapter for recording rows. Pages are appended with addRecordings and
 * refreshed in place with updateRecordings, and each row is bound into a RecordingItemView through
 * an inner view holder. The holder reads the adapter's artistId and previousContext at bind time,
 * so changing them or the media controller needs a rebind, which the setters trigger.
 * previousContext must be assigned before the first row is bound.
 */
package com.fenrenex.app.features.browse.category.presentation.page.recordings

import android.content.Context
import android.support.v4.media.session.MediaControllerCompat
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.fenrenex.app.common.presentation.adapters.PaginatedAdapter

class RecordingsAdapter(private val context: Context,
                        private var artistId: String) : PaginatedAdapter() {

    private val recordings = mutableListOf<RecordingsAdapterData>()

    /**
     * Setting a controller rebinds every row so that each play button receives it.
     */
    var mediaControllerCompat: MediaControllerCompat? = null
        set(value) {
            field = value
            notifyItemRangeChanged(0, recordings.size)
        }

    private var recyclerView: RecyclerView? = null

    /**
     * Reading this before it is assigned throws UninitializedPropertyAccessException during bind.
     */
    lateinit var previousContext : String

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        this.recyclerView = recyclerView
    }

    override val currentItemCount: Int get() {
        return recordings.size
    }

    fun addRecordings(recordings: List<RecordingsAdapterData>) {
        // The start index is read before appending, so the insert notification covers exactly the
        // new range.
        val start = itemCount
        this.recordings.addAll(recordings)
        notifyItemRangeInserted(start, recordings.size)
    }

    fun updateRecordings(recordings: List<RecordingsAdapterData>) {
        // Only existing rows are updated. For stored [A, B] and incoming [B2], where B2 has B's id
        // but differs from it, index 1 is replaced and notified while A stays. Incoming ids not
        // already stored are never added.
        this.recordings.forEachIndexed { index, current ->
            val new = recordings.firstOrNull { it.recording.id == current.recording.id }
            if (new != null && this.recordings[index] != new) {
                this.recordings[index] = new
                notifyItemChanged(index)
            }
        }

        // When both lists are empty, no item notification fires above, so a full refresh is sent
        // instead.
        if(recordings.isEmpty() && this.recordings.isEmpty()){
            notifyDataSetChanged()
        }
    }

    override fun clear() {
        val count = itemCount
        recordings.clear()
        notifyItemRangeRemoved(0, count)
    }

    override fun onBindItemViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as ConductorRecordingsViewHolder).bind(recordings[position], mediaControllerCompat)
    }

    override fun onCreateItemViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return ConductorRecordingsViewHolder(RecordingItemView(context))
    }

    fun setComposer(artistId: String) {
        this.artistId = artistId
        notifyDataSetChanged()
    }

    inner class ConductorRecordingsViewHolder(view: View) : RecyclerView.ViewHolder(view) {

        private val view = view as RecordingItemView

        fun bind(data: RecordingsAdapterData, mediaController: MediaControllerCompat?) {
            view.bind(data, mediaController, artistId, previousContext)
        }
    }
}
