/*
 * Pairs a recording with the result of fetching its album, which may hold a failure.
 */
package com.fenrenex.app.features.recording

import com.fenrenex.app.common.data.model.ApiResult
import com.fenrenex.app.common.domain.model.Recording

data class AlbumsAndRecording(val album: ApiResult<Album>, val recording: Recording)
