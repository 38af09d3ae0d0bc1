/*
 * Shows recordings in a RecyclerView, each row with the composer's avatar, titles, performers and
 * a download-status icon. setRecordings queues incoming lists so that only one DiffUtil
 * computation runs at a time on the io scheduler. Its result is applied on the ui scheduler, and
 * then the newest queued list, if any, is diffed next while older ones are dropped. Icon
 * visibility and row dimming depend on the download state and on whether DeviceUtil reports a
 * connection.
 */
package com.fenrenex.app.collection.adapters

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
import com.fenrenex.app.collection.presenters.CollectionRecordingsPresenter.RecordingWithDownloadState
import com.fenrenex.models.api.ApiImage
import com.fenrenex.app.common.ListDiffCallback
import com.fenrenex.app.common.presentation.utils.UpdateCallback
import com.fenrenex.app.common.calculateDiffAsync
import com.fenrenex.models.api.getDisplayDensity
import com.fenrenex.app.common.scrollToFirstInsertIfWasVisible
import com.fenrenex.app.data.model.Recording
import com.fenrenex.app.downloads.service.DownloadState
import com.fenrenex.app.page.recording.RecordingActivity
import com.fenrenex.core.util.DeviceUtil
import com.fenrenex.app.util.scheduler.BaseSchedulerProvider
import com.squareup.picasso.Picasso
import io.reactivex.functions.Consumer
import java.util.ArrayDeque
import java.util.Deque

class CollectionRecordingsAdapter(
    val context: Context,
    private val schedulerProvider: BaseSchedulerProvider,
    private val layoutManager: LinearLayoutManager
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private val recordingsUpdateCallback = UpdateCallback(this)
    /**
     * The head of the deque holds the newest list. A non-empty deque means a diff has started and
     * has not yet been applied, and this is what stops a second diff from starting.
     */
    private val pendingUpdates: Deque<List<RecordingWithDownloadState>> = ArrayDeque()
    private val recordings: MutableList<RecordingWithDownloadState> = mutableListOf()

    fun setRecordings(newRecordings: List<RecordingWithDownloadState>) {
        pendingUpdates.push(newRecordings)
        if (pendingUpdates.size > 1) return

        // toList copies both lists, so the diff on the io thread reads fixed snapshots. The copy
        // of recordings still matches what the callback replaces, because no other diff can start
        // before that callback.
        val oldList = this.recordings.toList()
        val newList = newRecordings.toList()

        // Whole RecordingWithDownloadState items are diffed. The lambda treats two items as
        // matching when their recording ids are equal.
        calculateDiffAsync(
            ListDiffCallback(
                oldList,
                newList,
                { old: RecordingWithDownloadState, new: RecordingWithDownloadState -> old.recording.id == new.recording.id }))
            .subscribeOn(schedulerProvider.io())
            .observeOn(schedulerProvider.ui())
            .subscribe(Consumer { result: DiffUtil.DiffResult ->
                this.recordings.clear()
                this.recordings.addAll(newRecordings)
                // Removes this list from the queue by equality, so only lists supplied during the
                // diff remain.
                pendingUpdates.remove(newRecordings)
                result.dispatchUpdatesTo(recordingsUpdateCallback)
                scrollToFirstInsertIfWasVisible(layoutManager, recordingsUpdateCallback)
                if (pendingUpdates.size > 0) {
                    // pop takes the newest waiting list and clear discards any older ones. The
                    // recursive call then pushes that list back as the only entry, so its diff
                    // starts at once.
                    val latest = pendingUpdates.pop()
                    pendingUpdates.clear()
                    setRecordings(latest)
                }
            })

        // When both lists are empty, the diff dispatches nothing, so a full refresh is forced to
        // notify observers anyway.
        if (newRecordings.isEmpty() && recordings.isEmpty()) notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view: View = LayoutInflater.from(parent.context)
            .inflate(R.layout.listitem_collection_recording, parent, false)

        return RecordingViewHolder(view)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as RecordingViewHolder).bind(recordings[position])
    }

    override fun getItemCount(): Int {
        return recordings.size
    }

    /**
     * The holder is inner so that bind can reach the adapter's context and its two download-state
     * helpers.
     */
    inner class RecordingViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        fun bind(recordingWithDownloadState: RecordingWithDownloadState) {
            val recording = recordingWithDownloadState.recording
            val downloadState = recordingWithDownloadState.downloadState

            // Composer avatar
            val imageUrl = ApiImage.Profile(recording.composerId)
                .getUrl(context.getDisplayDensity(), ApiImage.Style.COLLECTION_ITEM)
            Picasso.with(context).load(imageUrl)
                .placeholder(R.drawable.artist_avatar_placeholder)
                .fit()
                .into(itemView.findViewById<ImageView>(R.id.composer_avatar))

            itemView.findViewById<TextView>(R.id.composer_name).text = recording.composerName
            itemView.findViewById<TextView>(R.id.work_title).text = recording.workTitleAndPopularTitle
            itemView.findViewById<TextView>(R.id.interpreters).text = recording.interpreters

            itemView.setOnClickListener {
                RecordingActivity.start(context, recording.composerId, recording.id, "collection")
            }

            // Download status
            when (downloadState) {
                // Each state sets its own icon here, while visibility is decided separately below
                // from the state and connectivity.
                DownloadState.PENDING -> itemView.findViewById<ImageView>(R.id.downloadStatus).setImageResource(R.drawable.ic_download_pending)
                DownloadState.RUNNING -> {
                    itemView.findViewById<ImageView>(R.id.downloadStatus).setImageResource(R.drawable.animated_ic_download_progress)
                    (itemView.findViewById<ImageView>(R.id.downloadStatus).drawable as? Animatable)?.start()
                }
                DownloadState.FINISHED -> itemView.findViewById<ImageView>(R.id.downloadStatus).setImageResource(R.drawable.ic_download_finished)
                else -> itemView.findViewById<ImageView>(R.id.downloadStatus).visibility = View.GONE
            }

            // Visibility is set on every bind because holders are recycled, and a row's previous
            // binding may have shown or hidden the icon.
            if (shouldDisplayDownloadStatus(downloadState)) {
                itemView.findViewById<ImageView>(R.id.downloadStatus).visibility = View.VISIBLE
            } else {
                itemView.findViewById<ImageView>(R.id.downloadStatus).visibility = View.GONE
            }

            // Alpha for disabled elements
            itemView.alpha = if (isRecordingEnabledForPlaying(downloadState)) 1F else 0.3F
        }
    }

    /**
     * When online, the icon shows for any state except UNKNOWN; when offline, it shows only for
     * FINISHED. Example: offline with RUNNING gives false, so the icon is hidden.
     */
    fun shouldDisplayDownloadStatus(downloadState: DownloadState) =
        (DeviceUtil.isConnected(context) && downloadState != DownloadState.UNKNOWN) ||
                (!DeviceUtil.isConnected(context) && downloadState == DownloadState.FINISHED)

    /**
     * When online, every recording is enabled; when offline, only FINISHED ones are. bind dims the
     * rest to alpha 0.3 but leaves their click listener in place.
     */
    fun isRecordingEnabledForPlaying(downloadState: DownloadState) =
        DeviceUtil.isConnected(context) || (downloadState == DownloadState.FINISHED)
}
