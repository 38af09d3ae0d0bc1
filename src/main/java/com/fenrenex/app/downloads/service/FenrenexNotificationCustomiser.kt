/*
 * Customises queued and downloading notifications identically: tapping the notification and
 * pressing its view action both open the screen from collection(context). Neither hook reads the
 * download it is given, so every notification of either kind gets the same target and action.
 */
package com.fenrenex.app.downloads.service

import android.app.PendingIntent
import android.content.Context
import androidx.core.app.NotificationCompat
import com.fenrenex.app.R
import com.fenrenex.app.deeplink.collection
import com.novoda.downloadmanager.Download
import com.novoda.downloadmanager.lib.DownloadManager
import com.novoda.downloadmanager.notifications.DownloadingNotificationCustomiser
import com.novoda.downloadmanager.notifications.QueuedNotificationCustomiser

class FenrenexNotificationCustomiser(
        private val context: Context
) : QueuedNotificationCustomiser, DownloadingNotificationCustomiser {

    override fun customiseQueued(download: Download, builder: NotificationCompat.Builder) {
        setContentIntent(builder)
        addViewAction(builder)
    }

    override fun customiseDownloading(download: Download, builder: NotificationCompat.Builder) {
        setContentIntent(builder)
        addViewAction(builder)
    }

    private fun setContentIntent(builder: NotificationCompat.Builder) {
        val activityIntent = collection(context)
        // Request code 0 with FLAG_UPDATE_CURRENT means repeated calls reuse one pending intent
        // for this intent and refresh its extras rather than adding new ones.
        val activityPendingIntent = PendingIntent.getActivity(context, 0, activityIntent, PendingIntent.FLAG_UPDATE_CURRENT)
        builder.setContentIntent(activityPendingIntent)
    }

    private fun addViewAction(builder: NotificationCompat.Builder) {
        val activityIntent = collection(context)
        // Built the same way as the content intent, so tapping the notification and pressing the
        // action open the same screen.
        val activityPendingIntent = PendingIntent.getActivity(context, 0, activityIntent, PendingIntent.FLAG_UPDATE_CURRENT)

        builder.addAction(
                NotificationCompat.Action(
                        R.drawable.ic_notification,
                        context.getString(R.string.download_view),
                        activityPendingIntent
                )
        )
    }

    private fun addCancelAction(builder: NotificationCompat.Builder, download: Download) {
        val cancelIntent = DownloadManager.createCancelBatchIntent(download.id, context)
        val cancelPendingIntent = PendingIntent.getBroadcast(context, 0, cancelIntent, PendingIntent.FLAG_UPDATE_CURRENT)
        builder.addAction(R.drawable.dl__ic_action_cancel, context.getString(R.string.dl__cancel), cancelPendingIntent)
    }


}
