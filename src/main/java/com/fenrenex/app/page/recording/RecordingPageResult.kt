/*
 * Gson reads the response's JSON "result" field into recording.
 */
package com.fenrenex.app.page.recording

import com.google.gson.annotations.SerializedName
import com.fenrenex.app.model.recordings.ApiRecording

data class RecordingPageResult(
    @SerializedName("result")
    val recording: ApiRecording
)
