/*
 * Holds the data handed to the share flow and builds it from a content id, type, title and Uri.
 * The nested enum's tracking names become the contentType string that the receiver later reports.
 */
package com.fenrenex.app.core.utils.share

import android.net.Uri
import javax.inject.Inject

data class Shareable(
    val contentId: String,
    val contentType: String,
    val title: String,
    val message: String,
    val url: String,
    val imageUrl: String?
) {

    class Factory @Inject constructor() {
        fun create(
            contentId: String,
            contentType: ShareableContentType,
            contentTitle: String,
            uri: Uri
        ): Shareable {
            // message and url both get the same uri.toString(), and this factory always sets
            // imageUrl to null.
            return Shareable(
                contentId = contentId,
                contentType = contentType.trackingName,
                title = contentTitle,
                message = uri.toString(),
                url = uri.toString(),
                imageUrl = null
            )
        }
    }


    enum class ShareableContentType(val trackingName: String) {
        Track("Track"),
        Album("Album"),
        Playlist("Playlist"),
        Recording("Recording"),
        Profile("Profile"),
        WebBrowser("WebBrowser"),
        DiscoverGroup("DiscoverGroup"),
        Capacitor("Capacitor");

        companion object {
            /**
             * Matches on trackingName and returns null for a null or unknown value. For example,
             * "Album" gives Album, but "album" gives null.
             */
            fun fromValue(value: String?): ShareableContentType? {
                return ShareableContentType.values().find { it.trackingName == value }
            }
        }
    }
}
