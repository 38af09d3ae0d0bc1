/*
 * Shows recently played items in a RecyclerView, using one of three row holders chosen by item
 * type. `submitItems` swaps in a whole new list. `getItemViewType` maps each item's type to a
 * view-type constant, and both `onCreateViewHolder` and `onBindViewHolder` switch on that
 * constant, so the holder cast when binding matches the holder created. Each holder loads a cover
 * image with Glide and fills its text. On a tap it records an analytics event, then navigates to
 * an in-app location when the device is online, or starts an offline activity when it is not.
 */
package recentlyplayed2

import app.device.AnalyticsTracker
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.fenrenex.app.R
import com.fenrenex.app.features.telrator.presentation.telrator.TelraTorActivity
import com.fenrenex.app.features.playlist.OfflinePlaylistActivity
import com.fenrenex.app.features.recording.RecordingActivity
import com.fenrenex.core.util.device.IsDeviceOnlineUseCase
import com.fenrenex.models.WebLocation
import com.fenrenex.models.api.ApiImage
import com.fenrenex.models.domain.Playlist
import com.fenrenex.models.ui.RecentlyPlayedItemType
import com.fenrenex.models.ui.UiRecentlyPlayedItem
import app.ui.binding.ListItemBinding2
import app.ui.binding.TrailingIconRowBinding
import app.destinations.Destination
import events.EventDispatcher
import app.provider.ImageUrlBuilder
import app.navigation.action.Action
import app.recentlyplayed.RecentlyPlayedMapper

