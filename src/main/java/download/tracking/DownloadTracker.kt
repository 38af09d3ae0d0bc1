/*
 * Counts downloads requested in one batch and reports to analytics when the batch drains.
 * addRunningDownloads and removeRunningDownloads adjust the count held in state.
 * onDownloadStatusChanged ends the batch once nothing is running or pending: it reports the count
 * if it is positive and then returns to Idle. Error and sync-status reports go straight to the
 * analytics tracker.
 */
package download.tracking

import app.device.AnalyticsTracker
import com.fenrenex.app.common.data.downloads.repository.SyncReferrer
import com.fenrenex.models.domain.DownloadStatusResult
import timber.log.Timber

class DownloadTracker(private val analyticsTracker: AnalyticsTracker) {

  private var state: DownloadState = DownloadState.Idle

  fun addRunningDownloads(number: Int) {
    state = when (val s = state) {
      is DownloadState.Idle -> DownloadState.Running(number)
      is DownloadState.Running -> DownloadState.Running(s.toBeDownloaded + number)
    }
  }

  /**
   * Removals while Idle are ignored, and the count is not clamped, so Running(2) minus 3 gives
   * Running(-1).
   */
  fun removeRunningDownloads(number: Int) {
    val s = state
    if (s is DownloadState.Running) {
      state = DownloadState.Running(s.toBeDownloaded - number)
    }
  }

  fun logDownloadError(description: String, throwable: Throwable) {
    Timber.d(throwable, "DOWNLOADS:: $description")
    analyticsTracker.trackError(description, throwable)
  }

  fun reportSyncStatus(
      syncReferrer: SyncReferrer,
      favoritesQueued: Int,
      viewAllTracksQueued: Int,
      playlistTracksQueued: Int,
      pendingActions: Int,
      queued: Int
  ) {
    // The argument order differs from this method's own: playlistTracksQueued is passed last.
    analyticsTracker.trackSyncStatus(
        syncReferrer.analyticsTriggerName,
        favoritesQueued,
        viewAllTracksQueued,
        pendingActions,
        queued,
        playlistTracksQueued
    )
  }

  fun onDownloadStatusChanged(status: DownloadStatusResult, queued: Int) {
    (state as? DownloadState.Running)?.let {
      if (status.running.isEmpty() && status.pending.isEmpty()) {
        // A batch whose count is zero or below returns to Idle without a report.
        if (it.toBeDownloaded > 0) {
          reportDownloadCounts(it.toBeDownloaded, queued)
        }
        state = DownloadState.Idle
      }
    }
  }

  private fun reportDownloadCounts(requested: Int, queued: Int) {
    analyticsTracker.trackDownloadsCompleted(requested, queued)
  }
}
