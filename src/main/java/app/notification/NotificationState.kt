/*
 * Describes what a notification shows: either a track from its media session, or an ad with its
 * position among the ads and a paused flag.
 */
package app.notification

import android.support.v4.media.session.MediaSessionCompat

import app.playback.Ad

private sealed class NotificationState {
    data class FromTrack(
        val mediaSession: MediaSessionCompat
    ) : NotificationState()

    data class FromAd(
        val ad: Ad,
        val currentAdIndex: Int,
        val totalAdCount: Int,
        val paused: Boolean
    ) : NotificationState()
}
