/*
 * Builds image-service URLs from an id or a given image URL, adding fixed crop and size query
 * parameters and the screen density as dpr. Each method reads the density from the passed Context,
 * so the results differ per device.
 */
package com.fenrenex.app.util

import android.content.Context
import com.fenrenex.app.model.Artist
import java.util.Locale

object ImageServiceUtil {

    private var BASE_SERVICE_URL = "https://image-cdn.example"

    fun getArtistAvatarUrl(artist: Artist, context: Context): String {
        return getArtistAvatarUrl(artist.id, context)
    }

    fun getArtistAvatarUrl(artistId: String?, context: Context): String {
        // Locale.ENGLISH keeps a dot as the decimal mark. %f prints six decimals, e.g. density
        // 2.625 gives dpr=2.625000, and a null artistId is written as the text null.
        return String.format(Locale.ENGLISH, "%s/artists/%s/main.jpg?dpr=%f&fit=crop&crop=faces&mask=ellipse&fm=png&w=56&h=56",
            BASE_SERVICE_URL,
            artistId,
            context.resources.displayMetrics.density)
    }

    /**
     * itemType becomes the path segment before the id, e.g. itemType artists and id 7 give
     * .../artists/7/main.jpg.
     */
    fun getBrowseItemAvatarUrl(id: String?, context: Context, itemType: String): String {
        return String.format(Locale.ENGLISH, "%s/%s/%s/main.jpg?dpr=%f&fit=crop&crop=faces&fm=jpg&w=411&h=289",
                BASE_SERVICE_URL,
                itemType,
                id,
                context.resources.displayMetrics.density)
    }

    fun getBrowseItemImage(id: String?, context: Context, itemType: String): String {
        return String.format(Locale.ENGLISH, "%s/%s/%s/main.jpg?dpr=%f&fit=crop&crop=faces&fm=png&w=150&h=200",
                BASE_SERVICE_URL,
                itemType,
                id,
                context.resources.displayMetrics.density)
    }

    fun getDiscoverItemImage(imageUrl: String, context: Context): String {
        return String.format(Locale.ENGLISH, "%s?dpr=%f&fit=crop&w=144&h=144", imageUrl, context.resources.displayMetrics.density)
    }

    fun getDiscoverBannerImage(imageUrl: String, context: Context): String {
        // Screen width is converted to dp and truncated, e.g. 1080 px at density 2.625 is 411.43,
        // sent as w=411.
        val dpWidth = (context.resources.displayMetrics.widthPixels.toFloat() / context.resources.displayMetrics.density).toInt()
        return String.format(Locale.ENGLISH, "%s?dpr=%f&fit=crop&w=%d&h=240", imageUrl, context.resources.displayMetrics.density, dpWidth)
    }

    fun getDiscoverCoverImage(imageUrl: String, context: Context): String {
        return String.format(Locale.ENGLISH, "%s?dpr=%f&fit=crop&w=165&h=165", imageUrl, context.resources.displayMetrics.density)
    }

    fun getDiscoverCuratorImage(imageUrl: String, context: Context): String {
        return String.format(Locale.ENGLISH, "%s?dpr=%f&fit=crop&w=24&h=24", imageUrl, context.resources.displayMetrics.density)
    }
}
