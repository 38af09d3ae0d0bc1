/*
 * Counts the tracks queued for download and reports a completion event once the download queue
 * drains. onDownloadsAdded and onDownloadsRemoved adjust the count held in state.
 * updateDownloadStatus watches status snapshots, and while Running the first snapshot with nothing
 * running or pending reports the count and resets to Idle. Sync results and errors go straight to
 * the analytics tracker, and errors are also logged.
 */
package com.fenrenex.app.common.data.downloads

import com.fenrenex.app.common.data.downloads.repository.DownloadStatusResult
import com.fenrenex.app.common.data.downloads.repository.SyncReferrer
import com.fenrenex.app.core.analytics.BaseAnalyticsTracker
import javax.inject.Inject
import timber.log.Timber

class DownloadsTracker @Inject constructor(
    private val analyticsTracker: BaseAnalyticsTracker
) {

    /**
     * Idle until the first add; after that it holds the running total of added tracks minus
     * removed tracks.
     */
    private var state: State = State.Idle

    /**
     * Check current DM state
     */
    fun updateDownloadStatus(status: DownloadStatusResult, downloadQuality: Int) {
        val currentState = state
        // Both lists must be empty, and snapshots that arrive while Idle are ignored.
        if (currentState is State.Running && status.running.isEmpty() && status.pending.isEmpty()) {
            // Download finished
            if (currentState.toBeDownloaded > 0) {
                onDownloadCompleted(currentState.toBeDownloaded, downloadQuality)
            }
            state = State.Idle
        }
    }

    /**
     * Called when the [syncReferrer] performs download sync.
     */
    fun onSyncPerformed(
        syncReferrer: SyncReferrer,
        audioQuality: Int,
        downloadedTracksCount: Int,
        failedDownloadsCount: Int,
        tracksAddedCount: Int,
        tracksRemovedCount: Int
    ) {
        analyticsTracker.trackRefreshedDownloads(
            syncReferrer.analyticsTriggerName,
            audioQuality,
            downloadedTracksCount,
            tracksAddedCount,
            tracksRemovedCount,
            failedDownloadsCount
        )
    }

    fun onDownloadsAdded(trackCount: Int) {
        // Adds accumulate: Idle plus 4 gives Running(4), and a further 2 gives Running(6).
        state = when (val currentState = state) {
            is State.Idle -> State.Running(trackCount)
            is State.Running -> State.Running(trackCount + currentState.toBeDownloaded)
        }
    }

    private fun onDownloadCompleted(running: Int, downloadQuality: Int) {
        analyticsTracker.trackDownloadsCompleted(running, downloadQuality)
    }

    fun onDownloadsRemoved(trackCount: Int) {
        val currentState = state
        // Removals while Idle are ignored, and the count has no lower bound.
        if (currentState is State.Running) {
            state = State.Running(currentState.toBeDownloaded - trackCount)
        }
    }

    fun onError(description: String, throwable: Throwable) {
        Timber.e(throwable, "DOWNLOADS:: $description")
        analyticsTracker.trackError(description, throwable)
    }
}
