/*
 * Turns an incoming link URI into the Intent that opens the matching screen. Mailto links become a
 * send-to intent. Other links are routed by their first path segment, and the second segment is
 * used as the item id. An unknown, empty or too-short path gives null, so callers must handle
 * having nothing to launch.
 */
package com.fenrenex.app.features.gch.presentation

import android.content.Context
import android.content.Intent
import android.net.Uri

import com.fenrenex.models.domain.Playlist
import com.fenrenex.app.features.browse.category.presentation.BrowseCategoryActivity
import com.fenrenex.app.features.browse.category.presentation.BrowseCategoryPage
import com.fenrenex.app.features.playlist.OfflinePlaylistActivity
import com.fenrenex.app.features.recording.RecordingActivity
import com.fenrenex.app.features.subscriptions.subscribe.SubscriptionActivity
import com.fenrenex.app.features.work.WorkActivity

/**
 * True only for a URI whose authority contains "fenrenex" and whose first path segment is "live"; an
 * empty path or a null authority gives false.
 */
fun Uri.isFenrenexLive(): Boolean {
    if (pathSegments.isEmpty()) return false
    authority?.let {
        return it.contains("fenrenex") && pathSegments[0] == "live"
    }
    return false
}

/**
 * A null URI gives null. The mailto check runs before any path parsing, so such links are handed
 * on whole.
 */
fun parseUri(context: Context, uri: Uri?): Intent? {
    if (uri == null)
        return null
    if (uri.isMailToLink())
        return Intent(Intent.ACTION_SENDTO, uri)

    val pathSegments = uri.pathSegments
    if (pathSegments.size == 0) return null

    val intent: Intent? = when (pathSegments[0]) {
        "subscribe" -> {
            SubscriptionActivity.createIntent(context)
        }
        "recordings" -> {
            if (pathSegments.size < 2) return null
            RecordingActivity.createIntent(context, pathSegments[1])
        }
        "works" -> {
            if (pathSegments.size < 2) return null
            WorkActivity.createIntent(context, pathSegments[1])
        }
        "profiles" -> {
            if (pathSegments.size < 2) return null
            val artistId = pathSegments[1]
            // The optional third segment picks the artist tab: /profiles/42/albums opens Albums,
            // while /profiles/42 or an unknown segment such as /profiles/42/bio falls back to
            // Works.
            val targetTabPosition: BrowseCategoryPage = if (pathSegments.size > 2) {
                when (pathSegments[2]) {
                    "recordings" -> BrowseCategoryPage.Recordings
                    "albums" -> BrowseCategoryPage.Albums
                    else -> BrowseCategoryPage.Works
                }
            } else {
                BrowseCategoryPage.Works
            }
            BrowseCategoryActivity.createIntentForArtist(context, artistId, "", targetTabPosition, "artists")
        }
        "albums" -> {
            if (pathSegments.size < 2) return null
            OfflinePlaylistActivity.createIntent(context, Playlist.Type.ALBUM, pathSegments[1])
        }
        "playlists" -> {
            // /playlists/personal gives null, the same as a link with no playlist id.
            if (pathSegments.size < 2 || pathSegments[1] == "personal") return null
            OfflinePlaylistActivity.createIntent(context, Playlist.Type.PLAYLIST, pathSegments[1])
        }
        else -> {
            null
        }
    }
    return intent
}

/**
 * The whole string must start with "mailto:", so the match is case-sensitive.
 */
private fun Uri.isMailToLink(): Boolean {
    return this.toString().startsWith("mailto:")
}
