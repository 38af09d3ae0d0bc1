/*
 * Shows recordings, each paired with a download status, in a RecyclerView and opens the recording
 * screen when a row is tapped. New lists arrive through setRecordings, which diffs a copy of the
 * old list against the new one on the IO scheduler and applies the result on the UI scheduler.
 * Lists that arrive while a diff runs are collapsed, so only the newest is diffed next. Each row
 * shows a composer avatar, text fields and a download-status icon whose visibility depends on
 * connectivity and status.
 */
package com.fenrenex.app.features.collection.adapters

import android.content.Context
import android.graphics.drawable.Animatable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.fenrenex.app.R
import com.fenrenex.models.api.ApiImage
import com.fenrenex.app.common.data.model.displayDensity
import com.fenrenex.app.common.domain.model.Recording
import com.fenrenex.app.common.presentation.utils.ListDiffCallback
import com.fenrenex.app.common.presentation.utils.UpdateCallback
import com.fenrenex.app.common.presentation.utils.calculateDiffAsync
import com.fenrenex.app.common.presentation.utils.scrollToFirstInsertIfWasVisible
import com.fenrenex.core.util.DeviceUtil
import com.fenrenex.app.util.scheduler.BaseSchedulerProvider
import com.fenrenex.app.downloads.repository.DownloadStatus
import com.fenrenex.app.features.collection.presenters.RecordingWithDownloadStatus
import com.fenrenex.app.features.recording.RecordingActivity
import com.squareup.picasso.Picasso

import io.reactivex.functions.Consumer

import java.util.ArrayDeque

