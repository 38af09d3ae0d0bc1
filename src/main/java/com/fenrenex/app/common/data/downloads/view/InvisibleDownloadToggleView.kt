/*
 * Hidden download toggle that turns each state the presenter reports into a DownloadStatusUpdate
 * on a BehaviorSubject and keeps the switch's checked state in line with it without calling the
 * presenter back. Setting playlistId in init binds the presenter under a placeholder id, and
 * overriding shouldListenToDownloadSwitchChange keeps listening even though the view is GONE.
 * Callers drive it through simulateToggleOn/simulateToggleOff and read the results from
 * downloadStatus.
 */
package com.fenrenex.app.common.data.downloads.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.Switch
import com.fenrenex.app.R
import com.fenrenex.app.features.capacitor.domain.models.DownloadStatus
import com.fenrenex.app.features.capacitor.domain.models.DownloadStatusUpdate
import io.reactivex.Observable
import io.reactivex.subjects.BehaviorSubject

class InvisibleDownloadToggleView(context: Context, attributeSet: AttributeSet) : PlaylistDownloadToggleView(context, attributeSet) {

    private val downloadState: BehaviorSubject<DownloadStatusUpdate> = BehaviorSubject.create()
    private val placeholderPlaylistId = "placeholder"

    init {
        // Goes through the parent's setter, so the presenter gets this id and bindView runs during
        // construction.
        playlistId = placeholderPlaylistId
        visibility = View.GONE
    }

    /**
     * performClick flips the switch, and the presenter only hears of it once onAttachedToWindow
     * has set the change listener; before attach the switch state changes silently.
     */
    fun simulateToggleOn() {
        if (!findViewById<Switch>(R.id.downloadSwitch).isChecked) findViewById<Switch>(R.id.downloadSwitch).performClick()
    }

    fun simulateToggleOff() {
        if (findViewById<Switch>(R.id.downloadSwitch).isChecked) findViewById<Switch>(R.id.downloadSwitch).performClick()
    }

    val downloadStatus: Observable<DownloadStatusUpdate>
        get() = downloadState

    /**
     * Uses the listener-suppressing toggle so the presenter is not told of a change it reported
     * itself, which would restart the flow.
     */
    private fun syncSwitch(shouldSwitchBeChecked: Boolean) {
        if (shouldSwitchBeChecked && !findViewById<Switch>(R.id.downloadSwitch).isChecked) toggleWithoutInvokingChangeListener()
        if (!shouldSwitchBeChecked && findViewById<Switch>(R.id.downloadSwitch).isChecked) toggleWithoutInvokingChangeListener()
    }

    override fun showDownloadLabel() {
        super.showDownloadLabel()
        downloadState.onNext(DownloadStatusUpdate(playlistId, DownloadStatus.NOT_DOWNLOADED))
        syncSwitch(false)
    }

    override fun showDownloadingLabel(downloadedTrackIds: List<String>) {
        super.showDownloadingLabel(downloadedTrackIds)
        downloadState.onNext(DownloadStatusUpdate(playlistId, DownloadStatus.DOWNLOAD_RUNNING, downloadedTrackIds))
        syncSwitch(true)
    }

    override fun showDownloadedLabel() {
        super.showDownloadedLabel()
        downloadState.onNext(DownloadStatusUpdate(playlistId, DownloadStatus.DOWNLOADED))
        syncSwitch(true)
    }

    override fun refreshDisplayedDownloadState() {
        // Replays the last emitted status to subscribers; before any emission the subject has no
        // value and nothing is sent.
        downloadState.value?.let { downloadState.onNext(it) }
    }

    override fun showOperationIsNotAvailableOfflineError() {
        super.showOperationIsNotAvailableOfflineError()
        // After the offline error, replaying the old status lets observers return to the state
        // that was in place before the refused toggle.
        refreshDisplayedDownloadState()
    }

    /**
     * Forced to true because the base check would return false for this GONE view and skip binding
     * and the listener.
     */
    override fun shouldListenToDownloadSwitchChange() = true

}
