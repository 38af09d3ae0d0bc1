/*
 * Builds the download manager's modules so that queued and downloading notifications both pass
 * through the given customiser, and every notification builder comes from the initialiser below.
 */
package com.fenrenex.app.downloads.service

import android.app.NotificationManager
import android.content.Context
import android.os.Build
import androidx.core.app.NotificationCompat
import com.fenrenex.app.notification.NotificationChannelProvider
import com.fenrenex.app.notification.createChannelIfNecessary
import com.novoda.downloadmanager.lib.DownloadManagerModules
import com.novoda.downloadmanager.notifications.NotificationInitialiser

class DownloadManagerModulesProvider(
        private val context: Context,
        private val notificationCustomiser: FenrenexNotificationCustomiser
) {

    fun provideDownloadManagerModules(): DownloadManagerModules {
        return DownloadManagerModules.Builder.from(context)
                .withQueuedNotificationCustomiser(notificationCustomiser)
                .withDownloadingNotificationCustomiser(notificationCustomiser)
                .withNotificationInitialiser(DownloadNotificationInitialiser)
                .build()
    }

    /**
     * Holds no state, so one shared object serves every builder request.
     */
    private object DownloadNotificationInitialiser : NotificationInitialiser {

        override fun initNotificationBuilder(context: Context, manager: NotificationManager): NotificationCompat.Builder {
            // From Android O a notification needs a channel, so the download channel is created
            // when missing and its id handed to the builder; older versions build without one.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                val downloadChannel = NotificationChannelProvider.createDownloadChannel(context)
                manager.createChannelIfNecessary(downloadChannel)
                return NotificationCompat.Builder(context, downloadChannel.id)
            }
            return NotificationCompat.Builder(context)
        }
    }
}
