/*
 * Pairs a recording and its download state with a play-individual-tracks flag; the recording and
 * state are read out of the wrapper once, when the object is built.
 */
package com.fenrenex.app.page

import com.fenrenex.app.collection.presenters.CollectionRecordingsPresenter
import com.fenrenex.app.data.model.Recording
import com.fenrenex.app.downloads.service.DownloadState

data class RecordingsAdapterData(
    val recordingWithDownloadState: CollectionRecordingsPresenter.RecordingWithDownloadState,
    val isPlayIndividualTracksOn: Boolean
) {
    val recording: Recording = recordingWithDownloadState.recording
    val downloadState: DownloadState = recordingWithDownloadState.downloadState

}
