/*
 * Shows one album search result in a RecyclerView row built from the shared collection playlist
 * layout. bind builds a density-sized image URL from the album's id and image URL and has Picasso
 * load it into the cover. It then fills the title and participants subtitle and sends row clicks
 * to the callback, and it must run again on every reuse of the holder.
 */
package com.fenrenex.app.features.search.presentation.adapters.viewholders

import android.content.Context
import android.view.View
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.fenrenex.app.R
import com.fenrenex.models.api.ApiImage
import com.fenrenex.models.api.getDisplayDensity
import com.fenrenex.app.features.search.domain.model.SearchItem
import com.squareup.picasso.Picasso
import kotlinx.android.synthetic.main.listitem_collection_playlist.view.*

class AlbumViewHolder(itemView: View, val context: Context) : RecyclerView.ViewHolder(itemView) {

    private val albumImage: ImageView = itemView.findViewById(R.id.playlist_image)

    fun bind(album: SearchItem.AlbumSearchItem, onClick: (SearchItem.AlbumSearchItem) -> Unit) {
        val albumUrl = ApiImage.Playlist(album.id, album.imageUrl)
                .getUrl(getDisplayDensity(context), ApiImage.Style.SEARCH_ITEM)
        // fit() waits until albumImage is measured and resizes to its bounds; the placeholder
        // shows until the load ends.
        Picasso.with(context)
                .load(albumUrl)
                .fit()
                .placeholder(R.drawable.artist_avatar_placeholder)
                .into(albumImage)
        itemView.playlist_title.text = album.title
        itemView.setOnClickListener { onClick(album) }
        val participants = album.participants

        with(itemView.playlist_title) {
            maxLines = 1
        }

        // The subtitle is made visible on every bind, so the participants line shows whatever
        // visibility the reused row had.
        with(itemView.playlist_subtitle) {
            visibility = View.VISIBLE
            text = participants
        }
    }
}
