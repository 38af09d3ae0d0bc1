package com.fenrenex.app.downloads

/**
 * Interface for listening to changes to the download toggle.
 */
interface DownloadToggleChangeListener {
  /**
   * value carries the toggle's new state after the change.
   */
  fun onDownloadToggleChanged(value: Boolean)
}
