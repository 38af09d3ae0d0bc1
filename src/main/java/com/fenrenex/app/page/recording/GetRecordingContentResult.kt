/*
 * Stands for the states of loading recording content: an error with its cause, a loading marker,
 * or the recording with its album result and feature flags.
 */
package com.fenrenex.app.page.recording

import com.fenrenex.app.data.model.Recording
import com.fenrenex.app.featureflags.data.FeatureFlags
import com.fenrenex.app.model.ApiResult

sealed class GetRecordingContentResult {
    data class Error(val error: Throwable) : GetRecordingContentResult()
    object Loading : GetRecordingContentResult()
    data class Content(val recording: Recording, val album: ApiResult<Album>, val featureFlags: FeatureFlags) : GetRecordingContentResult()
}
