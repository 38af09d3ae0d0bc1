package com.fenrenex.player.model

import com.fenrenex.models.domain.DiscoverItemType
import com.fenrenex.models.domain.Track
import app.playback.PlayerStateSource
import java.io.Serializable

/**
 * Both serialization mechanisms are supported, so every Type subclass must also carry the kotlinx
 * annotation.
 */
@kotlinx.serialization.Serializable
class PlaybackData(val type: Type) : PlayerStateSource, Serializable {

    // key holds the simple name of the concrete subtype
    @kotlinx.serialization.Serializable
    sealed class Type(val playbackContext: PlaybackContext, private val key: String?) : Serializable {

        /**
         * The key is a literal string, so renaming this class means updating it by hand.
         */
        @kotlinx.serialization.Serializable
        data class Playlist(
            val id: String,
            val type: DiscoverItemType,
            val tracks: List<Track>,
            private val _playbackContext: PlaybackContext,
        ) : Type(_playbackContext, "Playlist")

        /**
         * Same literal key rule as Playlist.
         */
        @kotlinx.serialization.Serializable
        data class TelraTorTrack(
            val id: String,
            val tracks: List<Track>,
            val position: Int,
            private val _playbackContext: PlaybackContext,
        ) : Type(_playbackContext, "TelraTorTrack")
    }

}
