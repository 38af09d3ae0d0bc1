/*
 * Shows a playlist search result using the same layout as albums. bind turns the playlist's id and
 * image URL into a density-sized image URL and has Picasso load it into the cover. It then sets
 * the title, and the whole row forwards clicks to the callback.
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

class PlaylistViewHolder(itemView: View, val context: Context) : RecyclerView.ViewHolder(itemView) {

    private val playlistImage: ImageView = itemView.findViewById(R.id.playlist_image)

    fun bind(item: SearchItem.PlaylistSearchItem, onClick: (SearchItem.PlaylistSearchItem) -> Unit) {
        val playlistUrl = ApiImage.Playlist(item.id, item.imageUrl)
                .getUrl(getDisplayDensity(context), ApiImage.Style.SEARCH_ITEM)
        Picasso.with(context)
                .load(playlistUrl)
                .fit()
                .placeholder(R.drawable.artist_avatar_placeholder)
                .into(playlistImage)
        // Only the title is set here; the subtitle view in this shared layout is left as it is.
        itemView.playlist_title.text = item.title
        itemView.setOnClickListener { onClick(item) }
    }
}
