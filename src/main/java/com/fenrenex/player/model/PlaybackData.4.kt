package com.fenrenex.player.model

import app.playback.PlayerStateSource
import com.fenrenex.models.domain.Track
import java.io.Serializable

/**
 * Serializable playback data, describing the [Type] of playback.
 */
@kotlinx.serialization.Serializable
data class PlaybackData(
        val type: Type
) : PlayerStateSource, Serializable {

    /**
     * Each subtype passes its own fixed key constant, so key tells the subtypes apart.
     */
    @kotlinx.serialization.Serializable
    sealed class Type(
            val playbackContext: PlaybackContext,
            val key: String?
    ) : Serializable {

        @kotlinx.serialization.Serializable
        data class ComposerRadio(
                val id: String,
                val tracks: List<Track>,
                val _playbackContext: PlaybackContext
        ) : Type(_playbackContext, TYPE_KEY_COMPOSER_RADIO) {

            companion object {
                val TYPE_KEY_COMPOSER_RADIO = "ComposerRadio"
            }
        }

        @kotlinx.serialization.Serializable
        data class CollectionTrack(
                val id: String,
                val tracks: List<Track>,
                val position: Int,
                val _playbackContext: PlaybackContext
        ) : Type(_playbackContext, TYPE_KEY_COLLECTION_TRACK)

    }

    /**
     * CollectionTrack reads its key from here, while ComposerRadio keeps its key in its own
     * companion; keep both strings distinct.
     */
    companion object {
        const val TYPE_KEY_COLLECTION_TRACK = "CollectionTrack"
    }
}
