/*
 * Keeps a single download notification in step with download status snapshots.
 * updateDownloadStatus hands each snapshot to computeDownloadProgress, which maps it to Idle or
 * Running, and updateDownloadProgress then either cancels the notification or builds and posts
 * one. Every post and cancel uses the same NOTIFICATION_ID, so each update replaces the last one.
 * On Android O and later a channel is registered before the builder is made, and tapping the
 * notification opens the collection screen.
 */
package com.fenrenex.app.common.data.downloads

import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.os.Build
import androidx.core.app.NotificationCompat
import com.fenrenex.app.R
import com.fenrenex.app.common.data.downloads.notification.NotificationChannelProvider
import com.fenrenex.app.common.data.downloads.notification.createChannelIfNecessary
import com.fenrenex.app.common.data.downloads.repository.DownloadStatusResult
import com.fenrenex.app.core.deeplink.collection
import com.fenrenex.app.core.di.view.AppContext
import javax.inject.Inject
import javax.inject.Singleton

/**
 * Shared by notify and cancel, so a later post replaces the current notification and Idle removes
 * it.
 */
const val NOTIFICATION_ID = 555

/**
 * Manages the ongoing download notification app displays while downloads are running
 */
@Singleton
class DownloadsNotificationHelper @Inject constructor(
    @AppContext private val appContext: Context,
    private val notificationManager: NotificationManager
) {

    fun updateDownloadStatus(status: DownloadStatusResult) {
        computeDownloadProgress(status)
    }

    private fun computeDownloadProgress(status: DownloadStatusResult) {
        // Only the running list picks the case: an empty running list yields Idle even if pending
        // still holds items.
        val progress = if (status.running.isEmpty()) {
            DownloadProgress.Idle
        } else {
            // The shown count adds pending to running, so 2 running plus 3 pending displays 5.
            DownloadProgress.Running(status.running.size + status.pending.size)
        }

        updateDownloadProgress(progress)
    }

    private fun updateDownloadProgress(downloadProgress: DownloadProgress) {
        when (downloadProgress) {
            is DownloadProgress.Idle -> {
                notificationManager.cancel(NOTIFICATION_ID)
            }
            is DownloadProgress.Running -> {
                val title = appContext.getString(R.string.downloading)
                val description =
                    appContext.getString(R.string.download_description, downloadProgress.ongoingDownloads)
                // Passing true makes the progress bar indeterminate and keeps the notification
                // from being swiped away.
                showNotification(title, description, android.R.drawable.stat_sys_download, true)
            }
        }
    }

    /**
     * setProgress(0, 0, ongoing) draws an indeterminate bar only when ongoing is true.
     */
    private fun showNotification(title: String, contentText: String, icon: Int, ongoing: Boolean) {
        val notification =
            createBuilder()
                .setContentTitle(title)
                .setTicker(title)
                .setContentIntent(createContentIntent())
                .setProgress(0, 0, ongoing)
                .setContentText(contentText)
                .setSmallIcon(icon)
                .setOngoing(ongoing)
                .build()
        notificationManager.notify(NOTIFICATION_ID, notification)
    }

    private fun createBuilder(): NotificationCompat.Builder {
        // Android O and later require a channel, so it is registered and its id is passed to the
        // builder.
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val channel = NotificationChannelProvider.createMediaChannel(appContext)
            notificationManager.createChannelIfNecessary(NotificationChannelProvider.createMediaChannel(appContext))
            NotificationCompat.Builder(appContext, channel.id)
        } else {
            // Older versions have no channels and use the channel-less constructor.
            @Suppress("DEPRECATION")
            NotificationCompat.Builder(appContext)
        }
    }

    private fun createContentIntent(): PendingIntent {
        val intent = collection(appContext)
        // Request code 0 with FLAG_UPDATE_CURRENT makes repeated calls reuse and refresh the same
        // PendingIntent.
        return PendingIntent.getActivity(appContext, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT)
    }

    /**
     * Running carries the count that is put into the notification text.
     */
    sealed class DownloadProgress {
        object Idle : DownloadProgress()
        data class Running(val ongoingDownloads: Int) : DownloadProgress()
    }
}
