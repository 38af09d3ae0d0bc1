package com.fenrenex.player.model

import com.fenrenex.models.domain.Track
import kotlinx.serialization.Serializable
import app.playback.PlayerStateSource

/**
 * Supports both kotlinx and java.io serialization, so every nested value, including each Track,
 * must be serializable both ways.
 */
@Serializable
class PlaybackData(
    val type: Type,
) : PlayerStateSource, java.io.Serializable {

    /**
     * Each subclass hands its own context to this base; key stays null for CollectionList and is
     * fixed for CollectionRadioTrack.
     */
    @Serializable
    sealed class Type(
        val playbackContext: PlaybackContext,
        private val key: String?,
    ) : java.io.Serializable {

        /**
         * Describes a playback context that originates from a list of tracks.
         */
        @Serializable
        data class CollectionList(
            val id: String,
            val tracks: List<Track>,
            val position: Int,
            private val _playbackContext: PlaybackContext,
        ) : Type(playbackContext = _playbackContext, key = null)

        /**
         * Describes a playback context that originates from a list of tracks started from a radio station.
         */
        @Serializable
        data class CollectionRadioTrack(
            val id: String,
            val tracks: List<Track>,
            val position: Int,
            private val _playbackContext: PlaybackContext,
        ) : Type(playbackContext = _playbackContext, key = "CollectionRadioTrack")
    }
}
