/*
 * Adapts an InvisibleDownloadToggleView for the download controller: setup points the view at the
 * entity's id, and the toggles simulate switching the download on or off.
 */
package com.fenrenex.app.features.capacitor.domain.download

import com.fenrenex.app.common.data.downloads.view.InvisibleDownloadToggleView
import com.fenrenex.app.features.capacitor.domain.models.DownloadStatusUpdate
import com.fenrenex.app.features.capacitor.presentation.web.models.IOEntity

import io.reactivex.Observable

class DownloadToggleProxy(private val invisibleDownloadToggleView: InvisibleDownloadToggleView) {

  /**
   * Read from the view on every access, with nothing cached here.
   */
  val downloadStatusUpdates: Observable<DownloadStatusUpdate>
    get() = invisibleDownloadToggleView.downloadStatus

  fun setup(entity: IOEntity) {
    invisibleDownloadToggleView.playlistId = entity.entityId
  }

  fun toggleOn() {
    invisibleDownloadToggleView.simulateToggleOn()
  }

  fun toggleOff() {
    invisibleDownloadToggleView.simulateToggleOff()
  }
}
