/*
 * Adapts WebAppDownloadToggleView for the presenter. It exposes the view's status stream and sets
 * the view's playlistId from entityIdOrSlug. It maps showDownloaded to disableDownloads and
 * showNotDownloaded to enableDownloads.
 */
package app.download2

import app.navigation.IoEntity
import com.fenrenex.models.ui.DownloadStatusUpdate
import com.fenrenex.player.ui.download_toggle.WebAppDownloadToggleView
import io.reactivex.Observable

class DownloadToggleProxy(private val webAppDownloadToggleView: WebAppDownloadToggleView) {
    fun getDownloadStatus(): Observable<DownloadStatusUpdate> {
        return webAppDownloadToggleView.getDownloadStatus()
    }

    fun setPlaylist(entity: IoEntity) {
        webAppDownloadToggleView.playlistId = entity.entityIdOrSlug
    }

    fun showDownloaded() {
        webAppDownloadToggleView.disableDownloads()
    }

    fun showNotDownloaded() {
        webAppDownloadToggleView.enableDownloads()
    }

}
