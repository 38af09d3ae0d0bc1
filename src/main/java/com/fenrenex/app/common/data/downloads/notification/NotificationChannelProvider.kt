/*
 * Builds the two low-importance notification channels the app posts under: one for download status
 * and one for media playback. Both are hidden from launcher badges and shown in full on the lock
 * screen. The download channel uses fixed English text, while the playback channel reads its name
 * and description from string resources. Neither function registers the channel; that is left to
 * the caller.
 */
package com.fenrenex.app.common.data.downloads.notification

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager.IMPORTANCE_LOW
import android.content.Context

import com.fenrenex.app.R

class NotificationChannelProvider {
    companion object {
        private const val CHANNEL_ID_DOWNLOAD = "com.fenrenex.app.download"
        private const val CHANNEL_ID_PLAYBACK = "com.fenrenex.app.playback"

        fun createDownloadChannel(context: Context): NotificationChannel {
            return NotificationChannel(CHANNEL_ID_DOWNLOAD,"Downloads", IMPORTANCE_LOW).apply {
                description = "Displays download status information"
                setShowBadge(false)
                lockscreenVisibility = Notification.VISIBILITY_PUBLIC
            }
        }
        fun createMediaChannel(context: Context): NotificationChannel {
            val name = context.getString(R.string.notification_channel_playback_name)
            val description= context.getString(R.string.notification_channel_playback_description)
            return NotificationChannel(CHANNEL_ID_PLAYBACK, name, IMPORTANCE_LOW).apply {
                setDescription(description)
                setShowBadge(false)
                lockscreenVisibility = Notification.VISIBILITY_PUBLIC
            }
        }
    }
}
