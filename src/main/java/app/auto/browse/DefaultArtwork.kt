package app.auto.browse

import app.browse.BrowsableItem
import com.fenrenex.app.R

/**
 * The artwork of browse items that have no image of their own.
 */
object DefaultArtwork {
    fun itemImage(): BrowsableItem.ItemImage = BrowsableItem.ItemImage.DrawableImage(R.drawable.default_track_art)
}
