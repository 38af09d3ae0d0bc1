/*
 * Web-app variant of the toggle layout that starts hidden with a placeholder playlist id. Each
 * state the presenter renders is also emitted as a DownloadStatusUpdate through getDownloadStatus,
 * and the switch is synced to match. enableDownloads and disableDownloads forward to the
 * presenter.
 */
package com.fenrenex.player.ui.download_toggle

import android.content.Context
import android.util.AttributeSet
import com.fenrenex.models.ui.DownloadStatus
import com.fenrenex.models.ui.DownloadStatusUpdate
import io.reactivex.Observable
import io.reactivex.subjects.BehaviorSubject

class WebAppDownloadToggleView(
    context: Context,
    attributeSet: AttributeSet
) : DownloadToggleLayout(context, attributeSet) {

    /**
     * Keeps the last update, so new subscribers and replayLastStatus receive it.
     */
    private val downloadStatusSubject: BehaviorSubject<DownloadStatusUpdate> = BehaviorSubject.create()

    private val initialPlaylistId = "placeholder"

    init {
        // Updates carry whatever playlistId holds when they are emitted, so this placeholder
        // appears until a caller replaces it.
        playlistId = initialPlaylistId
        visibility = GONE
    }

    /**
     * Toggles only on a mismatch: a request for true with the switch off flips it once, and a
     * request for true with the switch on does nothing.
     */
    private fun updateSwitch(isChecked: Boolean) {
        if (isChecked && !binding.toggleSwitch.isChecked) {
            toggleSwitch()
        }

        if (!isChecked && binding.toggleSwitch.isChecked) {
            toggleSwitch()
        }
    }

    override fun showDownloadRunning(downloadedTrackIds: List<String>) {
        super.showDownloadRunning(downloadedTrackIds)
        downloadStatusSubject.onNext(
            DownloadStatusUpdate(
                playlistId,
                DownloadStatus.DOWNLOAD_RUNNING,
                downloadedTrackIds
            )
        )
        updateSwitch(true)
    }

    override fun replayLastStatus() {
        // Before any update exists, nothing is emitted.
        downloadStatusSubject.value?.let { downloadStatusSubject.onNext(it) }
    }

    override fun showDownloaded() {
        super.showDownloaded()
        downloadStatusSubject.onNext(
            DownloadStatusUpdate(
                playlistId,
                DownloadStatus.DOWNLOADED
            )
        )
        updateSwitch(true)
    }

    fun getDownloadStatus(): Observable<DownloadStatusUpdate> = downloadStatusSubject

    override fun showNoConnection() {
        super.showNoConnection()
        // Re-emitting the last status lets subscribers undo their own optimistic change.
        replayLastStatus()
    }

    override fun showNotDownloaded() {
        super.showNotDownloaded()
        downloadStatusSubject.onNext(
            DownloadStatusUpdate(
                playlistId,
                DownloadStatus.NOT_DOWNLOADED
            )
        )
        updateSwitch(false)
    }

    override fun isAttachable(): Boolean = true

    fun disableDownloads() {
        presenter.setDownloadsEnabled(false)
    }

    fun enableDownloads() {
        presenter.setDownloadsEnabled(true)
    }

}
