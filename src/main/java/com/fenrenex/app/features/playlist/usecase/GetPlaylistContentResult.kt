/*
 * States a playlist load passes through: loading, the loaded playlist with the current feature
 * flags, or the error that ended it.
 */
package com.fenrenex.app.features.playlist.usecase

import com.fenrenex.app.common.data.featureflags.data.FeatureFlags
import com.fenrenex.app.common.domain.model.Playlist

sealed class GetPlaylistContentResult {
    object Loading : GetPlaylistContentResult()

    data class Content(val playlist: Playlist, val flags: FeatureFlags) : GetPlaylistContentResult()

    data class Error(val error: Throwable) : GetPlaylistContentResult()
}
