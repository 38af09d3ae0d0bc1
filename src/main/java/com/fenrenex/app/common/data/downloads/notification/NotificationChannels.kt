/*
 * Registers a notification channel with the manager only when no equal channel is already among
 * its existing channels.
 */
package com.fenrenex.app.common.data.downloads.notification

import android.app.NotificationChannel
import android.app.NotificationManager

fun NotificationManager.createChannelIfNecessary(notificationChannel: NotificationChannel) {
    if (!notificationChannels.contains(notificationChannel)) {
        createNotificationChannel(notificationChannel)
    }
}
