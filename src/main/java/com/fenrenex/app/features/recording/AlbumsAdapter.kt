/*
 * Shows albums in a RecyclerView, inflating one row per album and filling in its title, a one-line
 * participant summary and a cover image. setAlbums replaces the whole list, and each row reads
 * from that list by index when it is bound. Tapping a row first opens the album's playlist screen
 * and then reports the chosen album to the recording view.
 */
package com.fenrenex.app.features.recording

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.fenrenex.app.R
import com.fenrenex.app.common.domain.model.Playlist
import com.fenrenex.app.common.domain.model.getOneLineSummary
import com.fenrenex.app.features.playlist.PlaylistActivity
import com.squareup.picasso.Picasso

class AlbumsAdapter(
    private val context: Context,
    private val recordingView: RecordingPresenter.View
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private var albums: List<Album> = listOf()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Passes false for attachToRoot because RecyclerView attaches the row to the parent
        // itself.
        return AlbumsViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.listitem_recording_album,
            parent, false))
    }

    override fun getItemCount(): Int {
        return albums.size
    }

    /**
     * Every holder comes from onCreateViewHolder as an AlbumsViewHolder, so this cast holds for
     * any view type.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as AlbumsViewHolder).bind(albums[position], position)
    }

    fun setAlbums(albums: List<Album>) {
        this.albums = albums
    }

    inner class AlbumsViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        fun bind(album: Album, position: Int) {
            itemView.findViewById<TextView>(R.id.recordingAlbumTitle).text = album.title
            itemView.findViewById<TextView>(R.id.recordingAlbumParticipants).text = album.participants.getOneLineSummary()
            // Picasso shows the placeholder avatar until the cover image at imageUrl has loaded.
            Picasso.with(context)
                .load(album.imageUrl)
                .placeholder(R.drawable.artist_avatar_placeholder)
                .into(itemView.findViewById<ImageView>(R.id.recordingAlbumCover))
            // The click handler reads albums at the position given at bind time, not the album
            // object passed to bind.
            itemView.findViewById<ConstraintLayout>(R.id.albumRoot).setOnClickListener {
                // Opens the album as a playlist, tagging PAGE as the page it was opened from.
                PlaylistActivity.start(context, Playlist.Type.ALBUM, albums[position].id, null, PAGE)
                recordingView.onAlbumSelected(albums[position])
            }
        }
    }

    companion object {
        /**
         * Page name sent to PlaylistActivity for every album opened from this list.
         */
        private const val PAGE = "profile"
    }

}
