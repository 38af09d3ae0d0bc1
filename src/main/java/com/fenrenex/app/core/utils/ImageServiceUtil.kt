/*
 * Builds image-service URLs that size and crop images. Each method takes a size in
 * density-independent units and sends the display density from the given Context as dpr. The
 * identifier-based methods build the path from the base URL, an item type and an id. The discover
 * methods append the same query to a URL the caller supplies.
 */
package com.fenrenex.app.core.utils

import android.content.Context
import java.util.Locale

object ImageServiceUtil {

    private const val BASE_SERVICE_URL = "https://idg-prod.imgix.net"

    fun getArtistAvatarUrl(artistId: String?, context: Context): String {
        val density = context.resources.displayMetrics.density
        val targetSize = 56
        // The size is filled in by Kotlin string templates before formatting, so only %s and %f
        // remain as specifiers. %f prints density with six decimals, so 2.75 becomes dpr=2.750000.
        // A null artistId prints as "null" in the path.
        return String.format(
            Locale.ENGLISH,
            "%s/artists/%s/main.jpg?dpr=%f&fit=crop&crop=faces&mask=ellipse&fm=png&w=$targetSize&h=$targetSize",
            BASE_SERVICE_URL,
            artistId,
            density
        )
    }

    fun getBrowseItemAvatarUrl(id: String?, context: Context, itemType: String): String {
        val density = context.resources.displayMetrics.density
        val targetWidth = 411
        val targetHeight = 289
        return String.format(
            Locale.ENGLISH,
            "%s/%s/%s/main.jpg?dpr=%f&fit=crop&crop=faces&fm=jpg&w=$targetWidth&h=$targetHeight",
            BASE_SERVICE_URL,
            itemType,
            id,
            density
        )
    }

    /**
     * Uses the same path layout as getBrowseItemAvatarUrl, but requests a 150 by 200 PNG instead
     * of a 411 by 289 JPEG.
     */
    fun getBrowseItemImage(id: String?, context: Context, itemType: String): String {
        val density = context.resources.displayMetrics.density
        val targetWidth = 150
        val targetHeight = 200
        return String.format(
            Locale.ENGLISH,
            "%s/%s/%s/main.jpg?dpr=%f&fit=crop&crop=faces&fm=png&w=$targetWidth&h=$targetHeight",
            BASE_SERVICE_URL,
            itemType,
            id,
            density
        )
    }

    /**
     * The parameters are joined with a literal "?", so imageUrl must not already carry a query
     * string.
     */
    fun getDiscoverItemImage(imageUrl: String, context: Context): String {
        val density = context.resources.displayMetrics.density
        val targetWidth = 144
        val targetHeight = 144
        return String.format(
            Locale.ENGLISH,
            "%s?dpr=%f&fit=crop&w=$targetWidth&h=$targetHeight",
            imageUrl,
            density
        )
    }

    fun getDiscoverBannerImage(imageUrl: String, context: Context): String {
        val widthPx = context.resources.displayMetrics.widthPixels
        val density = context.resources.displayMetrics.density
        // Converts the screen width from pixels to dp and truncates it. For example, 1080 px at
        // density 2.75 gives 392.7, so w=392; the service then scales this by dpr.
        val targetWidth = (widthPx / density).toInt()
        val targetHeight = 240
        return String.format(
            Locale.ENGLISH,
            "%s?dpr=%f&fit=crop&w=$targetWidth&h=$targetHeight",
            imageUrl,
            density
        )
    }

    fun getDiscoverCoverImage(imageUrl: String, context: Context): String {
        val density = context.resources.displayMetrics.density
        val targetWidth = 165
        val targetHeight = 165
        return String.format(
            Locale.ENGLISH,
            "%s?dpr=%f&fit=crop&w=$targetWidth&h=$targetHeight",
            imageUrl,
            density
        )
    }

    fun getDiscoverCuratorImage(imageUrl: String, context: Context): String {
        val density = context.resources.displayMetrics.density
        val targetWidth = 24
        val targetHeight = 24
        return String.format(
            Locale.ENGLISH,
            "%s?dpr=%f&fit=crop&w=$targetWidth&h=$targetHeight",
            imageUrl,
            density
        )
    }
}
