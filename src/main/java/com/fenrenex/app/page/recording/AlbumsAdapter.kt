/*
 * Shows albums in a RecyclerView, one row for each album in the list given to setAlbums.
 * onCreateViewHolder inflates each row and onBindViewHolder hands the album at that position to
 * the holder, which fills in the title, participant summary and cover image. Tapping a row opens
 * the playlist screen for that album and then tells the recording view which album was chosen.
 */
package com.fenrenex.app.page.recording

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.fenrenex.app.R
import com.fenrenex.app.data.model.getOneLineSummary
import com.fenrenex.app.model.discover.DiscoverItemType
import com.fenrenex.app.playlist.PlaylistActivity
import com.squareup.picasso.Picasso

class AlbumsAdapter(
        private val context: Context,
        private val recordingView: RecordingPresenter.View) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Starts empty, so no rows show until setAlbums is called.
     */
    private var albums = emptyList<Album>()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val layoutInflater = LayoutInflater.from(parent.context)
        return AlbumsViewHolder(layoutInflater.inflate(R.layout.listitem_recording_album, parent, false))
    }

    override fun getItemCount() = albums.size

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Every holder comes from onCreateViewHolder, so this cast to AlbumsViewHolder holds.
        var albumsHolder = holder as AlbumsViewHolder
        albumsHolder.bind(albums[position], position)
    }

    fun setAlbums(albums: List<Album>) {
        this.albums = albums
    }

    inner class AlbumsViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        fun bind(album: Album, position: Int) {
            itemView.findViewById<TextView>(R.id.recordingAlbumTitle).text = album.title
            itemView.findViewById<TextView>(R.id.recordingAlbumParticipants).text = album.participants.getOneLineSummary()
            // Picasso shows the placeholder until the image at imageUrl loads into the cover view.
            Picasso.with(context)
                    .load(album.imageUrl)
                    .placeholder(R.drawable.artist_avatar_placeholder)
                    .into(itemView.findViewById<ImageView>(R.id.recordingAlbumCover))

            itemView.findViewById<ConstraintLayout>(R.id.albumRoot).setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View?) {
                    // Looks up the album by the position bound at the time of the click, opens it
                    // as an album playlist, then reports the choice to the view.
                    PlaylistActivity.start(context, DiscoverItemType.ALBUM, albums[position].id, null, "profile")
                    recordingView.onAlbumSelected(albums[position])
                }
            })
        }
    }
}
