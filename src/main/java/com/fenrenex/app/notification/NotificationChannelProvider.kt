/*
 * Builds the app's playback and download NotificationChannel objects. Both use low importance,
 * show no launcher badge and are fully visible on the lock screen. The methods only construct the
 * channels; registering them with a NotificationManager is up to the caller.
 */
package com.fenrenex.app.notification

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context

import com.fenrenex.app.R

class NotificationChannelProvider {

    companion object {

        /**
         * The system identifies a channel by its ID, so changing one of these values makes a new
         * channel instead of updating the existing one.
         */
        private const val CHANNEL_ID_PLAYBACK = "com.fenrenex.app.playback"
        private const val CHANNEL_ID_DOWNLOAD = "com.fenrenex.app.download"

        fun createDownloadChannel(context: Context): NotificationChannel {
            // Unlike the playback channel, this name and description are literal strings rather
            // than resources, so they are not translated.
            val name = "Downloads"
            val description = "Displays download status information"

            return NotificationChannel(
                CHANNEL_ID_DOWNLOAD,
                name,
                NotificationManager.IMPORTANCE_LOW // no sound
            ).apply {
                this.description = description
                setShowBadge(false)
                // VISIBILITY_PUBLIC shows the full notification content on a locked screen, not a
                // redacted version.
                lockscreenVisibility = Notification.VISIBILITY_PUBLIC
            }
        }

        fun createMediaChannel(context: Context): NotificationChannel {
            // These are read from resources, so the name the user sees in system settings follows
            // the device language.
            val name = context.getString(R.string.notification_channel_playback_name)
            val description = context.getString(R.string.notification_channel_playback_description)

            return NotificationChannel(
                CHANNEL_ID_PLAYBACK,
                name,
                NotificationManager.IMPORTANCE_LOW
            ).apply {
                this.description = description
                setShowBadge(false)
                lockscreenVisibility = Notification.VISIBILITY_PUBLIC
            }
        }
    }
}
