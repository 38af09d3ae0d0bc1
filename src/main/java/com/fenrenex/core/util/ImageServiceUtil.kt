/*
 * Builds image-service URLs that ask for a resized, cropped image at the screen's pixel density.
 * Each function fills a path, or a given image URL, with a dpr parameter taken from the display
 * density and fixed crop and size options; only the banner width depends on the screen.
 * Locale.ENGLISH keeps a dot as the decimal separator in dpr.
 */
package com.fenrenex.core.util

import android.content.Context
import android.util.DisplayMetrics
import java.util.Locale

object ImageServiceUtil {
    private val BASE_SERVICE_URL = "https://img-prod.example"

    /**
     * Avatars are requested at 56x56, cropped to faces, masked to an ellipse and sent as PNG. A
     * density of 2.0 gives dpr=2.000000 because %f prints six decimals, and a null id prints as
     * "null".
     */
    fun getArtistAvatarUrl(artistId: String?, context: Context) =
        String.format(
            Locale.ENGLISH,
            "%s/artists/%s/main.jpg?dpr=%f&fit=crop&crop=faces&mask=ellipse&fm=png&w=56&h=56",
            BASE_SERVICE_URL,
            artistId,
            context.resources.displayMetrics.density
        )

    /**
     * The item type is the first path segment after the base URL, so type and id together pick the
     * image.
     */
    fun getBrowseItemAvatarUrl(itemId: String?, context: Context, itemType: String) =
        String.format(
            Locale.ENGLISH,
            "%s/%s/%s/main.jpg?dpr=%f&fit=crop&crop=faces&fm=jpg&w=411&h=289",
            BASE_SERVICE_URL,
            itemType,
            itemId,
            context.resources.displayMetrics.density
        )

    fun getBrowseItemImage(itemId: String?, context: Context, itemType: String) =
        String.format(
            Locale.ENGLISH,
            "%s/%s/%s/main.jpg?dpr=%f&fit=crop&crop=faces&fm=png&w=150&h=200",
            BASE_SERVICE_URL,
            itemType,
            itemId,
            context.resources.displayMetrics.density
        )

    fun getDiscoverBannerImage(imageUrl: String, context: Context): String {
        val displayMetrics: DisplayMetrics = context.resources.displayMetrics
        // Pixel width divided by density gives the width in density-independent units; 1080 px at
        // density 2.625 gives 411.43, which toInt truncates to 411.
        val screenWidth = (displayMetrics.widthPixels / displayMetrics.density).toInt()

        // The width follows the screen while the height stays at 240.
        return String.format(
            Locale.ENGLISH,
            "%s?dpr=%f&fit=crop&w=%d&h=240",
            imageUrl,
            context.resources.displayMetrics.density,
            screenWidth
        )
    }

    fun getDiscoverCoverImage(imageUrl: String, context: Context) =
        String.format(
            Locale.ENGLISH,
            "%s?dpr=%f&fit=crop&w=165&h=165",
            imageUrl,
            context.resources.displayMetrics.density
        )

    fun getDiscoverCuratorImage(imageUrl: String, context: Context) =
        String.format(
            Locale.ENGLISH,
            "%s?dpr=%f&fit=crop&w=24&h=24",
            imageUrl,
            context.resources.displayMetrics.density
        )

    fun getDiscoverItemImage(imageUrl: String, context: Context) =
        String.format(
            Locale.ENGLISH,
            "%s?dpr=%f&fit=crop&w=144&h=144",
            imageUrl,
            context.resources.displayMetrics.density
        )
}
