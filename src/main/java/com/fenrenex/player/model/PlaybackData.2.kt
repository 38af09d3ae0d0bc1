package com.fenrenex.player.model

import app.playback.PlayerStateSource
import kotlinx.serialization.Serializable
import com.fenrenex.models.api.ApiMoodPlaylist
import com.fenrenex.models.domain.DiscoverItemType
import com.fenrenex.models.domain.FavoriteType
import com.fenrenex.models.domain.TelraTor
import com.fenrenex.models.domain.Playlist
import com.fenrenex.models.domain.Recording
import com.fenrenex.models.domain.Track
import com.fenrenex.models.domain.toDiscoverItemType

/**
 * Both kotlinx and java.io serialization are supported, so every Type subclass and every field it
 * holds must work with both mechanisms.
 */
@Serializable
data class PlaybackData(val dataType: Type) : PlayerStateSource, java.io.Serializable {

    // ---- Companion (factory functions) ----

    companion object {
        // -------- Factory functions for Type.ArtistRadio --------

        fun createArtistRadio(
            artistId: String,
            artistName: String,
            tracks: List<Track>,
        ): PlaybackData {
            // The artist id goes into two places: the context's scheme and the Type's id. Both are
            // set from the same argument so they always agree.
            val playbackContext = PlaybackContext(
                schemeType = PlaybackContext.Type.ArtistRadio(
                    artistId = artistId,
                    artistName = artistName,
                ),
            )
            return PlaybackData(
                dataType = Type.ArtistRadio(
                    id = artistId,
                    tracks = tracks,
                    _playbackContext = playbackContext,
                ),
            )
        }

        /**
         * This and createRecordingCollectionRadio build the same Type class. Only the key ("TRACK"
         * or "RECORDING") and the context's favoriteType tell them apart, and the two values must
         * be changed together.
         */
        fun createTrackCollectionRadio(
            tracks: List<Track>,
            position: Int,
        ): PlaybackData {
            val playbackContext = PlaybackContext(
                schemeType = PlaybackContext.Type.CollectionRadio(
                    favoriteType = FavoriteType.TRACK,
                ),
            )
            // targetIndex is stored as given. No check is made here that it falls within tracks.
            return PlaybackData(
                dataType = Type.CollectionRadioTrack(
                    key = "TRACK",
                    tracks = tracks,
                    targetIndex = position,
                    _playbackContext = playbackContext,
                ),
            )
        }

        fun createRecordingCollectionRadio(
            tracks: List<Track>,
            position: Int,
        ): PlaybackData {
            val playbackContext = PlaybackContext(
                schemeType = PlaybackContext.Type.CollectionRadio(
                    favoriteType = FavoriteType.RECORDING,
                ),
            )

            return PlaybackData(
                dataType = Type.CollectionRadioTrack(
                    key = "RECORDING",
                    tracks = tracks,
                    targetIndex = position,
                    _playbackContext = playbackContext,
                ),
            )
        }

        fun createCollectionTrack(
            tracks: List<Track>,
            position: Int,
        ): PlaybackData {
            // CollectionTrack shares the key "TRACK" with the track collection radio. The Type
            // class and the scheme type, not the key, separate the two.
            val playbackContext = PlaybackContext(
                schemeType = PlaybackContext.Type.CollectionTrack,
            )

            return PlaybackData(
                dataType = Type.CollectionTrack(
                    key = "TRACK",
                    tracks = tracks,
                    targetIndex = position,
                    _playbackContext = playbackContext,
                ),
            )
        }

        // -------- Factory functions for Type.ComposerRadio --------

        fun createComposerRadio(
            composerId: String,
            composerName: String,
            tracks: List<Track>,
        ): PlaybackData {
            val playbackContext = PlaybackContext(
                schemeType = PlaybackContext.Type.ComposerRadio(
                    composerId = composerId,
                    composerName = composerName,
                ),
            )
            return PlaybackData(
                dataType = Type.ComposerRadio(
                    id = composerId,
                    tracks = tracks,
                    _playbackContext = playbackContext,
                ),
            )
        }

        // -------- Factory functions for Type.EpochRadio --------

        fun createEpochRadio(epochId: String, epochName: String, tracks: List<Track>): PlaybackData {
            val playbackContext = PlaybackContext(
                schemeType = PlaybackContext.Type.EpochRadio(epochId = epochId, epochName = epochName),
            )

            return PlaybackData(
                dataType = Type.EpochRadio(
                    id = epochId,
                    tracks = tracks,
                    _playbackContext = playbackContext,
                ),
            )
        }

        // -------- Factory functions for Type.GenreRadio --------

        fun createGenreRadio(genreId: String, genreName: String, tracks: List<Track>): PlaybackData {
            val playbackContext = PlaybackContext(
                schemeType = PlaybackContext.Type.GenreRadio(genreId = genreId, genreName = genreName),
            )
            return PlaybackData(
                dataType = Type.GenreRadio(
                    id = genreId,
                    tracks = tracks,
                    _playbackContext = playbackContext,
                ),
            )
        }

        // -------- Factory functions for Type.InstrumentRadio --------

        fun createInstrumentRadio(instrumentId: String, instrumentName: String, tracks: List<Track>): PlaybackData {
            val playbackContext = PlaybackContext(
                schemeType = PlaybackContext.Type.InstrumentRadio(
                    instrumentId = instrumentId,
                    instrumentName = instrumentName,
                ),
            )

            return PlaybackData(
                dataType = Type.InstrumentRadio(
                    id = instrumentId,
                    tracks = tracks,
                    _playbackContext = playbackContext,
                ),
            )
        }

        // -------- Factory functions for Type.Mood --------

        fun createMood(
            moodId: Int,
            moodTitle: String,
            moodPlaylist: ApiMoodPlaylist,
        ): PlaybackData {
            // moodId and moodTitle reach only the context. The Type's id comes from
            // moodPlaylist.id, so it is the playlist's id, not the mood's.
            val playbackContext = PlaybackContext(
                schemeType = PlaybackContext.Type.Mood(
                    moodId = moodId,
                    moodTitle = moodTitle,
                    moodArtworkUrl = moodPlaylist.imageUrl,
                ),
            )
            // toList() turns whatever collection moodPlaylist.tracks is into a List, which is the
            // type Type.Mood expects.
            return PlaybackData(
                Type.Mood(
                    id = moodPlaylist.id,
                    tracks = moodPlaylist.tracks.toList(),
                    _playbackContext = playbackContext,
                ),
            )
        }

        // -------- Factory functions for playlist types --------

        fun createTelraTorTrack(playlist: TelraTor, position: Int): PlaybackData {
            val playbackContext = PlaybackContext.createForTelraTor(
                playlist = playlist,
            )
            return PlaybackData(
                dataType = Type.TelraTorTrack(
                    id = playlist.id,
                    tracks = playlist.tracks,
                    position = position,
                    _playbackContext = playbackContext,
                ),
            )
        }

        fun createPlaylist(
            playlist: Playlist,
            isShuffled: Boolean,
        ): PlaybackData {
            // toDiscoverItemType() is called once here and again for the Type. Both calls take the
            // same playlist.type, so the context and the Type carry the same discover item type.
            val playbackContext = PlaybackContext.createForPlaylist(
                discoverItemType = playlist.type.toDiscoverItemType(),
                isShuffled = isShuffled,
                playlist = playlist,
            )
            return PlaybackData(
                dataType = Type.Playlist(
                    id = playlist.id,
                    discoverItemType = playlist.type.toDiscoverItemType(),
                    tracks = playlist.tracks,
                    _playbackContext = playbackContext,
                ),
            )
        }

        /**
         * type is taken from the caller rather than from playlist.type. It is written to both the
         * context and the Type, so the two always match even when it differs from the playlist's
         * own type.
         */
        fun createPlaylistRadio(playlist: Playlist, tracks: List<Track>, type: Playlist.Type): PlaybackData {
            val playbackContext = PlaybackContext.createForPlaylistRadio(
                playlist = playlist,
                playlistType = type,
            )
            return PlaybackData(
                dataType = Type.PlaylistRadio(
                    id = playlist.id,
                    playlistType = type,
                    tracks = tracks,
                    _playbackContext = playbackContext,
                ),
            )
        }

        /**
         * The discover item type is supplied by the caller, not derived from playlist.type as
         * createPlaylist does.
         */
        fun createPlaylistTrack(
            playlist: Playlist,
            type: DiscoverItemType,
            position: Int,
            isShuffled: Boolean,
        ): PlaybackData {
            val playbackContext = PlaybackContext.createForPlaylist(
                discoverItemType = type,
                isShuffled = isShuffled,
                playlist = playlist,
            )

            // The track list always comes from the playlist. Position is stored unchecked.
            return PlaybackData(
                dataType = Type.PlaylistTrack(
                    id = playlist.id,
                    discoverItemType = type,
                    tracks = playlist.tracks,
                    position = position,
                    _playbackContext = playbackContext,
                ),
            )
        }

        fun createRecommendedTracks(
            workId: String,
            tracks: List<Track>,
            originalContextType: String?,
            originalContextId: String?,
        ): PlaybackData {
            // workId and the original context fields reach only the context.
            val playbackContext = PlaybackContext(
                schemeType = PlaybackContext.Type.RecommendedTracks(
                    workId = workId,
                    originalContextType = originalContextType,
                    originalContextId = originalContextId,
                ),
            )
            // The id is the same constant for every instance, so two RecommendedTracks values can
            // only differ in tracks and context.
            return PlaybackData(
                dataType = Type.RecommendedTracks(
                    id = "RecommendedTracks",
                    tracks = tracks,
                    _playbackContext = playbackContext,
                ),
            )
        }

        /**
         * The tracks are passed separately and are not taken from the recording. The context keeps
         * only the recording's id, composer id and title.
         */
        fun createRecordingRadio(recording: Recording, tracks: List<Track>): PlaybackData {
            val playbackContext = PlaybackContext(
                schemeType = PlaybackContext.Type.RecordingRadio(
                    recordingId = recording.id,
                    composerId = recording.composerId,
                    workTitleAndPopularTitle = recording.workTitleAndPopularTitle,
                ),
            )
            return PlaybackData(
                dataType = Type.RecordingRadio(
                    recording = recording,
                    tracks = tracks,
                    _playbackContext = playbackContext,
                ),
            )
        }

        /**
         * No track list is passed. The Type gets the whole recording plus a position.
         */
        fun createRecordingTrack(recording: Recording, artistId: String, position: Int, isShuffled: Boolean): PlaybackData {
            val playbackContext = PlaybackContext.createForRecording(recording, artistId, isShuffled)
            return PlaybackData(
                dataType = Type.RecordingTrack(
                    id = recording.id,
                    recording = recording,
                    _playbackContext = playbackContext,
                    position = position,
                ),
            )
        }

        fun createCollectionList(tracks: List<Track>, position: Int, id: String, type: FavoriteType): PlaybackData {
            // One id is used for both the context and the Type.
            val playbackContext = PlaybackContext.createForCollection(type, id)
            return PlaybackData(
                dataType = Type.CollectionList(
                    id = id,
                    tracks = tracks,
                    position = position,
                    _playbackContext = playbackContext,
                ),
            )
        }


        /**
         * Unlike createRecordingTrack, this takes no position or shuffle flag. The context string
         * goes to the context only.
         */
        fun createRecordingUi(recording: Recording, artistId: String, context: String): PlaybackData {
            val playbackContext = PlaybackContext.createForRecordingUi(
                recording = recording,
                artistId = artistId,
                contextInfo = context,
            )
            return PlaybackData(
                dataType = Type.RecordingUi(
                    recording = recording,
                    _playbackContext = playbackContext,
                ),
            )
        }

    }

