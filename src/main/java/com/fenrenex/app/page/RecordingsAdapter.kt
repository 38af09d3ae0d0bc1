/*
 * Paginated RecyclerView adapter that holds one artist's recordings and binds each one to a
 * RecordingItemView. addRecordings appends each new page. updateRecordings replaces entries
 * already in the list by matching recording id, and clear empties it. previousContext is lateinit
 * and read on every bind, so it must be set before the first row binds. Setting
 * mediaControllerCompat rebinds all rows so their play buttons get the new controller.
 */
package com.fenrenex.app.page

import android.content.Context
import android.support.v4.media.session.MediaControllerCompat
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.fenrenex.app.common.PaginatedAdapter

class RecordingsAdapter(
        private val context: Context,
        private val artistId: String
) : PaginatedAdapter() {

    private var recyclerView: RecyclerView? = null
    private val recordings = mutableListOf<RecordingsAdapterData>()
    lateinit var previousContext: String

    var mediaControllerCompat: MediaControllerCompat? = null
        set(value) {
            field = value
            // Covers every row currently held; with no recordings the range is empty.
            notifyItemRangeChanged(0, recordings.size)
        }

    inner class ConductorRecordingsViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        /**
         * The cast holds because onCreateItemViewHolder always builds the holder around a
         * RecordingItemView.
         */
        private val view = view as RecordingItemView

        fun bind(data: RecordingsAdapterData, mediaController: MediaControllerCompat?) {
            view.bind(data, mediaController, artistId, previousContext)

        }
    }

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        this.recyclerView = recyclerView
    }

    override fun getCurrentItemCount() = recordings.size

    fun addRecordings(recordings: List<RecordingsAdapterData>) {
        // Read before addAll so it marks where the new rows start: with itemCount 20 and 10 new
        // recordings, positions 20 to 29 are reported as inserted.
        val size = itemCount
        this.recordings.addAll(recordings)
        notifyItemRangeInserted(size, recordings.size)
    }

    fun updateRecordings(recordings: List<RecordingsAdapterData>) {
        // Only recordings already present can change here. Incoming entries with no matching id
        // are ignored, and nothing is added or removed. The != check compares by equals, so an
        // unchanged entry sends no notification. If several incoming entries share an id, find
        // takes the first.
        this.recordings.forEachIndexed { index, recording ->
            val filteredSim = recordings.find { it.recording.id == recording.recording.id }

            if (filteredSim != null && this.recordings[index] != filteredSim) {
                this.recordings[index] = filteredSim
                notifyItemChanged(index)
            }
        }

        // With both lists empty no row notification fires above, so a full refresh is signalled
        // instead.
        if (recordings.isEmpty() && this.recordings.isEmpty()) {
            notifyDataSetChanged()
        }
    }

    override fun clear() {
        // Captured before clearing so that the removed range covers all of the old rows.
        val size = itemCount
        recordings.clear()
        notifyItemRangeRemoved(0, size)
    }

    override fun onBindItemViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as ConductorRecordingsViewHolder).bind(recordings[position], mediaControllerCompat)
    }

    /**
     * viewType is not consulted; every row is a new RecordingItemView built with the adapter's
     * context.
     */
    override fun onCreateItemViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
            ConductorRecordingsViewHolder(RecordingItemView(context))

}
