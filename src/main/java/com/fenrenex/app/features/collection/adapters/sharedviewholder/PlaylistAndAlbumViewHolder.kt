package com.fenrenex.app.features.collection.adapters.sharedviewholder

import android.graphics.drawable.Animatable
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.fenrenex.app.R
import com.fenrenex.models.api.ApiImage
import com.fenrenex.app.common.data.model.FavoriteType
import com.fenrenex.models.api.getDisplayDensity
import com.fenrenex.app.common.domain.model.Playlist
import com.fenrenex.app.common.domain.model.getOneLineSummary
import com.fenrenex.core.util.DeviceUtil
import com.fenrenex.app.downloads.repository.DownloadStatus
import com.fenrenex.app.features.collection.adapters.Item
import com.fenrenex.app.features.telrator.presentation.telrator.TelraTorActivity
import com.fenrenex.app.features.playlist.OfflinePlaylistActivity
import com.squareup.picasso.Picasso

/**
 * Binds curated or personal playlists and albums. screenContext is passed through as the context
 * when a curated item opens OfflinePlaylistActivity.
 */
class PlaylistAndAlbumViewHolder(itemView: View, private val type: FavoriteType, private val screenContext: String) : RecyclerView.ViewHolder(itemView) {

    /**
     * Read once from the inflated layout, before any bind has changed it, so every bind can
     * restore the layout's own value after an earlier item cut the title to one line.
     */
    private val defaultTitleMaxLines = itemView.findViewById<TextView>(R.id.playlist_title).maxLines

    fun bind(item: Item.Playlist) {
        val downloadStatus = item.downloadStatus

        // Builds the image URL from the item id and image together with the screen density and the
        // collection-item style.
        val image = ApiImage
                .Playlist(item.id, item.image)
                .getUrl(density = getDisplayDensity(itemView.context), style = ApiImage.Style.COLLECTION_ITEM)

        // fit() scales the loaded image to the measured size of playlist_image.
        Picasso
                .with(itemView.context)
                .load(image)
                .fit()
                .into(itemView.findViewById<ImageView>(R.id.playlist_image))

        itemView.findViewById<TextView>(R.id.playlist_title).text = item.title

        // A new listener is set on each bind and replaces the one from the item this view showed
        // before.
        itemView.setOnClickListener(
          if (item.section == Item.Section.Curated) {
              object : View.OnClickListener {
                  override fun onClick(v: View) {
                      // The FavoriteType is converted to the app-domain Playlist.Type and then, by
                      // enum name, to the models Playlist.Type. A name missing from that enum
                      // makes valueOf throw IllegalArgumentException when the row is tapped.
                      OfflinePlaylistActivity.startActivity(itemView.context, com.fenrenex.models.domain.Playlist.Type.valueOf(type.toPlaylistType().name), item.id, previousContext = screenContext)
                  }
              }
          } else {
              object : View.OnClickListener {
                  override fun onClick(v: View) {
                      TelraTorActivity.start(itemView.context, item.id)
                  }
              }
          }
        )

        // Chooses the icon only. For Running, the animated drawable is started when it implements
        // Animatable. Whether the icon shows is decided in the next step.
        when (downloadStatus) {
            is DownloadStatus.Pending -> {
                itemView.findViewById<ImageView>(R.id.downloadStatus).setImageResource(R.drawable.ic_download_pending)
            }
            is DownloadStatus.Running -> {
                itemView.findViewById<ImageView>(R.id.downloadStatus).setImageResource(R.drawable.animated_ic_download_progress)
                (itemView.findViewById<ImageView>(R.id.downloadStatus).drawable as? Animatable)?.start()
            }
            is DownloadStatus.Succeeded -> {
                itemView.findViewById<ImageView>(R.id.downloadStatus).setImageResource(R.drawable.ic_download_finished)
            }
            else -> {
                itemView.findViewById<ImageView>(R.id.downloadStatus).visibility = View.GONE
            }
        }

        // This overrides any visibility set above. For example, a Pending item while offline gets
        // the pending icon but is then hidden.
        if (shouldDisplayDownloadStatus(downloadStatus)) {
            itemView.findViewById<ImageView>(R.id.downloadStatus).visibility = View.VISIBLE
        } else {
            itemView.findViewById<ImageView>(R.id.downloadStatus).visibility = View.GONE
        }

        itemView.findViewById<TextView>(R.id.playlist_title).maxLines = defaultTitleMaxLines
        itemView.findViewById<TextView>(R.id.playlist_subtitle).visibility = View.GONE
        itemView.findViewById<TextView>(R.id.copyrightInfo).visibility = View.GONE

        // A non-null summary cuts the title to one line so the subtitle fits. When the summary is
        // null, the reset above still applies.
        item.participants?.getOneLineSummary()?.let {
            itemView.findViewById<TextView>(R.id.playlist_title).maxLines = 1
            itemView.findViewById<TextView>(R.id.playlist_subtitle).visibility = View.VISIBLE
            itemView.findViewById<TextView>(R.id.playlist_subtitle).text = it
        }

        // This is independent of the subtitle, so both extra lines can appear together, each with
        // a one-line title.
        item.copyright?.let {
            itemView.findViewById<TextView>(R.id.playlist_title).maxLines = 1
            itemView.findViewById<TextView>(R.id.copyrightInfo).visibility = View.VISIBLE
            itemView.findViewById<TextView>(R.id.copyrightInfo).text = it
        }

        // Disabled items are drawn at 0.3 alpha and the whole row is disabled, which stops taps
        // from reaching its click listener.
        if (item.enabled) {
            itemView.findViewById<TextView>(R.id.playlist_title).alpha = 1.0f
            itemView.findViewById<ImageView>(R.id.playlist_image).alpha = 1.0f
            itemView.isEnabled = true
        } else {
            itemView.findViewById<TextView>(R.id.playlist_title).alpha = 0.3f
            itemView.findViewById<ImageView>(R.id.playlist_image).alpha = 0.3f
            itemView.isEnabled = false
        }
    }

    // Online: show any known status; offline: only finished downloads.
    private fun shouldDisplayDownloadStatus(downloadStatus: DownloadStatus): Boolean {
        // && binds tighter than ||, so this reads (online and not Unknown) or (offline and
        // Succeeded). For example, Running while offline gives false, and Pending while online
        // gives true.
        return DeviceUtil.isConnected(itemView.context) && downloadStatus != DownloadStatus.Unknown ||
                !DeviceUtil.isConnected(itemView.context) && downloadStatus == DownloadStatus.Succeeded
    }

    /**
     * Only PLAYLIST and ALBUM convert. Any other type throws IllegalStateException, and since this
     * is called only from the curated click, the throw happens on the tap, not on bind.
     */
    private fun FavoriteType.toPlaylistType(): Playlist.Type {
        return when (this) {
            FavoriteType.PLAYLIST -> Playlist.Type.PLAYLIST
            FavoriteType.ALBUM -> Playlist.Type.ALBUM
            else -> throw IllegalStateException("CollectionPlaylistsAdapter can not be used for ${this.name} items")
        }
    }
}
