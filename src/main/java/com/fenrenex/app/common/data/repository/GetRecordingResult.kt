/*
 * Outcome of a recording lookup: the found recording, or no match.
 */
package com.fenrenex.app.common.data.repository

import com.fenrenex.app.common.domain.model.Recording

sealed class GetRecordingResult {
    data class Found(val recording: Recording) : GetRecordingResult()
    object NotFound : GetRecordingResult()
}
