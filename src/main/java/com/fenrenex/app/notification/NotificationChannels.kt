/*
 * Registers a channel only if no equal channel is already listed, comparing whole channel objects
 * rather than just IDs.
 */
package com.fenrenex.app.notification

import android.app.NotificationChannel
import android.app.NotificationManager

fun NotificationManager.createChannelIfNecessary(notificationChannel: NotificationChannel) {
    if (!notificationChannels.contains(notificationChannel)) {
        createNotificationChannel(notificationChannel)
    }
}
