/*
 * Registers a channel with the manager only when no equal channel is already in its channel list.
 */
package com.fenrenex.core.shared.notifications

import android.app.NotificationChannel
import android.app.NotificationManager

fun NotificationManager.createChannelIfNecessary(notificationChannel: NotificationChannel) {
	if (notificationChannels.contains(notificationChannel).not()) {
		createNotificationChannel(notificationChannel)
	}
}
