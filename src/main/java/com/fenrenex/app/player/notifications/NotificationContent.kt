/*
 * Describes what the media notification shows: either an ad with its position and paused flag, or
 * a track from a media session.
 */
package com.fenrenex.app.player.notifications

import android.support.v4.media.session.MediaSessionCompat
import com.fenrenex.app.ads.Ad

internal sealed class NotificationContent {

    data class FromAd(val ad: Ad, val currentAdIndex: Int, val totalAdCount: Int, val paused: Boolean) : NotificationContent()

    data class FromTrack(val mediaSession: MediaSessionCompat) : NotificationContent()

}
