/*
 * Turns each download status snapshot into one of three display states and shows it in the system
 * tray: an ongoing progress notification, a dismissible completion notification with a success
 * snackbar, or removal of the progress notification. onDownloadStatus is the entry point.
 * updateNotification classifies the snapshot, and showNotification posts or cancels under two
 * fixed IDs, so each kind of notification replaces itself instead of stacking. Both posted
 * notifications use a channel from NotificationChannelProvider and a content intent built from a
 * collection deep link.
 */
package app.downloads.notification

import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import androidx.core.app.NotificationCompat
import app.downloads.R
import com.fenrenex.core.shared.deeplinks.CreateDeeplinkUseCase
import com.fenrenex.core.shared.deeplinks.DeepLinkType
import com.fenrenex.core.shared.notifications.NotificationChannelProvider
import com.fenrenex.core.shared.notifications.createChannelIfNecessary
import com.fenrenex.core.shared.snackbar.FenrenexSnackbar
import com.fenrenex.core.shared.snackbar.SnackbarCoordinator
import com.fenrenex.core.shared.snackbar.SnackbarType
import com.fenrenex.models.domain.DownloadStatusResult

class DownloadNotifier(
    appContext: Context,
    private val notificationManager: NotificationManager,
    private val createDeeplinkUseCase: CreateDeeplinkUseCase
) {
    companion object {
        /**
         * Fixed IDs let each notify call replace the earlier notification of the same kind, and
         * let the other state cancel it.
         */
        private const val RUNNING_NOTIFICATION_ID = 10010
        private const val FINISHED_NOTIFICATION_ID = 10011
    }

    private val context = appContext

    fun onDownloadStatus(status: DownloadStatusResult) {
        updateNotification(status)
    }

    /**
     * Display states derived from a status snapshot; Running.total counts succeeded, running and
     * pending items together.
     */
    sealed class DownloadNotificationState {
        data class Running(val progressCount: Int, val total: Int): DownloadNotificationState()
        data class DownloadFinished(val total: Int): DownloadNotificationState()
        object Idle : DownloadNotificationState()
    }

    private fun updateNotification(result: DownloadStatusResult) {
        // Example: 3 succeeded, 1 running and 2 pending give Running(3, 6); with nothing pending
        // or running and the finished flag set, 3 succeeded give DownloadFinished(3).
        val showState =
            when {
                // Order matters: this check must come before the plain idle check, because both
                // need empty pending and running lists and only isFinishedDownloadResult separates
                // them.
                result.pending.isEmpty() && result.running.isEmpty() && result.isFinishedDownloadResult ->
                    DownloadNotificationState.DownloadFinished(result.succeeded.size)
                // Nothing is queued or running, but the result is not flagged finished;
                // showNotification then only cancels the running notification and leaves any
                // finished one visible.
                result.pending.isEmpty() && result.running.isEmpty() -> DownloadNotificationState.Idle
                else ->
                    DownloadNotificationState.Running(
                        result.succeeded.size,
                        result.succeeded.size + result.running.size + result.pending.size
                    )
            }

        showNotification(showState)
    }

    private fun buildNotificationBuilder(): NotificationCompat.Builder {
        // Called for every notification built, so the channel is ensured to exist before each
        // build; channel.id ties the builder to it.
        val channel = NotificationChannelProvider.createMediaChannel(context)
        notificationManager.createChannelIfNecessary(NotificationChannelProvider.createMediaChannel(context))

        return NotificationCompat.Builder(context, channel.id)
    }

    /**
     * Request code 0 with FLAG_UPDATE_CURRENT makes both notification kinds share one
     * PendingIntent slot whose extras are refreshed on each call; FLAG_IMMUTABLE stops the
     * receiver from altering the intent.
     */
    private fun createContentIntent(): PendingIntent {
        val intent =
            createDeeplinkUseCase.run(DeepLinkType.COLLECTION, context)

        return PendingIntent.getActivity(
            context,
            0,
            intent,
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
        )
    }

    private fun showNotification(state: DownloadNotificationState) {
        when (state) {
            DownloadNotificationState.Idle -> {
                notificationManager.cancel(RUNNING_NOTIFICATION_ID)
            }
            is DownloadNotificationState.Running -> {
                val title = context.getString(R.string.download_notification_running_title)

                // Running is only built when something is pending or running, so total is at least
                // 1 and the division is defined; e.g. 3 of 6 gives 50.
                val progress = (state.progressCount.toFloat() / state.total * 100).toInt()
                val subTitle = context.getString(R.string.download_notification_running_progress, state.progressCount, state.total, progress)

                // The progress bar stays indeterminate until the first item succeeds, and
                // setOngoing keeps the user from swiping the notification away while downloads
                // continue.
                val notification = buildNotificationBuilder()
                    .setContentTitle(title)
                    .setTicker(title)
                    .setContentIntent(this.createContentIntent())
                    .setProgress(state.total, state.progressCount, state.progressCount == 0)
                    .setContentText(subTitle)
                    .setSmallIcon(android.R.drawable.stat_sys_download)
                    .setOngoing(true)
                    .build()


                // Cancelling the finished notification first means a new batch doesn't show an old
                // completion next to its progress.
                notificationManager.cancel(FINISHED_NOTIFICATION_ID)
                notificationManager.notify(RUNNING_NOTIFICATION_ID, notification)
            }
            is DownloadNotificationState.DownloadFinished -> {
                val title = context.getString(R.string.download_notification_finished_title)
                val subTitle = context.getString(R.string.download_notification_finished_message)

                val notification = buildNotificationBuilder()
                    .setContentTitle(title)
                    .setTicker(title)
                    .setContentIntent(this.createContentIntent())
                    .setContentText(subTitle)
                    .setSmallIcon(R.drawable.ic_download_finished)
                    .setAutoCancel(true)
                    .build()

                // The ongoing notification is swapped for an auto-cancelling one that disappears
                // when tapped.
                notificationManager.cancel(RUNNING_NOTIFICATION_ID)
                notificationManager.notify(FINISHED_NOTIFICATION_ID, notification)

                // The completion message also appears in the app as a success snackbar, which the
                // coordinator shows now or defers.
                SnackbarCoordinator.displayOrDeferSnackbar(
                    FenrenexSnackbar(
                        SnackbarType.Success,
                        subTitle,
                        0
                    )
                )
            }
        }
    }
}
