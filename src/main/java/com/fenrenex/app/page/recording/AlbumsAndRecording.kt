/*
 * Pairs a recording with the result of fetching its album.
 */
package com.fenrenex.app.page.recording

import com.fenrenex.app.data.model.Recording
import com.fenrenex.app.model.ApiResult

data class AlbumsAndRecording(val album: ApiResult<Album>, val recording: Recording)
