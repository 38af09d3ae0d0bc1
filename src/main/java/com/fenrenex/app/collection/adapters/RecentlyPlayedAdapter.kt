/*
 * Shows the recently played list in a RecyclerView, with each item paired with its download state
 * and drawn in one of three row layouts. setRecentlyPlayedItems diffs the old list against the new
 * one through calculateDiffAsync, subscribed on the io scheduler and observed on the ui scheduler,
 * then swaps the list and dispatches the changes. getItemViewType maps each item's type to a view
 * type constant, and onCreateViewHolder and onBindViewHolder both switch on that constant to pick
 * the holder. Each holder loads the image, fills the text, and sets a click that tracks analytics
 * and opens a screen. A row is dimmed and disabled when it cannot be played.
 */
package com.fenrenex.app.collection.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.fenrenex.app.R
import com.fenrenex.app.analytics.BaseAnalyticsTracker
import com.fenrenex.app.common.ListDiffCallback
import com.fenrenex.app.common.presentation.utils.UpdateCallback
import com.fenrenex.app.common.calculateDiffAsync
import com.fenrenex.app.data.database.model.RecentlyPlayedItemType
import com.fenrenex.app.data.model.RecentlyPlayedItem
import com.fenrenex.app.di.view.PerView
import com.fenrenex.app.di.view.ViewContext
import com.fenrenex.app.downloads.service.DownloadState
import com.fenrenex.app.model.discover.DiscoverItemType
import com.fenrenex.app.page.recording.RecordingActivity
import com.fenrenex.app.playlist.PlaylistActivity
import com.fenrenex.core.util.DeviceUtil
import com.fenrenex.app.util.scheduler.BaseSchedulerProvider
import com.squareup.picasso.Picasso

import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer

import javax.inject.Inject

import kotlinx.android.synthetic.main.listitem_collection_playlist.view.*
import kotlinx.android.synthetic.main.listitem_collection_recording.view.*