class CollectionRecordingsAdapter(
        private val context: Context,
        private val schedulerProvider: BaseSchedulerProvider,
        private val layoutManager: LinearLayoutManager) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * The same instance receives the dispatched diff updates and is then handed to the scroll
     * helper, so both work from one diff result.
     */
    private val recordingsUpdateCallback = UpdateCallback(this)
    private var recordings: MutableList<RecordingWithDownloadStatus> = mutableListOf()
    /**
     * Holds the update being diffed plus any that arrived meanwhile; push and pop both work at the
     * front, so pop returns the newest.
     */
    private var pendingUpdates: ArrayDeque<List<RecordingWithDownloadStatus>> = ArrayDeque()

    fun setRecordings(recordings: List<RecordingWithDownloadStatus>) {
        // While a diff is running, further updates only queue up; the newest one is applied afterwards.
        pendingUpdates.push(recordings)
        // Example: A is pushed and diffed; B and C then arrive, giving [C, B, A]. When A's result
        // lands, A is removed, C is popped, B is dropped by clear, and C is diffed next.
        if (pendingUpdates.size > 1) {
            return
        }

        // The diff reads a snapshot, not the live list, because the live list is cleared and
        // refilled on the UI thread while the diff runs.
        val old = ArrayList<RecordingWithDownloadStatus>(10).apply {
            this@CollectionRecordingsAdapter.recordings.forEach {
                add(it)
            }
        }
        val new = ArrayList<RecordingWithDownloadStatus>(10).apply {
            recordings.forEach {
                add(it)
            }
        }
        // Two entries count as the same item when their recording ids match, so a changed download
        // status shows up as a change rather than a remove and insert.
        calculateDiffAsync(ListDiffCallback(old, new) { recording1, recording2 ->
            recording1.recording.id == recording2.recording.id
        })
                .subscribeOn(schedulerProvider.io())
                .observeOn(schedulerProvider.ui())
                .subscribe(object : Consumer<DiffUtil.DiffResult> {
                    override fun accept(result: DiffUtil.DiffResult) {
                        // The list is replaced before dispatching, so binds triggered by the
                        // dispatched updates read the new entries.
                        this@CollectionRecordingsAdapter.recordings.clear()
                        this@CollectionRecordingsAdapter.recordings.addAll(recordings)
                        // The deque is searched by list equality, so this takes out the entry
                        // pushed for this call.
                        this@CollectionRecordingsAdapter.pendingUpdates.remove(recordings)
                        result.dispatchUpdatesTo(recordingsUpdateCallback)
                        layoutManager.scrollToFirstInsertIfWasVisible(recordingsUpdateCallback)
                        if (this@CollectionRecordingsAdapter.pendingUpdates.size > 0) {
                            // The pop takes the newest waiting list; clear then drops the older
                            // ones, which were never applied.
                            val latest = this@CollectionRecordingsAdapter.pendingUpdates.pop()
                            this@CollectionRecordingsAdapter.pendingUpdates.clear()
                            setRecordings(latest)
                        }
                    }
                })
                .also {
                    // This runs right after subscribing, not after the diff. When both the
                    // incoming and current lists are empty, a full data-set change is notified at
                    // once.
                    if (recordings.isEmpty() && this@CollectionRecordingsAdapter.recordings.isEmpty()) {
                        notifyDataSetChanged()
                    }
                }

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context)
                .inflate(R.layout.listitem_collection_recording, parent, false)

        return RecordingViewHolder(view)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as RecordingViewHolder).bind(recordings[position])
    }

    override fun getItemCount(): Int = recordings.size

    inner class RecordingViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        fun bind(recordingWithDownloadStatus: RecordingWithDownloadStatus) {
            val recording = recordingWithDownloadStatus.recording
            val downloadStatus = recordingWithDownloadStatus.downloadStatus

            val imageUrl = ApiImage.Profile(recording.composerId)
                    .getUrl(context.displayDensity, ApiImage.Style.COLLECTION_ITEM)

            Picasso.with(context)
                    .load(imageUrl)
                    .placeholder(R.drawable.artist_avatar_placeholder)
                    .fit()
                    .into(itemView.findViewById<ImageView>(R.id.composer_avatar))

            itemView.findViewById<TextView>(R.id.composer_name).text = recording.composerName
            itemView.findViewById<TextView>(R.id.work_title).text = recording.workTitleAndPopularTitle
            itemView.findViewById<TextView>(R.id.interpreters).text = recording.interpreters
            itemView.setOnClickListener {
                RecordingActivity.start(context, recording.composerId, recording.id, "collection")
            }
            when (downloadStatus) {
                DownloadStatus.Pending -> itemView.findViewById<ImageView>(R.id.downloadStatus)
                        .setImageResource(R.drawable.ic_download_pending)
                DownloadStatus.Running -> itemView.findViewById<ImageView>(R.id.downloadStatus).apply {
                    setImageResource(R.drawable.animated_ic_download_progress)
                    (drawable as? Animatable)?.start()
                }
                DownloadStatus.Succeeded -> itemView.findViewById<ImageView>(R.id.downloadStatus)
                        .setImageResource(R.drawable.ic_download_finished)
                else -> itemView.findViewById<ImageView>(R.id.downloadStatus).visibility = View.GONE
            }

            // Final visibility is set on every bind, overriding the GONE from the else branch;
            // rows are recycled, so VISIBLE must be restored explicitly.
            if (shouldDisplayDownloadStatus(downloadStatus)) {
                itemView.findViewById<ImageView>(R.id.downloadStatus).visibility = View.VISIBLE
            } else {
                itemView.findViewById<ImageView>(R.id.downloadStatus).visibility = View.GONE
            }
        }
    }

    fun shouldDisplayDownloadStatus(downloadStatus: DownloadStatus): Boolean {
        return when {
            // Online, any status except Unknown shows an icon; offline, only Succeeded does. For
            // example, Pending is shown online but hidden offline.
            DeviceUtil.isConnected(context) && downloadStatus != DownloadStatus.Unknown -> true
            !DeviceUtil.isConnected(context) && downloadStatus == DownloadStatus.Succeeded -> true
            else -> false
        }
    }

    fun isRecordingEnabledForPlaying(downloadStatus: DownloadStatus): Boolean {
        // A recording can be played when the device is online, or offline if its download has
        // succeeded.
        return DeviceUtil.isConnected(context) || downloadStatus == DownloadStatus.Succeeded
    }

}
