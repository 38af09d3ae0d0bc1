/*
 * Shows a fixed number of thumbnail slots, set by collectionLimit, and fills the first ones with
 * images of the given favorites. Each bound slot asks the favorite's image for a thumbnail-style
 * URL that matches the device display density. It then loads that URL into the slot's ImageView
 * through Picasso, with a dark square placeholder shown until the image arrives.
 */
package com.fenrenex.app.features.collection

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import androidx.recyclerview.widget.RecyclerView

import com.fenrenex.app.R
import com.fenrenex.models.api.ApiImage
import com.fenrenex.app.common.data.model.Favorite
import com.fenrenex.models.api.getDisplayDensity
import com.squareup.picasso.Picasso

class ThumbnailsAdapter(private val context: Context,
                        private val thumbnails: List<Favorite>,
                        private val collectionLimit: Int): RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val recommendationsView = LayoutInflater.from(parent.context).inflate(R.layout.collection_thumbnail_item, parent, false)
        return ThumbnailsViewHolder(recommendationsView)
    }

    override fun getItemCount(): Int {
        // The count is the limit, not thumbnails.size. With a limit of 5 and 3 favorites, five
        // slots are created and positions 3 and 4 are never bound. With more favorites than the
        // limit, the extra favorites are not shown.
        return collectionLimit
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Slots beyond the available thumbnails stay empty
        if(position < thumbnails.size) {
            val viewHolder = holder as ThumbnailsViewHolder
            viewHolder.bind(thumbnails[position], position)
        }
    }

    /**
     * The holder is declared inner so that bind can use the adapter's context for Picasso.
     */
    inner class ThumbnailsViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView){

        fun bind(favorite: Favorite, position: Int) {
            // imageUrl is null when the favorite has no image.
            val imageUrl = favorite.image?.getUrl(itemView.context.getDisplayDensity(), ApiImage.Style.THUMBNAIL)
            Picasso.with(context).load(imageUrl).placeholder(R.drawable.placeholder_square_dark).into(itemView.findViewById<ImageView>(R.id.collection_thumbnail))
        }
    }
}