    // ---- Nested Type Hierarchy ----

    @Serializable
    sealed class Type(val playbackContext: PlaybackContext, val key: String?) : java.io.Serializable {

        // ---- ArtistRadio ----

        @Serializable
        class ArtistRadio(
            val id: String,
            val tracks: List<Track>,
            private val _playbackContext: PlaybackContext,
        ) : Type(_playbackContext, "ArtistRadio") {

            /**
             * The class is not a data class, so equality is written by hand. key is not compared
             * because it is always "ArtistRadio".
             */
            override fun equals(other: Any?): Boolean {
                if (this === other) return true
                if (other !is ArtistRadio) return false

                if (id != other.id) return false
                if (tracks != other.tracks) return false
                // The context is part of equality. The same artist and tracks with a different
                // context compare unequal.
                if (_playbackContext != other._playbackContext) return false

                return true
            }

            /**
             * Combines the same three fields that equals compares, so equal instances always hash
             * alike. For example, with id hash 1, tracks hash 2 and context hash 3, the result is
             * (1*31+2)*31+3 = 1026.
             */
            override fun hashCode(): Int {
                var result = id.hashCode()
                result = 31 * result + tracks.hashCode()
                result = 31 * result + _playbackContext.hashCode()
                return result
            }

            /**
             * The full track list is printed, so the length of the output grows with the number of
             * tracks.
             */
            override fun toString(): String {
                return "ArtistRadio(id=$id, tracks=$tracks, _playbackContext=$_playbackContext)"
            }


        }

    }

}
