/*
 * Shows one artist search result in a RecyclerView row. bind loads the avatar for the artist's id
 * through Picasso and fills the name and a function line. Clicks on the root layout go to the
 * callback, and all of this is rebound each time the holder is reused.
 */
package com.fenrenex.app.features.search.presentation.adapters.viewholders

import android.content.Context
import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.fenrenex.app.R
import com.fenrenex.app.core.utils.ImageServiceUtil
import com.fenrenex.app.core.utils.StringUtil
import com.fenrenex.app.features.search.domain.model.SearchItem
import com.makeramen.roundedimageview.RoundedImageView
import com.squareup.picasso.Picasso

class ArtistViewHolder(itemView: View, val context: Context) : RecyclerView.ViewHolder(itemView) {

    private val root: RelativeLayout = itemView.findViewById(R.id.artists_holder_root)
    private val artistAvatar: RoundedImageView = itemView.findViewById(R.id.artist_avatar)
    private val function: TextView = itemView.findViewById(R.id.function)
    private val name: TextView = itemView.findViewById(R.id.name)

    fun bind(artist: SearchItem.ArtistSearchItem, onClick: (SearchItem.ArtistSearchItem) -> Unit) {
        val url = ImageServiceUtil.getArtistAvatarUrl(artist.id, context)
        Picasso.with(context)
                .load(url)
                .placeholder(R.drawable.artist_avatar_placeholder)
                .into(artistAvatar)

        // When functions is null, let yields null, so the TextView gets null text and shows empty
        // rather than keeping the previous row's text.
        function.text = artist.functions?.let { StringUtil.printFunctions(it, context) }
        name.text = artist.name

        root.setOnClickListener { onClick(artist) }
    }
}
