package com.fenrenex.app.collection.adapters

import android.graphics.drawable.Animatable
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import com.fenrenex.app.R
import com.fenrenex.models.api.ApiImage
import com.fenrenex.models.api.getDisplayDensity
import com.fenrenex.app.downloads.PlaylistWithDownloadState
import com.fenrenex.app.downloads.service.DownloadState
import com.fenrenex.app.favorites.FavoriteType
import com.fenrenex.app.model.discover.DiscoverItemType
import com.fenrenex.app.playlist.PlaylistActivity
import com.fenrenex.core.util.DeviceUtil
import com.squareup.picasso.Picasso

class PlaylistViewHolder(itemView: View, private val type: FavoriteType, private val screenContext: String): RecyclerView.ViewHolder(itemView) {

    /**
     * Read once from the inflated layout so bind can restore it after an earlier bind clamped the
     * title to one line.
     */
    private val defaultTitleMaxLines = itemView.findViewById<TextView>(R.id.playlist_title).maxLines

    fun bind(playlistWithDownloadState: PlaylistWithDownloadState) {
        val playlist = playlistWithDownloadState.playlist
        val downloadState = playlistWithDownloadState.downloadState

        // The URL is picked by screen density and collection style, and fit() scales the image to
        // the ImageView's bounds.
        val imageUrl = playlist.image.getUrl(itemView.context.getDisplayDensity(), ApiImage.Style.COLLECTION_ITEM)
        Picasso.with(itemView.context)
                .load(imageUrl)
                .fit()
                .into(itemView.findViewById<ImageView>(R.id.playlist_image))
        itemView.findViewById<TextView>(R.id.playlist_title).text = playlist.title

        itemView.setOnClickListener {
            // discoverItemType is evaluated only when the row is clicked, so an unsupported type
            // throws at click time, not at bind time.
            PlaylistActivity.start(itemView.context, type.discoverItemType, playlist.id, screenContext = screenContext)
        }

        when (downloadState) {
            DownloadState.PENDING -> {
                itemView.findViewById<ImageView>(R.id.downloadStatus).setImageResource(R.drawable.ic_download_pending)
            }
            DownloadState.RUNNING -> {
                itemView.findViewById<ImageView>(R.id.downloadStatus).setImageResource(R.drawable.animated_ic_download_progress)
                // The drawable is animated only if it implements Animatable; otherwise the icon
                // stays static.
                itemView.findViewById<ImageView>(R.id.downloadStatus).drawable.let {
                    if (it is Animatable) {
                        it.start()
                    }
                }
            }
            DownloadState.FINISHED -> {
                itemView.findViewById<ImageView>(R.id.downloadStatus).setImageResource(R.drawable.ic_download_finished)
            }
            else -> {
                itemView.findViewById<ImageView>(R.id.downloadStatus).isVisible = false
            }
        }

        // This runs after the when, so it decides visibility for every state, including ones the
        // branches above left visible.
        itemView.findViewById<ImageView>(R.id.downloadStatus).isVisible = shouldDisplayDownloadStatus(downloadState)

        // Offline rows stay fully opaque only if finished; for example, offline and RUNNING gives
        // 0.3 alpha.
        if (isPlaylistEnabledForPlaying(downloadState)) {
            itemView.findViewById<TextView>(R.id.playlist_title).alpha = 1f
            itemView.findViewById<ImageView>(R.id.playlist_image).alpha = 1f
        } else {
            itemView.findViewById<TextView>(R.id.playlist_title).alpha = 0.3f
            itemView.findViewById<ImageView>(R.id.playlist_image).alpha = 0.3f
        }

        itemView.findViewById<TextView>(R.id.playlist_title).maxLines = defaultTitleMaxLines
        itemView.findViewById<TextView>(R.id.playlist_subtitle).isVisible = false
        itemView.findViewById<TextView>(R.id.copyrightInfo).isVisible = false

        playlist.participantsOneLineSummary?.let {
            itemView.findViewById<TextView>(R.id.playlist_title).maxLines = 1
            itemView.findViewById<TextView>(R.id.playlist_subtitle).isVisible = true
            itemView.findViewById<TextView>(R.id.playlist_subtitle).text = it
        }

        playlist.copyright?.let {
            itemView.findViewById<TextView>(R.id.playlist_title).maxLines = 1
            itemView.findViewById<TextView>(R.id.copyrightInfo).isVisible = true
            itemView.findViewById<TextView>(R.id.copyrightInfo).text = playlist.copyright
        }
    }

    // Online: show any known state; offline: only show finished downloads.
    fun shouldDisplayDownloadStatus(downloadState: DownloadState): Boolean {
        // Connectivity is queried separately for each side of the OR.
        return DeviceUtil.isConnected(itemView.context) && downloadState != DownloadState.UNKNOWN ||
                !DeviceUtil.isConnected(itemView.context) && downloadState == DownloadState.FINISHED
    }

    fun isPlaylistEnabledForPlaying(downloadState: DownloadState): Boolean {
        return DeviceUtil.isConnected(itemView.context) || downloadState == DownloadState.FINISHED
    }

    private val FavoriteType.discoverItemType: DiscoverItemType
        get() = when (this) {
            FavoriteType.PLAYLIST -> DiscoverItemType.PLAYLIST
            FavoriteType.ALBUM -> DiscoverItemType.ALBUM
            else -> throw IllegalStateException("CollectionPlaylistsAdapter can not be used for ${this.name} items")
        }
}
