/*
 * Declares download control for one entity: callers set the entity up, start or remove its
 * download, watch status updates and errors as streams, and release the work with onDestroy.
 */
package com.fenrenex.app.features.capacitor.domain.download

import com.fenrenex.app.features.capacitor.domain.models.DownloadStatusUpdate
import com.fenrenex.app.features.capacitor.domain.models.ErrorMessageRaw
import com.fenrenex.app.features.capacitor.presentation.web.models.IOEntity

import io.reactivex.Observable

interface DownloadController {

  fun setup(entity: IOEntity)

  fun download()

  fun removeDownload()

  fun getDownloadStatusUpdates(): Observable<DownloadStatusUpdate>

  fun getErrors(): Observable<ErrorMessageRaw>

  fun onDestroy()

  fun setDownloadToggleProxy(downloadToggleProxy: DownloadToggleProxy)
}
