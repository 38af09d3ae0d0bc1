package com.fenrenex.player.model

import app.playback.PlayerStateSource
import com.fenrenex.models.api.recording.ApiRecording
import com.fenrenex.models.domain.Track
import kotlinx.serialization.Serializable

@Serializable
data class PlaybackData(val type: Type) : PlayerStateSource, java.io.Serializable {

    @Serializable
    sealed class Type(val playbackContext: PlaybackContext, val key: String?) : java.io.Serializable {

        @Serializable
        data class RecommendedTracks(
            val id: String,
            val tracks: List<Track>,
            private val _playbackContext: PlaybackContext
        ) : Type(_playbackContext, "RecommendedTracks")

        @Serializable
        data class Recording(
            val recording: ApiRecording,
            private val _playbackContext: PlaybackContext,
        ) : Type(_playbackContext, "Recording")

        @Serializable
        data class RecordingRadio(
            val recording: com.fenrenex.models.domain.Recording,
            val tracks: List<Track>,
            private val _playbackContext: PlaybackContext
        ) : Type(_playbackContext, "RecordingRadio")

    }
}
