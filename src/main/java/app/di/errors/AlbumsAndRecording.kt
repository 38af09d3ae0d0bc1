/*
 * Bundles a recording with its album lookup result for a single stream emission.
 */
package app.di.errors

import com.fenrenex.models.api.ApiResult
import com.fenrenex.models.domain.Album
import com.fenrenex.models.domain.Recording

data class AlbumsAndRecording(
  val album: ApiResult<Album>,
  val recording: Recording
)
