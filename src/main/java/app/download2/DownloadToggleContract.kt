/*
 * Declares the operations a download-toggle presenter offers: binding a toggle proxy, choosing an
 * entity, starting or cancelling a download, streams of status updates and errors, and teardown.
 */
package app.download2

import app.navigation.IoEntity
import com.fenrenex.models.ui.DownloadStatusUpdate
import io.reactivex.Observable
import com.fenrenex.app.features.capacitor.domain.models.ErrorMessageRaw

interface DownloadToggleContract {
    fun errors(): Observable<ErrorMessageRaw>

    fun attachToggle(downloadToggleProxy: DownloadToggleProxy)

    fun download()

    fun downloadStatusUpdates(): Observable<DownloadStatusUpdate>

    fun unsubscribe()

    fun subscribe(entity: IoEntity)

    fun cancelDownload()

    fun onDestroy()
}
