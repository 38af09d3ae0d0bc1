/*
 * The states a playlist screen stream emits: loading first, then content paired with feature
 * flags, or an error.
 */
package app.offline

import app.features.FeatureFlags
import com.fenrenex.models.domain.Playlist

sealed class PlaylistContentState {
    data class Content(val playlist: Playlist, val flags: FeatureFlags) : PlaylistContentState()
    data class Error(val error: Throwable) : PlaylistContentState()
    object Loading : PlaylistContentState()
}
