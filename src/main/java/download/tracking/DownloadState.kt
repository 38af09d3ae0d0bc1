/*
 * Two states of a download batch: idle, or running with a count.
 */
package download.tracking

sealed class DownloadState {
  object Idle : DownloadState()
  data class Running(val toBeDownloaded: Int) : DownloadState()
}
