package ui.collection

import android.graphics.drawable.Animatable
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.collection.CollectionEntry
import app.destinations.Destination
import app.navigation.action.Action
import app.ui.binding.ListItemBinding2
import com.bumptech.glide.Glide
import com.fenrenex.app.R
import com.fenrenex.app.features.telrator.presentation.telrator.TelraTorActivity
import com.fenrenex.app.features.playlist.OfflinePlaylistActivity
import com.fenrenex.core.util.DeviceUtil
import com.fenrenex.core.util.device.IsDeviceOnlineUseCase
import com.fenrenex.models.WebLocation
import com.fenrenex.models.api.ApiImage
import com.fenrenex.models.api.getDisplayDensity
import com.fenrenex.models.domain.DownloadStatus
import com.fenrenex.models.domain.FavoriteType
import com.fenrenex.models.domain.Playlist
import com.fenrenex.models.domain.getOneLineSummary
import events.EventDispatcher

class CollectionPlaylistViewHolder(
    itemView: View,
    private val type: FavoriteType,
    private val screenContext: String,
    private val eventDispatcher: EventDispatcher,
    private val isDeviceOnlineUseCase: IsDeviceOnlineUseCase
) : RecyclerView.ViewHolder(itemView) {

    private val binding: ListItemBinding2 = ListItemBinding2.bind(itemView)
    private val defaultDetailMaxLines: Int = binding.detailText.maxLines

    fun bind(
        item: CollectionEntry.Playlist,
        imageStyle: ApiImage.Style = ApiImage.Style.COLLECTION_ITEM
    ) {
        val playlistStatus = item.downloadStatus
        val imageUrl: ApiImage = ApiImage.Playlist(item.id, item.image)
        val url = imageUrl.getUrl(getDisplayDensity(itemView.context), imageStyle)
        Glide
            .with(itemView.context)
            .load(url)
            .centerCrop()
            .into(binding.rightIcon)
        binding.detailText.setText(item.title)
        // The listener captures this item, so rebinding a recycled row replaces it with one for
        // the new entry.
        itemView.setOnClickListener {
            if (item.section == CollectionEntry.Section.DefaultSection) {
                openItem(item)
            } else {
                openTelraTor(item)
            }
        }

        // Picks the status drawable; any visibility set here is overwritten by the availability
        // check below, which alone decides whether the icon shows.
        when (playlistStatus) {
            is DownloadStatus.Pending -> binding.leftIcon.setImageResource(R.drawable.ic_download_status_initial)
            is DownloadStatus.Running -> {
                // The in-progress drawable animates only if it implements Animatable; otherwise
                // the as? cast yields null and nothing starts.
                binding.leftIcon.setImageResource(R.drawable.ic_download_multi_status_in_progress_anim)
                (binding.leftIcon.drawable as? Animatable)?.start()
            }
            is DownloadStatus.Succeeded -> binding.leftIcon.setImageResource(R.drawable.ic_download_status_complete)
            else -> binding.leftIcon.visibility = View.GONE
        }
        // For example, a Running download shows the icon while connected but is hidden offline,
        // where only Succeeded counts.
        if (isOfflineAvailable(playlistStatus)) {
            binding.leftIcon.visibility = View.VISIBLE
        } else {
            binding.leftIcon.visibility = View.GONE
        }
        binding.detailText.maxLines = defaultDetailMaxLines
        binding.subtitleText.visibility = View.GONE
        binding.titleText.visibility = View.GONE
        // The performer line shows only when getOneLineSummary returns non-null; detail text is
        // then cut to one line to make room.
        item.participants?.let {
            performers ->
            val formattedSummary = performers.getOneLineSummary()
            formattedSummary?.let {
                binding.detailText.maxLines = 1
                binding.subtitleText.visibility = View.VISIBLE
                binding.subtitleText.text = it
            }
        }
        item.copyright?.let {
            binding.detailText.maxLines = 1
            binding.titleText.visibility = View.VISIBLE
            binding.titleText.text = it
        }

        // Disabled entries are dimmed to 30% and the container disabled; both branches set all
        // three values, so a recycled row never keeps the other state.
        if (item.enabled) {
            binding.detailText.alpha = 1f
            binding.rightIcon.alpha = 1f
            binding.container.isEnabled = true
        } else {
            binding.detailText.alpha = 0.3f
            binding.rightIcon.alpha = 0.3f
            binding.container.isEnabled = false
        }
    }

    private fun openItem(item: CollectionEntry.Playlist) {
        // Online, the entry opens through a dispatched OpenLocation action whose location and
        // source both follow the favorite type; offline it opens the offline screen with this
        // screen's context.
        if (isDeviceOnlineUseCase()) {
            val location: WebLocation =
                when (type.toPlaylistType()) {
                    Playlist.Type.ALBUM -> WebLocation.Album(item.id)
                    else -> WebLocation.Playlist(item.id)
                }
            val source: Destination =
                when (type.toPlaylistType()) {
                    Playlist.Type.ALBUM -> Destination.CollectionAlbumsDestination
                    else -> Destination.CollectionPlaylistsDestination
                }
            eventDispatcher.dispatch(Action.OpenLocation(location, source))
        } else {
            OfflinePlaylistActivity.startActivity(
                context = itemView.context,
                type = type.toPlaylistType(),
                id = item.id,
                previousContext = screenContext)
        }
    }

    private fun openTelraTor(item: CollectionEntry.Playlist) {
        if (isDeviceOnlineUseCase()) {
            val location: WebLocation = WebLocation.TelraTor(item.id)
            eventDispatcher.dispatch(
                Action.OpenLocation(location, Destination.CollectionPlaylistsDestination))
        } else {
            TelraTorActivity.start(itemView.context, item.id)
        }
    }

    // Online: any known status shows the icon; offline: only completed downloads do.
    private fun isOfflineAvailable(status: DownloadStatus): Boolean {
        return (DeviceUtil.isConnected(itemView.context) && status != DownloadStatus.Unknown) ||
            (!DeviceUtil.isConnected(itemView.context) && status == DownloadStatus.Succeeded)
    }

    private fun FavoriteType.toPlaylistType(): Playlist.Type {
        return when (this) {
            FavoriteType.PLAYLIST -> Playlist.Type.PLAYLIST
            FavoriteType.ALBUM -> Playlist.Type.ALBUM
            else ->
                throw IllegalStateException(
                    "CollectionPlaylistsAdapter can not be used for ${this.name} items")
        }
    }
}
