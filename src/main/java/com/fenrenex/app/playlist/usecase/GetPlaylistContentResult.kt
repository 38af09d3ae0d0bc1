/*
 * States a playlist stream can emit: a loading marker, the playlist paired with its feature flags,
 * or the failure.
 */
package com.fenrenex.app.playlist.usecase

import com.fenrenex.app.data.model.Playlist
import com.fenrenex.app.featureflags.data.FeatureFlags

sealed class GetPlaylistContentResult {

    object Loading : GetPlaylistContentResult()

    data class Content(val playlist: Playlist, val flags: FeatureFlags) : GetPlaylistContentResult()

    data class Error(val error: Throwable) : GetPlaylistContentResult()
}
