package com.fenrenex.player.model

import com.fenrenex.models.api.ApiTrack
import com.fenrenex.models.domain.DiscoverItemType
import kotlinx.serialization.Serializable
import app.playback.PlayerStateSource

/**
 * Implements both kotlinx and Java serialization, so every Type subtype and every field it holds
 * must support both.
 */
@Serializable
data class PlaybackData(
    private val type: Type
) : PlayerStateSource, java.io.Serializable {

    /**
     * Type represents all possible types of playback data.
     * All subtypes should be annotated with [Serializable].
     */
    @Serializable
    sealed class Type(
        private val playbackContext: PlaybackContext,
        private val key: String?
    ) : java.io.Serializable {

        /**
         * The key is the bare id, while DiscoverPlaylistTrack prefixes it with "track-". For id
         * "42" the keys are "42" and "track-42", so playlist and single-track playback never share
         * a key.
         */
        @Serializable
        data class DiscoverPlaylist(
            val id: String,
            val type: DiscoverItemType,
            val tracks: List<ApiTrack>,
            private val _playbackContext: PlaybackContext,
        ) : Type(playbackContext = _playbackContext, key = id)

        /**
         * Playback for the case when only single track is selected.
         */
        @Serializable
        data class DiscoverPlaylistTrack(
            val id: String,
            val type: DiscoverItemType,
            val tracks: List<ApiTrack>,
            val position: Int,
            private val _playbackContext: PlaybackContext,
        ) : Type(playbackContext = _playbackContext, key = "track-$id")
    }
}
