/*
 * Shows a list of albums, one row each with the title, a one-line participant summary and a cover
 * image loaded with Glide. Tapping a row opens the album in OfflinePlaylistActivity and reports
 * the album through the RecordingView's showAlbum. The list is replaced whole by setAlbums, and
 * the caller must notify the adapter afterwards.
 */
package com.fenrenex.app.features.recording

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.fenrenex.app.R
import com.fenrenex.app.features.playlist.OfflinePlaylistActivity
import com.fenrenex.models.api.getDisplayDensity
import com.fenrenex.models.domain.Album
import com.fenrenex.models.domain.Playlist
import com.fenrenex.models.domain.getOneLineSummary
import app.inject.album.AlbumImageUrls
import app.ui.binding.HeaderRowBinding

class RecordingAdapter(
    private val context: Context,
    private val recordingView: RecordingPresenter.RecordingView,
) : RecyclerView.Adapter<RecordingAdapter.AlbumViewHolder>() {

    /**
     * Replaced whole by setAlbums, which does not notify. RecordingActivity.showResults calls
     * notifyDataSetChanged after it.
     */
    private var albums: List<Album> = emptyList()

    override fun getItemCount() = albums.size

    fun setAlbums(albums: List<Album>) {
        this.albums = albums
    }

    override fun onBindViewHolder(holder: AlbumViewHolder, position: Int) {
        holder.bind(albums[position], position)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AlbumViewHolder {
        val view = LayoutInflater
            .from(parent.context)
            .inflate(R.layout.view_card_header_row, parent, false)
        return AlbumViewHolder(view)
    }

    inner class AlbumViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        private val binding = HeaderRowBinding.bind(itemView)

        fun bind(album: Album, position: Int) {
            binding.subtitleText.text = album.title
            binding.titleText.text = album.participants.getOneLineSummary()
            // The device's display density is passed to the URL helper so the loaded image matches
            // the screen, with a music note shown until it arrives.
            val displayDensity = context.getDisplayDensity()

            Glide.with(context)
                .load(AlbumImageUrls.getAlbumImageUrl(album, displayDensity))
                .placeholder(R.drawable.music_note)
                .into(binding.iconView)

            binding.contentLayout.apply {
                // The click listener captures the position given at bind time and looks up the
                // album by that index when tapped.
                setOnClickListener { v -> onItemClicked(position, v) }
            }
        }

        private fun onItemClicked(position: Int, view: View) {
            // Opens the album with type ALBUM, its id, a null argument and the context string
            // "profile", and only then calls showAlbum.
            OfflinePlaylistActivity.startActivity(
                context,
                Playlist.Type.ALBUM,
                albums[position].id,
                null,
                "profile"
            )
            recordingView.showAlbum(albums[position])
        }
    }
}
