/*
 * Shows a fixed number of thumbnail slots in a RecyclerView and loads favorite images into the
 * first of them with Glide.
 */
package app.collectionlimit

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.fenrenex.models.api.ApiImage
import com.fenrenex.models.api.getDisplayDensity
import com.fenrenex.models.domain.Favorite

class ThumbnailAdapter(
    private val context: Context,
    private val thumbnails: List<Favorite>,
    private val count: Int,
) : RecyclerView.Adapter<ThumbnailAdapter.ThumbnailViewHolder>() {

    /**
     * The slot count comes from count, not from the list, so it can exceed thumbnails.size.
     */
    override fun getItemCount(): Int = count

    override fun onBindViewHolder(holder: ThumbnailViewHolder, position: Int) {
        // Positions past the end of the list are not bound; with count 4 and 2 favorites, slots 2
        // and 3 keep what the inflated layout shows.
        if (position < thumbnails.size)
            holder.bindFavorite(thumbnails[position])
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ThumbnailViewHolder {
        val layout = LayoutInflater.from(parent.context)
            .inflate(R.layout.collection_limit_thumbnail_layout, parent, false)
        return ThumbnailViewHolder(layout)
    }

    inner class ThumbnailViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val thumbnailView: ImageView = itemView.findViewById(R.id.thumbnail)

        fun bindFavorite(favorite: Favorite) {
            // The URL is chosen for the view's display density in thumbnail style; a favorite
            // without an image passes a null URL to Glide.
            val image = favorite.image?.getUrl(itemView.context.getDisplayDensity(), ApiImage.Style.THUMBNAIL)
            Glide.with(context)
                .load(image)
                .placeholder(R.color.grey_one)
                .into(thumbnailView)
        }
    }
}
