package com.fenrenex.player.model

import com.fenrenex.models.api.ApiTrack
import com.fenrenex.models.domain.Track
import kotlinx.serialization.Serializable
import playback.UserState

/**
 * Both kotlinx and Java serialization apply, so everything held in type must support both.
 */
@Serializable
class PlaybackData(
    val type: Type,
) : java.io.Serializable, UserState {

    /**
     * Source of the playback: its context plus a key naming the variant.
     */
    @Serializable
    sealed class Type(
        private val playbackContext: PlaybackContext,
        private val key: String?,
    ) : java.io.Serializable {

        @Serializable
        data class InstrumentRadio(
            val id: String,
            val tracks: List<Track>,
            private val _playbackContext: PlaybackContext,
        ) : Type(_playbackContext, "InstrumentRadio")

        @Serializable
        data class Mood(
            val id: String,
            val tracks: List<ApiTrack>,
            private val _playbackContext: PlaybackContext,
        ) : Type(_playbackContext, "Mood")
    }

    /**
     * Equality and hash depend only on type, and each Type subclass is a data class, so equal id,
     * tracks and context make equal instances.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is PlaybackData) return false
        if (type != other.type) return false
        return true
    }

    override fun hashCode(): Int {
        return type.hashCode()
    }

    override fun toString(): String {
        return "PlaybackData(type=$type)"
    }
}
