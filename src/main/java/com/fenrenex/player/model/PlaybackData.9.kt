package com.fenrenex.player.model

import com.fenrenex.models.domain.DiscoverItemType
import com.fenrenex.models.domain.Track
import kotlinx.serialization.Serializable
import app.playback.PlayerStateSource

/**
 * Supports both kotlinx serialization and java.io.Serializable, so every Type subclass and its
 * fields must work with both.
 */
@Serializable
data class PlaybackData(
    private val type: Type,
) : PlayerStateSource, java.io.Serializable {

    /**
     * Represents type of played content.
     */
    @Serializable
    sealed class Type(
        private val playbackContext: PlaybackContext,
        private val key: String?,
    ) : java.io.Serializable {

        /**
         * Every instance passes the same fixed key, whatever its id or position.
         */
        @Serializable
        data class PlaylistTrack(
            val id: String,
            val type: DiscoverItemType,
            val tracks: List<Track>,
            val position: Int,
            private val _playbackContext: PlaybackContext,
        ) : Type(playbackContext = _playbackContext, key = "PlaylistTrack")

        /**
         * Passes a null key and has no position, unlike PlaylistTrack.
         */
        @Serializable
        data class PlaylistRadio(
            val id: String,
            val type: com.fenrenex.models.domain.Playlist.Type,
            val tracks: List<Track>,
            private val _playbackContext: PlaybackContext,
        ) : Type(playbackContext = _playbackContext, key = null)
    }
}
