/*
 * Defines what a recording content stream emits: Loading first, then either Content holding the
 * recording, album result and flags, or Error wrapping the failure.
 */
package app.di.errors

import app.features.FeatureFlags
import com.fenrenex.models.api.ApiResult
import com.fenrenex.models.domain.Album
import com.fenrenex.models.domain.Recording

sealed class ContentState {

  object Loading : ContentState()
  data class Content(
    val recording: Recording,
    val album: ApiResult<Album>,
    val featureFlags: FeatureFlags
  ) : ContentState()

  data class Error(
    val error: Throwable
  ) : ContentState()
}
