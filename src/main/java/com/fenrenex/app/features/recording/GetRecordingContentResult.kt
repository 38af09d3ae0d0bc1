/*
 * Models each state of a recording content load: loading; content with the recording, the album
 * result and the feature flags; or an error carrying the thrown cause.
 */
package com.fenrenex.app.features.recording

import com.fenrenex.app.common.data.featureflags.data.FeatureFlags
import com.fenrenex.app.common.data.model.ApiResult
import com.fenrenex.app.common.domain.model.Recording

sealed class GetRecordingContentResult {

    object Loading : GetRecordingContentResult()
    data class Content(val recording: Recording, val album: ApiResult<Album>, val featureFlags: FeatureFlags) :
        GetRecordingContentResult()
    data class Error(val error: Throwable) : GetRecordingContentResult()
}
