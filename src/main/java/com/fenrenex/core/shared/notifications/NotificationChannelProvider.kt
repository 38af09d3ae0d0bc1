/*
 * Builds a notification channel with a fixed id, low importance so its notifications make no
 * sound, no launcher badge, and full content shown on the lock screen. The channel is only
 * constructed here; registering it with NotificationManager is left to the caller.
 */
package com.fenrenex.core.shared.notifications

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import com.fenrenex.core.shared.R

class NotificationChannelProvider {

	companion object {
		private const val CHANNEL_ID_PLAYBACK = "com.fenrenex.app.playback"

		fun createMediaChannel(context: Context): NotificationChannel {
			val name = context.getString(R.string.notification_channel_playback_name)
			val description = context.getString(R.string.notification_channel_playback_description)
			val importance = NotificationManager.IMPORTANCE_LOW
			val mChannel = NotificationChannel(CHANNEL_ID_PLAYBACK, name, importance)
			mChannel.description = description
			mChannel.setShowBadge(false)
			mChannel.lockscreenVisibility = Notification.VISIBILITY_PUBLIC
			return mChannel
		}
	}
}
