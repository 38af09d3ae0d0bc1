/*
 * Holds what the playlist list on the about page needs: the playlists, a flag for playing
 * individual tracks, and a function that builds play-button content from a string and a playlist
 * type.
 */
package com.fenrenex.app.features.browse.category.presentation.page.about

import com.fenrenex.app.common.domain.model.Playlist
import com.fenrenex.app.common.presentation.views.play_button.EmptyContent
import com.fenrenex.app.common.presentation.views.play_button.PlayButton

data class PlaylistsAdapterData(
    val playlists: List<Playlist>,
    val isPlayIndividualTracksOn: Boolean,
    val playButtonContent: (String, Playlist.Type) -> PlayButton.Content
) {
    companion object {
        /**
         * Starting value with no playlists, the flag off, and a play-button factory that ignores
         * its arguments and always returns EmptyContent.
         */
        val default = PlaylistsAdapterData(emptyList(), false) { _, _ -> EmptyContent() }
    }
}
