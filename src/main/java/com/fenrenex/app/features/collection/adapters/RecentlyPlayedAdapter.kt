/*
 * Shows recently played items in a RecyclerView with three row kinds: playlists (plain and
 * personal), moods and recordings. New lists enter through setRecentlyPlayedItems, which works out
 * a diff on the io scheduler and applies it on the ui scheduler, replacing the backing list just
 * before it dispatches the updates. getItemViewType maps each item's type to a view type,
 * onCreateViewHolder inflates the matching layout, and onBindViewHolder casts the holder back to
 * the matching inner class. Each holder loads an image with Picasso, fills its text, and on click
 * reports to analytics before opening a screen.
 */
package com.fenrenex.app.features.collection.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.fenrenex.app.R
import com.fenrenex.app.common.data.model.RecentlyPlayedItemType
import com.fenrenex.app.common.domain.model.Playlist
import com.fenrenex.app.common.domain.model.RecentlyPlayedItem
import com.fenrenex.app.common.presentation.utils.ListDiffCallback
import com.fenrenex.app.common.presentation.utils.UpdateCallback
import com.fenrenex.app.common.presentation.utils.calculateDiffAsync
import com.fenrenex.app.core.analytics.BaseAnalyticsTracker
import com.fenrenex.app.core.di.view.PerView
import com.fenrenex.app.core.di.view.ViewContext
import com.fenrenex.core.util.DeviceUtil
import com.fenrenex.app.util.scheduler.BaseSchedulerProvider
import com.fenrenex.app.downloads.repository.DownloadStatus
import com.fenrenex.app.features.telrator.presentation.telrator.TelraTorActivity
import com.fenrenex.app.features.playlist.OfflinePlaylistActivity
import com.fenrenex.app.features.recording.RecordingActivity
import com.squareup.picasso.Picasso
import kotlinx.android.synthetic.main.listitem_collection_playlist.view.*
import kotlinx.android.synthetic.main.listitem_collection_recording.view.*
import javax.inject.Inject

