/*
 * Wraps one raw recording that Gson reads from the JSON field result.
 */
package com.fenrenex.app.features.recording

import com.google.gson.annotations.SerializedName
import com.fenrenex.app.common.data.model.recordings.RecordingRaw

data class RecordingPageResult(
    @SerializedName("result")
    val recording: RecordingRaw
)