class RecentlyPlayedAdapter(
    private val context: Context,
    private val analyticsTracker: AnalyticsTracker,
    private val eventDispatcher: EventDispatcher,
    private val isDeviceOnlineUseCase: IsDeviceOnlineUseCase,
    private val getStyledImageUrlUseCase: ImageUrlBuilder,
    private val mapper: RecentlyPlayedMapper,
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Replaced wholesale by `submitItems`; it starts empty, so no rows show until the first
     * submit.
     */
    private var items: List<UiRecentlyPlayedItem> = emptyList()

    override fun getItemCount(): Int = items.count()

    /**
     * `PLAYLIST` and `PERSONAL_PLAYLIST` share view type 0 and one layout; `PlaylistViewHolder`
     * splits their click behavior by `item.type`. The `when` has no `else`, so adding an item type
     * breaks compilation until it is mapped here.
     */
    override fun getItemViewType(position: Int): Int {
        return when (items[position].type) {
            RecentlyPlayedItemType.PLAYLIST -> ViewType.PLAYLIST_OR_PERSONAL_PLAYLIST
            RecentlyPlayedItemType.PERSONAL_PLAYLIST -> ViewType.PLAYLIST_OR_PERSONAL_PLAYLIST
            RecentlyPlayedItemType.MOOD -> ViewType.MOOD
            RecentlyPlayedItemType.RECORDING -> ViewType.RECORDING
        }
    }

    fun submitItems(recentlyPlayedItems: List<UiRecentlyPlayedItem>) {
        items = recentlyPlayedItems
        // The list reference is swapped without computing a diff, so every visible row is rebound.
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Recomputes the view type for the same position, so the cast matches the holder created
        // for that type. `else` covers `RECORDING` (2).
        when (getItemViewType(position)) {
            ViewType.PLAYLIST_OR_PERSONAL_PLAYLIST -> (holder as PlaylistViewHolder).bind(items[position])
            ViewType.MOOD -> (holder as MoodViewHolder).bind(items[position])
            else -> (holder as RecordingViewHolder).bind(items[position])
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)

        // Playlist and mood rows inflate the same `list_item` layout, while recording rows use
        // `trailing_icon_row`. Any view type other than 0 or 1 gets a recording holder.
        return when (viewType) {
            ViewType.PLAYLIST_OR_PERSONAL_PLAYLIST -> PlaylistViewHolder(
                inflater.inflate(R.layout.list_item, parent, false)
            )
            ViewType.MOOD -> MoodViewHolder(inflater.inflate(R.layout.list_item, parent, false))
            else -> RecordingViewHolder(inflater.inflate(R.layout.trailing_icon_row, parent, false))
        }
    }

    inner class MoodViewHolder(containerView: View) : RecyclerView.ViewHolder(containerView) {
        /**
         * Created once per holder and reused on every rebind.
         */
        private val binding = ListItemBinding2.bind(containerView)

        fun bind(item: UiRecentlyPlayedItem) {
            Glide.with(context)
                .load(getStyledImageUrlUseCase.buildUrl(item.imageUrl, ApiImage.Style.PLAYLIST_COVER))
                .centerCrop()
                .into(binding.rightIcon)
            binding.detailText.text = item.title
            // The listener is reset on each bind, so after recycling it captures the item now
            // shown in this row, not an earlier one.
            itemView.setOnClickListener {
                onItemClick(it, item)
            }
        }

        private fun onItemClick(view: View, item: UiRecentlyPlayedItem) {
            // Moods are tracked with the fixed label "mood" rather than the item type name.
            analyticsTracker.trackPlayHistoryItemSelected(item.id, "mood")

            if (isDeviceOnlineUseCase()) {
                // If the mapper returns null, the tap does nothing beyond the analytics event.
                mapper.toWebLocation(item)?.let {
                    eventDispatcher.dispatch(Action.OpenLocation(it, Destination.CollectionDestination))
                }
            } else {
                OfflinePlaylistActivity.startActivity(context, Playlist.Type.PLAYLIST, item.id, null, "recently_played")
            }
        }
    }

    inner class PlaylistViewHolder(containerView: View) : RecyclerView.ViewHolder(containerView) {
        private val binding = ListItemBinding2.bind(containerView)

        fun bind(item: UiRecentlyPlayedItem) {
            Glide.with(context)
                .load(getStyledImageUrlUseCase.buildUrl(item.imageUrl, ApiImage.Style.PLAYLIST_COVER))
                .centerCrop()
                .into(binding.rightIcon)
            binding.detailText.text = item.title
            itemView.setOnClickListener {
                onItemClick(it, item)
            }
        }

        private fun onItemClick(view: View, item: UiRecentlyPlayedItem) {
            // The label prefers the playlist type name and falls back to the item type name. For
            // example, a `PERSONAL_PLAYLIST` item with no `playlistType` logs "PERSONAL_PLAYLIST".
            analyticsTracker.trackPlayHistoryItemSelected(item.id, item.playlistType?.name ?: item.type.name)

            // Personal playlists bypass the mapper. Online they open a `TelraTor` web location
            // built from the id; offline they start `TelraTorActivity`.
            if (item.type == RecentlyPlayedItemType.PERSONAL_PLAYLIST) {
                if (isDeviceOnlineUseCase()) {
                    Action.OpenLocation(
                        WebLocation.TelraTor(item.id),
                        Destination.CollectionDestination
                    ).let(eventDispatcher::dispatch)
                } else {
                    TelraTorActivity.start(context, item.id)
                }
            } else {
                if (isDeviceOnlineUseCase()) {
                    mapper.toWebLocation(item)?.let {
                        eventDispatcher.dispatch(Action.OpenLocation(it, Destination.CollectionDestination))
                    }
                } else {
                    // Offline, a non-personal playlist item must have `playlistType` set, or `!!`
                    // throws `NullPointerException`. The online branch never reads it.
                    OfflinePlaylistActivity.startActivity(
                        context,
                        item.playlistType!!,
                        item.id,
                        null,
                        "recently_played",
                    )
                }
            }
        }
    }

    inner class RecordingViewHolder(containerView: View) : RecyclerView.ViewHolder(containerView) {
        private val binding = TrailingIconRowBinding.bind(containerView)

        fun bind(item: UiRecentlyPlayedItem) {
            Glide.with(context)
                .load(getStyledImageUrlUseCase.buildUrl(item.imageUrl, ApiImage.Style.PLAYLIST_COVER))
                .placeholder(R.drawable.placeholder)
                .centerCrop()
                .into(binding.iconView)

            binding.countText.text = item.title
            // Composer and interpreters fall back to empty strings when `recordingDetails` or the
            // field is null, so a recycled row never keeps the previous item's text.
            binding.labelText.text = item.recordingDetails?.composerName.orEmpty()
            binding.valueText.text = item.recordingDetails?.interpreters.orEmpty()
            itemView.setOnClickListener {
                onItemClick(it, item)
            }
        }

        private fun onItemClick(view: View, item: UiRecentlyPlayedItem) {
            analyticsTracker.trackPlayHistoryItemSelected(item.id, "recording")

            if (isDeviceOnlineUseCase()) {
                // Online, a recording opens by id alone and does not need `recordingDetails`.
                Action.OpenLocation(
                    WebLocation.Recording(item.id),
                    Destination.CollectionDestination
                ).let(eventDispatcher::dispatch)
            } else {
                // Offline recordings need recordingDetails with a composerId; without either the
                // recording does not open.
                val composerId = item.recordingDetails?.composerId ?: return
                RecordingActivity.start(context, artistId = composerId, recordingId = item.id, previousContext = "recently_played")
            }
        }
    }

    companion object {
        /**
         * These values must stay distinct, because `getItemViewType`, `onCreateViewHolder` and
         * `onBindViewHolder` all compare against them.
         */
        object ViewType {
            const val PLAYLIST_OR_PERSONAL_PLAYLIST = 0
            const val MOOD = 1
            const val RECORDING = 2
        }

        const val maxItemsPerRow = 8
    }
}