@PerView
class RecentlyPlayedAdapter @Inject constructor(
    @ViewContext private val context: Context,
    private val analyticsTracker: BaseAnalyticsTracker,
    private val schedulerProvider: BaseSchedulerProvider
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Diff results are dispatched through this wrapper around the adapter rather than straight to
     * the adapter.
     */
    private val updateCallback = UpdateCallback(this)

    private var recentlyPlayedItems: List<RecentlyPlayedItem> = emptyList()

    /**
     * Counts calls to setRecentlyPlayedItems so that only the newest diff is applied. For example,
     * call A takes generation 1 and call B takes generation 2; if A's result arrives after B's, 1
     * != 2 and A is dropped.
     */
    private var diffGeneration = 0

    override fun getItemCount() = recentlyPlayedItems.size

    fun setRecentlyPlayedItems(recentlyPlayedItems: List<RecentlyPlayedItem>) {

        val generation = ++diffGeneration
        // The old list is the one held when this call is made, and items are matched by id alone.
        calculateDiffAsync(
            ListDiffCallback(
                oldList = this.recentlyPlayedItems,
                newList = recentlyPlayedItems,
                areItemsTheSame = { oldItem, newItem -> oldItem.id == newItem.id }
            )
        )
            .subscribeOn(schedulerProvider.io())
            .observeOn(schedulerProvider.ui())
            .subscribe { result ->
                if (generation == diffGeneration) {
                    // The list must be replaced before dispatching, because the notify calls that
                    // follow make RecyclerView read sizes and rows from this field.
                    this.recentlyPlayedItems = recentlyPlayedItems
                    result.dispatchUpdatesTo(updateCallback)
                }
            }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {

        val inflater = LayoutInflater.from(parent.context)

        // Moods reuse the playlist layout but get their own holder, so a click takes a different
        // path.
        return when (viewType) {
            ITEM_VIEW_TYPE_PLAYLIST -> {
                PlaylistViewHolder(inflater.inflate(R.layout.listitem_collection_playlist, parent, false))
            }
            ITEM_VIEW_TYPE_MOOD -> {
                MoodViewHolder(inflater.inflate(R.layout.listitem_collection_playlist, parent, false))
            }
            else -> {
                RecordingViewHolder(inflater.inflate(R.layout.listitem_collection_recording, parent, false))
            }
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The cast depends on onCreateViewHolder having built the holder for this same view type;
        // the two mappings must stay in step.
        when (getItemViewType(position)) {
            ITEM_VIEW_TYPE_PLAYLIST ->
                (holder as PlaylistViewHolder).bind(recentlyPlayedItems[position])
            ITEM_VIEW_TYPE_MOOD ->
                (holder as MoodViewHolder).bind(recentlyPlayedItems[position])
            else ->
                (holder as RecordingViewHolder).bind(recentlyPlayedItems[position])
        }
    }

    /**
     * Every RecentlyPlayedItemType maps to one of the three view types; PERSONAL_PLAYLIST and
     * PLAYLIST share the playlist row.
     */
    override fun getItemViewType(position: Int): Int {
        return when(recentlyPlayedItems[position].type){
            RecentlyPlayedItemType.PERSONAL_PLAYLIST,
            RecentlyPlayedItemType.PLAYLIST -> ITEM_VIEW_TYPE_PLAYLIST
            RecentlyPlayedItemType.MOOD -> ITEM_VIEW_TYPE_MOOD
            RecentlyPlayedItemType.RECORDING -> ITEM_VIEW_TYPE_RECORDING
        }
    }

    /**
     * True when the device is connected, or when it is offline but the download succeeded; offline
     * with any other status gives false.
     */
    fun isItemEnabledAvailableForPlayback(downloadStatus: DownloadStatus) =
        DeviceUtil.isConnected(context) || downloadStatus is DownloadStatus.Succeeded

    inner class RecordingViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        fun bind(itemWithDownloadStatus: RecentlyPlayedItem) = with(itemView) {

            // Composer avatar
            Picasso.with(this@RecentlyPlayedAdapter.context)
                .load(itemWithDownloadStatus.imageUrl)
                .placeholder(R.drawable.artist_avatar_placeholder)
                .fit()
                .into(composer_avatar)

            // Composer name
            composer_name.text = itemWithDownloadStatus.recordingDetails?.composerName ?: ""

            // Work title
            work_title.text = itemWithDownloadStatus.title

            // Performers
            interpreters.text = itemWithDownloadStatus.recordingDetails?.interpreters ?: ""

            // The click is tracked before the composerId check, so it is recorded even when no
            // screen opens.
            setOnClickListener {
                analyticsTracker.trackRecentlyPlayedItemClicked(itemWithDownloadStatus.id, "recording")
                // A recording without recordingDetails or composerId does not open on click.
                val composerId = itemWithDownloadStatus.recordingDetails?.composerId
                    ?: return@setOnClickListener
                RecordingActivity.start(
                    this@RecentlyPlayedAdapter.context, recordingId = itemWithDownloadStatus.id,
                    artistId = composerId,
                    previousContext = "recently_played"
                )
            }
        }
    }

    inner class PlaylistViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        fun bind(item: RecentlyPlayedItem) = with(itemView) {

            Picasso
                .with(this@RecentlyPlayedAdapter.context)
                .load(item.imageUrl)
                .fit()
                .into(playlist_image)

            playlist_title.text = item.title

            setOnClickListener {
                // The analytics label is the playlistType name when present, otherwise the item
                // type name.
                val type = item.playlistType?.name?: item.type.name
                analyticsTracker.trackRecentlyPlayedItemClicked(item.id, type)
                // Personal playlists open TelraTorActivity with only the id. Every other playlist
                // needs a non-null playlistType whose name matches a Playlist.Type constant;
                // otherwise the `!!` or valueOf throws inside the click.
                if (item.type == RecentlyPlayedItemType.PERSONAL_PLAYLIST){
                    TelraTorActivity.start(this@RecentlyPlayedAdapter.context, item.id)
                } else {
                    OfflinePlaylistActivity.startActivity(
                        this@RecentlyPlayedAdapter.context,
                        com.fenrenex.models.domain.Playlist.Type.valueOf(item.playlistType!!.name),
                        item.id,
                        null,
                        previousContext = "recently_played"
                    )
                }

            }
        }
    }

    inner class MoodViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        fun bind(item: RecentlyPlayedItem) = with(itemView) {

            Picasso
                .with(this@RecentlyPlayedAdapter.context)
                .load(item.imageUrl)
                .fit()
                .into(playlist_image)

            playlist_title.text = item.title

            setOnClickListener {
                analyticsTracker.trackRecentlyPlayedItemClicked(item.id, "mood")
                // Moods always open as Playlist.Type.PLAYLIST, whatever fields the item holds.
                OfflinePlaylistActivity.startActivity(this@RecentlyPlayedAdapter.context, com.fenrenex.models.domain.Playlist.Type.PLAYLIST, item.id, null, previousContext = "recently_played")
            }
        }
    }

    companion object {
        /**
         * The values only need to be distinct, since getItemViewType returns them and the two
         * adapter callbacks switch on them.
         */
        const val ITEM_VIEW_TYPE_PLAYLIST = 0
        const val ITEM_VIEW_TYPE_MOOD = 1
        const val ITEM_VIEW_TYPE_RECORDING = 2
    }
}
