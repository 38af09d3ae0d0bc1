/*
 * Pairs a recording and its download status with the play-individual-tracks flag. recording and
 * downloadState are read once from the wrapped value at construction.
 */
package com.fenrenex.app.features.browse.category.presentation.page.recordings

import com.fenrenex.app.features.collection.presenters.RecordingWithDownloadStatus

data class RecordingsAdapterData(
    val recordingWithDownloadStatus: RecordingWithDownloadStatus,
    val isPlayIndividualTracksOn: Boolean
) {

    val recording = recordingWithDownloadStatus.recording

    val downloadState = recordingWithDownloadStatus.downloadStatus
}