@PerView
class RecentlyPlayedAdapter @Inject constructor(
    @ViewContext val context: Context,
    val analyticsTracker: BaseAnalyticsTracker,
    private val schedulerProvider: BaseSchedulerProvider
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    // getItemViewType returns these values and the two holder methods match on them; RECORDING is
    // never matched by name and falls into their else branches.
    companion object {
        const val ITEM_VIEW_TYPE_PLAYLIST = 0
        const val ITEM_VIEW_TYPE_MOOD = 1
        const val ITEM_VIEW_TYPE_RECORDING = 2
    }

    // The computed diff results are dispatched to this callback, which is built around this
    // adapter.
    private val updateCallback = UpdateCallback(this)

    // This list backs the count, the view types and every bind, and it is replaced only inside the
    // diff subscriber.
    private var recentlyPlayedItems = listOf<Pair<RecentlyPlayedItem, DownloadState>>()

    // Holds the pending diff so that a newer call can cancel it.
    private var diffDisposable: Disposable? = null

    override fun getItemCount(): Int {
        return recentlyPlayedItems.size
    }

    // Disposing first stops an older, slower diff from landing after a newer list. The lambda
    // treats two entries as the same when their items' ids are equal, whatever their download
    // states, so one id that moves from UNKNOWN to FINISHED is still the same item.
    fun setRecentlyPlayedItems(recentlyPlayedItems: List<Pair<RecentlyPlayedItem, DownloadState>>) {
        diffDisposable?.dispose()
        diffDisposable = calculateDiffAsync(ListDiffCallback(this.recentlyPlayedItems, recentlyPlayedItems) { itemA, itemB ->
            itemA.first.id == itemB.first.id
        })
            .subscribeOn(schedulerProvider.io())
            .observeOn(schedulerProvider.ui())
            .subscribe(Consumer { result ->
                this.recentlyPlayedItems = recentlyPlayedItems
                // The list is assigned before dispatching so that counts and binds triggered by
                // the dispatched updates already read the new list.
                result.dispatchUpdatesTo(updateCallback)
            })
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val layoutInflater = LayoutInflater.from(parent.context)

        // The else branch creates a recording row for view type 2 and for any other value.
        return when (viewType) {
            ITEM_VIEW_TYPE_PLAYLIST -> PlaylistViewHolder(
                layoutInflater.inflate(
                    R.layout.listitem_collection_playlist,
                    parent,
                    false
                )
            )
            // Mood rows reuse the playlist layout, so MoodViewHolder reads the same playlist_image
            // and playlist_title views.
            ITEM_VIEW_TYPE_MOOD -> MoodViewHolder(
                layoutInflater.inflate(
                    R.layout.listitem_collection_playlist,
                    parent,
                    false
                )
            )
            else -> RecordingViewHolder(
                layoutInflater.inflate(
                    R.layout.listitem_collection_recording,
                    parent,
                    false
                )
            )
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The cast relies on onCreateViewHolder having built the holder for this same view type.
        when (getItemViewType(position)) {
            ITEM_VIEW_TYPE_PLAYLIST -> (holder as PlaylistViewHolder).bind(recentlyPlayedItems[position])
            ITEM_VIEW_TYPE_MOOD -> (holder as MoodViewHolder).bind(recentlyPlayedItems[position])
            else -> (holder as RecordingViewHolder).bind(recentlyPlayedItems[position])
        }
    }

    override fun getItemViewType(position: Int): Int {
        val (recentlyPlayedItem, _) = recentlyPlayedItems[position]

        // The when has no else branch, so it must list every RecentlyPlayedItemType value.
        return when (recentlyPlayedItem.type) {
            RecentlyPlayedItemType.PLAYLIST -> ITEM_VIEW_TYPE_PLAYLIST
            RecentlyPlayedItemType.MOOD -> ITEM_VIEW_TYPE_MOOD
            RecentlyPlayedItemType.RECORDING -> ITEM_VIEW_TYPE_RECORDING
        }
    }

    // An item counts as playable when the device is connected or its download has finished. For
    // example, offline with FINISHED gives true, and offline with UNKNOWN gives false.
    fun isItemEnabledAvailableForPlayback(downloadState: DownloadState): Boolean =
        DeviceUtil.isConnected(context) || downloadState == DownloadState.FINISHED

    inner class PlaylistViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        fun bind(itemWithDownloadState: Pair<RecentlyPlayedItem, DownloadState>) {
            val (item, downloadState) = itemWithDownloadState

            Picasso.with(context)
                .load(item.imageUrl)
                .fit()
                .into(itemView.playlist_image)

            itemView.playlist_title.text = item.title
            // If playlistType is null, the !! throws when the row is tapped, before the activity
            // starts.
            itemView.setOnClickListener {
                analyticsTracker.trackRecentlyPlayedItemClicked(
                    item.id,
                    item.playlistType!!.name
                )

                PlaylistActivity.start(
                    context,
                    item.playlistType,
                    item.id,
                    null,
                    "recently_played"
                )
            }

            // Both branches set enabled and alpha explicitly because holders are recycled, so a
            // reused row must not keep the dimmed state of its earlier item.
            if (isItemEnabledAvailableForPlayback(downloadState)) {
                itemView.isEnabled = true
                itemView.playlist_image.alpha = 1f
                itemView.playlist_title.alpha = 1f
            } else {
                itemView.isEnabled = false
                itemView.playlist_image.alpha = 0.3f
                itemView.playlist_title.alpha = 0.3f
            }
        }
    }

    inner class MoodViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        fun bind(itemWithDownloadState: Pair<RecentlyPlayedItem, DownloadState>) {
            val (item, _) = itemWithDownloadState

            Picasso.with(context)
                .load(item.imageUrl)
                .fit()
                .into(itemView.playlist_image)

            itemView.playlist_title.text = item.title
            itemView.setOnClickListener {
                // A mood is logged as "mood" but opens the playlist screen with
                // DiscoverItemType.PLAYLIST.
                analyticsTracker.trackRecentlyPlayedItemClicked(item.id, "mood")

                PlaylistActivity.start(
                    context,
                    DiscoverItemType.PLAYLIST,
                    item.id,
                    null,
                    "recently_played"
                )
            }

            // Passing UNKNOWN means a mood row's availability depends only on connectivity, and
            // its own download state is ignored.
            if (isItemEnabledAvailableForPlayback(DownloadState.UNKNOWN)) {
                itemView.isEnabled = true
                itemView.playlist_image.alpha = 1f
                itemView.playlist_title.alpha = 1f
            } else {
                itemView.isEnabled = false
                itemView.playlist_image.alpha = 0.3f
                itemView.playlist_title.alpha = 0.3f
            }
        }
    }

    inner class RecordingViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        fun bind(itemWithDownloadState: Pair<RecentlyPlayedItem, DownloadState>) {
            val (item, _) = itemWithDownloadState

            Picasso.with(context)
                .load(item.imageUrl)
                .placeholder(R.drawable.artist_avatar_placeholder)
                .fit()
                .into(itemView.composer_avatar)

            // A missing recordingDetails leaves the composer and interpreter lines empty.
            itemView.composer_name.text = item.recordingDetails?.composerName ?: ""
            itemView.work_title.text = item.title
            itemView.interpreters.text = item.recordingDetails?.interpreters ?: ""

            itemView.setOnClickListener {
                analyticsTracker.trackRecentlyPlayedItemClicked(item.id, "recording")

                // Without a composerId the listener returns before starting the activity, but the
                // click has already been tracked.
                RecordingActivity.start(
                    context = context,
                    composerId = item.recordingDetails?.composerId ?: return@setOnClickListener,
                    recordingId = item.id,
                    sourceOfIntent = "recently_played"
                )
            }

            // As with moods, UNKNOWN makes this row enabled only while the device is connected.
            if (isItemEnabledAvailableForPlayback(DownloadState.UNKNOWN)) {
                itemView.isEnabled = true
                itemView.composer_avatar.alpha = 1f
                itemView.composer_name.alpha = 1f
                itemView.work_title.alpha = 1f
                itemView.interpreters.alpha = 1f
            } else {
                itemView.isEnabled = false
                itemView.composer_avatar.alpha = 0.3f
                itemView.composer_name.alpha = 0.3f
                itemView.work_title.alpha = 0.3f
                itemView.interpreters.alpha = 0.3f
            }
        }
    }
}
