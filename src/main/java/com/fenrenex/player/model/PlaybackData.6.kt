package com.fenrenex.player.model

import com.fenrenex.models.domain.Track
import kotlin.LazyThreadSafetyMode.PUBLICATION
import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.builtins.ListSerializer
import app.playback.PlayerStateSource

// This file shows part of the class PlaybackData: its nested Type and the EpochRadio and GenreRadio
// variants, with their fields, equality, hashing and text form, plus the serializer lookups they use.
// Members used here, declared in other parts:
//   private fun serializerProvider(): KSerializer<*>
//   private fun createSerializer(): KSerializer<PlaybackData.Type>
@Serializable
internal class PlaybackData(private val type: Type) : PlayerStateSource, java.io.Serializable {

    @Serializable
    internal abstract class Type(
        private val playbackContext: PlaybackContext,
        private val key: String?,
    ) : java.io.Serializable {

        companion object {
            /**
             * PUBLICATION lets several threads run createSerializer at once on first use; only the
             * first result is kept, so every caller then sees the same instance.
             */
            private val serializerLazy = lazy(PUBLICATION) { createSerializer() }
            private fun lazySerializer(): KSerializer<Type> = serializerLazy.value

            fun serializer(): KSerializer<Type> = lazySerializer()
        }

        @Serializable
        class EpochRadio(
            val id: String,
            val tracks: List<Track>,
            private val _playbackContext: PlaybackContext,
        ) : Type(
            playbackContext = _playbackContext,
            key = "EpochRadio",
        ) {

            companion object {
                /**
                 * Five slots, but only slot 3 gets an entry: a Track list serializer built on
                 * first use. The other slots stay null.
                 */
                private val serializers = arrayOfNulls<Lazy<KSerializer<*>>>(5)
                    .also {
                        it[3] = lazy(PUBLICATION) { ListSerializer(Track.serializer()) }
                    }
            }

            /**
             * Only the subclass fields are compared. The parent's playbackContext is this same
             * _playbackContext, and key is fixed per subclass, so nothing is left out. The `is`
             * check keeps an EpochRadio from ever equalling a GenreRadio with the same fields.
             */
            override fun equals(other: Any?): Boolean {
                if (this === other) return true
                if (other !is EpochRadio) return false

                if (id != other.id) return false
                if (tracks != other.tracks) return false
                if (_playbackContext != other._playbackContext) return false

                return true
            }

            /**
             * Uses the same three fields as equals, so equal objects hash alike. Overflow on 31 *
             * result just wraps.
             */
            override fun hashCode(): Int {
                var result = id.hashCode()
                result = 31 * result + tracks.hashCode()
                result = 31 * result + _playbackContext.hashCode()
                return result
            }

            override fun toString(): String {
                return "EpochRadio(id=$id, tracks=$tracks, _playbackContext=$_playbackContext)"
            }
        }

        @Serializable
        class GenreRadio(
            val id: String,
            val tracks: List<Track>,
            private val _playbackContext: PlaybackContext,
        ) : Type(
            playbackContext = _playbackContext,
            key = "GenreRadio",
        ) {

            companion object {
                private val serializers = arrayOfNulls<Lazy<KSerializer<*>>>(5)
                    .also {
                        it[3] = lazy(PUBLICATION) { ListSerializer(Track.serializer()) }
                    }
            }

            override fun equals(other: Any?): Boolean {
                if (this === other) return true
                if (other !is GenreRadio) return false

                if (id != other.id) return false
                if (tracks != other.tracks) return false
                if (_playbackContext != other._playbackContext) return false

                return true
            }

            override fun hashCode(): Int {
                var result = id.hashCode()
                result = 31 * result + tracks.hashCode()
                result = 31 * result + _playbackContext.hashCode()
                return result
            }

            override fun toString(): String {
                return "GenreRadio(id=$id, tracks=$tracks, _playbackContext=$_playbackContext)"
            }
        }
    }

    /**
     * Holds one serializer for the type field, built on first use.
     */
    companion object {
        private val serializers = arrayOf(
            lazy(PUBLICATION) { serializerProvider() },
        )
    }
}
