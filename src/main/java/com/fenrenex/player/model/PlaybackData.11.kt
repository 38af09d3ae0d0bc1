package com.fenrenex.player.model

import app.playback.PlayerStateSource
import kotlinx.serialization.Serializable

/**
 * Supports both kotlinx and Java serialization, so every nested value, including recordings and
 * contexts, must also be java.io.Serializable.
 */
@Serializable
class PlaybackData(
    private val type: Type
) : PlayerStateSource, java.io.Serializable {
    @Serializable
    sealed class Type(
        private val playbackContext: PlaybackContext,
        // Serialized with each subtype; set to the subtype's simple name.
        private val key: String?
    ) : java.io.Serializable {

        /**
         * Renaming this class means updating the key literal passed to Type to match.
         */
        @Serializable
        data class RecordingTrack(
            val id: String,
            val recording: com.fenrenex.models.domain.Recording,
            private val _playbackContext: PlaybackContext,
            val position: Int
        ) : Type(_playbackContext, "RecordingTrack")

        @Serializable
        data class RecordingUi(
            val recording: com.fenrenex.models.domain.Recording,
            private val _playbackContext: PlaybackContext
        ) : Type(_playbackContext, "RecordingUi")
    }
}
