/*
 * Describes what a player notification shows: either a track taken from a media session, or an ad
 * with its position, count and paused flag.
 */
package com.fenrenex.app.core.player.notifications

import android.support.v4.media.session.MediaSessionCompat
import com.fenrenex.app.core.player.ads.Ad

sealed class NotificationContent {
    data class FromTrack(val mediaSession: MediaSessionCompat) : NotificationContent()
    data class FromAd(val ad: Ad, val currentAdIndex: Int, val totalAdCount: Int, val paused: Boolean) :
        NotificationContent()
}
