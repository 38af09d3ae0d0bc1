/*
 * Wraps one of twenty playback sources in a single serializable value that the player can compare
 * with the metadata of the track it is playing. The companion factories build a PlaybackContext
 * first and then the matching Type subclass, so each instance carries both its tracks and its
 * analytics/title context. isSourceOf, id, toPlaybackPlaylist and trackIndex branch on the runtime
 * subtype of dataType; each when lists all twenty subtypes. The playlist handed to the player and
 * the start index are read from the same Type, so the tracks and position stored by a factory
 * together decide where playback begins.
 */
package com.fenrenex.player.model

import app.device.ContextAnalyticsData
import app.playback.PlayerStateSource
import app.playback.TrackMetadata
import android.content.Context
import com.fenrenex.models.api.ApiMoodPlaylist
import com.fenrenex.models.api.ApiTrack
import com.fenrenex.models.api.recording.ApiRecording
import com.fenrenex.models.domain.DiscoverItemType
import com.fenrenex.models.domain.FavoriteType
import com.fenrenex.models.domain.Playlist
import com.fenrenex.models.domain.Recording
import com.fenrenex.models.domain.TelraTor
import com.fenrenex.models.domain.Track
import com.fenrenex.models.domain.player.PlaybackPlaylist
import com.fenrenex.models.domain.toDiscoverItemType
import io.reactivex.Observable
import java.io.Serializable

/**
 * Marked for both kotlinx.serialization and java.io.Serializable, so every field, including the
 * PlaybackContext inside each Type, must stay encodable by both mechanisms.
 */
@kotlinx.serialization.Serializable
data class PlaybackData(val dataType: Type) : PlayerStateSource, Serializable {

    // True when the given metadata points at what this playback source currently plays.
    override fun isSourceOf(metadata: TrackMetadata?): Boolean {
        // The when has no subject, so the compiler does not check that it covers every Type
        // subtype; a subtype without a branch here falls through to the else branch and throws at
        // runtime.
        return when {
            // A null metadata never matches, so callers can pass the current track's metadata
            // without checking it first.
            metadata == null -> false
            // Recording-based sources match on the recording id alone, so any track of that
            // recording counts as coming from this source.
            dataType is Type.Recording -> dataType.recording.id == metadata.recordingId
            dataType is Type.RecordingUi -> dataType.recording.id == metadata.recordingId
            dataType is Type.RecordingRadio -> dataType.recording.id == metadata.recordingId
            // RecordingTrack also checks the track at the stored position, so it matches only the
            // exact track it was started on. The tracks list is force-unwrapped, which throws if
            // the recording has no track list.
            dataType is Type.RecordingTrack -> {
                // The size check comes first and && short-circuits, so a position at or past the
                // end returns false instead of indexing beyond the list.
                dataType.position < dataType.recording.tracks!!.size
                    && dataType.recording.id == metadata.recordingId
                    && dataType.recording.tracks!![dataType.position].id == metadata.trackId
            }
            // Playlist-style sources compare their own id with metadata.playlistId; the track id
            // is not consulted.
            dataType is Type.Mood -> dataType.id == metadata.playlistId
            dataType is Type.Playlist -> dataType.id == metadata.playlistId
            dataType is Type.PlaylistRadio -> dataType.id == metadata.playlistId
            dataType is Type.PlaylistTrack -> {
                dataType.position < dataType.tracks.size
                    && dataType.tracks[dataType.position].id == metadata.trackId
                    && dataType.id == metadata.playlistId
            }
            dataType is Type.TelraTorTrack -> {
                dataType.position < dataType.tracks.size
                    && dataType.tracks[dataType.position].id == metadata.trackId
                    && dataType.id == metadata.playlistId
            }
            dataType is Type.DiscoverPlaylist -> dataType.id == metadata.playlistId
            dataType is Type.DiscoverPlaylistTrack -> {
                dataType.position < dataType.tracks.size
                    && dataType.tracks[dataType.position].id == metadata.trackId
                    && dataType.id == metadata.playlistId
            }
            dataType is Type.CollectionTrack -> {
                dataType.position < dataType.tracks.size
                    && dataType.tracks[dataType.position].id == metadata.trackId
                    && dataType.id == metadata.playlistId
            }
            // CollectionList stores a position but, unlike the other position-carrying types,
            // matches on the id only.
            dataType is Type.CollectionList -> dataType.id == metadata.playlistId
            // RecommendedTracks always has the id "RecommendedTracks" (see
            // createRecommendedTracks), so any metadata with that playlistId matches, whatever
            // workId the source was built with.
            dataType is Type.RecommendedTracks -> dataType.id == metadata.playlistId
            // The five attribute radios (composer, artist, epoch, genre, instrument) never report
            // themselves as the source of any track.
            dataType is Type.ComposerRadio -> false
            dataType is Type.ArtistRadio -> false
            dataType is Type.EpochRadio -> false
            dataType is Type.GenreRadio -> false
            dataType is Type.InstrumentRadio -> false
            // Collection radio ids are "TRACK" or "RECORDING". For example, tracks [a, b] at
            // position 1 built by createTrackCollectionRadio match only metadata with trackId b
            // and playlistId "TRACK".
            dataType is Type.CollectionRadioTrack -> {
                dataType.position < dataType.tracks.size
                    && dataType.tracks[dataType.position].id == metadata.trackId
                    && dataType.id == metadata.playlistId
            }
            else -> throw NoWhenBranchMatchedException()
        }
    }

    /**
     * Emits this value once and completes. The state of a PlaybackData never changes over time.
     */
    override fun observeState(): Observable<PlaybackData> = Observable.just(this)

    /**
     * Read on every access from the Type, so it always reflects the context the factory passed in.
     */
    val playbackContext: PlaybackContext
        get() = dataType.playbackContext

    /**
     * Recomputed from the context on each read; nothing is cached here.
     */
    val contextInfo: ContextAnalyticsData
        get() = dataType.playbackContext.getContextInfo()

    /**
     * For the three recording-only types the id comes from the recording; RecordingTrack instead
     * uses its own id field, which createRecordingTrack fills with the same recording.id.
     */
    val id: String
        get() = when {
            dataType is Type.Recording -> dataType.recording.id
            dataType is Type.RecordingUi -> dataType.recording.id
            dataType is Type.RecordingRadio -> dataType.recording.id
            dataType is Type.RecordingTrack -> dataType.id
            dataType is Type.Mood -> dataType.id
            dataType is Type.Playlist -> dataType.id
            dataType is Type.PlaylistRadio -> dataType.id
            dataType is Type.PlaylistTrack -> dataType.id
            dataType is Type.TelraTorTrack -> dataType.id
            dataType is Type.DiscoverPlaylist -> dataType.id
            dataType is Type.DiscoverPlaylistTrack -> dataType.id
            dataType is Type.CollectionTrack -> dataType.id
            dataType is Type.CollectionList -> dataType.id
            dataType is Type.RecommendedTracks -> dataType.id
            dataType is Type.ComposerRadio -> dataType.id
            dataType is Type.ArtistRadio -> dataType.id
            dataType is Type.EpochRadio -> dataType.id
            dataType is Type.GenreRadio -> dataType.id
            dataType is Type.InstrumentRadio -> dataType.id
            dataType is Type.CollectionRadioTrack -> dataType.id
            else -> throw NoWhenBranchMatchedException()
        }

    /**
     * Builds the queue the player consumes. Recording sources reuse a playlist the recording
     * already provides. Every other source converts its tracks one by one and passes the source id
     * to each converted track.
     */
    fun toPlaybackPlaylist(): PlaybackPlaylist = when {
        // Type.Recording holds an ApiRecording and uses its playbackPlaylist property, while
        // RecordingUi and RecordingTrack hold the domain Recording and use its playlist property.
        dataType is Type.Recording -> dataType.recording.playbackPlaylist
        dataType is Type.RecordingUi -> dataType.recording.playlist
        // RecordingRadio tags its radio tracks with the recording id, which is the value
        // isSourceOf compares against metadata.recordingId for this type.
        dataType is Type.RecordingRadio -> PlaybackPlaylist(dataType.tracks.map { track -> track.toPlaybackTrack(dataType.recording.id) })
        dataType is Type.RecordingTrack -> dataType.recording.playlist
        // Mood, DiscoverPlaylist and DiscoverPlaylistTrack hold ApiTrack lists, while the
        // remaining types hold Track lists; both element types are converted through
        // toPlaybackTrack.
        dataType is Type.Mood -> PlaybackPlaylist(dataType.tracks.map { track -> track.toPlaybackTrack(dataType.id) })
        dataType is Type.Playlist -> PlaybackPlaylist(dataType.tracks.map { track -> track.toPlaybackTrack(dataType.id) })
        dataType is Type.PlaylistRadio -> PlaybackPlaylist(dataType.tracks.map { track -> track.toPlaybackTrack(dataType.id) })
        dataType is Type.PlaylistTrack -> PlaybackPlaylist(dataType.tracks.map { track -> track.toPlaybackTrack(dataType.id) })
        dataType is Type.TelraTorTrack -> PlaybackPlaylist(dataType.tracks.map { track -> track.toPlaybackTrack(dataType.id) })
        dataType is Type.DiscoverPlaylist -> PlaybackPlaylist(dataType.tracks.map { track -> track.toPlaybackTrack(dataType.id) })
        dataType is Type.DiscoverPlaylistTrack -> PlaybackPlaylist(dataType.tracks.map { track -> track.toPlaybackTrack(dataType.id) })
        dataType is Type.CollectionTrack -> PlaybackPlaylist(dataType.tracks.map { track -> track.toPlaybackTrack(dataType.id) })
        dataType is Type.CollectionList -> PlaybackPlaylist(dataType.tracks.map { track -> track.toPlaybackTrack(dataType.id) })
        dataType is Type.RecommendedTracks -> PlaybackPlaylist(dataType.tracks.map { track -> track.toPlaybackTrack(dataType.id) })
        dataType is Type.ComposerRadio -> PlaybackPlaylist(dataType.tracks.map { track -> track.toPlaybackTrack(dataType.id) })
        dataType is Type.ArtistRadio -> PlaybackPlaylist(dataType.tracks.map { track -> track.toPlaybackTrack(dataType.id) })
        dataType is Type.EpochRadio -> PlaybackPlaylist(dataType.tracks.map { track -> track.toPlaybackTrack(dataType.id) })
        dataType is Type.GenreRadio -> PlaybackPlaylist(dataType.tracks.map { track -> track.toPlaybackTrack(dataType.id) })
        dataType is Type.InstrumentRadio -> PlaybackPlaylist(dataType.tracks.map { track -> track.toPlaybackTrack(dataType.id) })
        dataType is Type.CollectionRadioTrack -> PlaybackPlaylist(dataType.tracks.map { track -> track.toPlaybackTrack(dataType.id) })
        else -> throw NoWhenBranchMatchedException()
    }

    /**
     * The six types listed first and CollectionRadioTrack start at their stored position. Every
     * other type starts at index 0.
     */
    val trackIndex: Int
        get() = when
        {
            // The index is taken as stored and is not clamped here. Keeping it within the list
            // returned by toPlaybackPlaylist is left to whoever built the instance.
            dataType is Type.RecordingTrack -> dataType.position
            dataType is Type.PlaylistTrack -> dataType.position
            dataType is Type.TelraTorTrack -> dataType.position
            dataType is Type.DiscoverPlaylistTrack -> dataType.position
            dataType is Type.CollectionTrack -> dataType.position
            // CollectionList starts at its position even though isSourceOf ignores that position.
            dataType is Type.CollectionList -> dataType.position
            dataType is Type.Recording -> 0
            dataType is Type.RecordingUi -> 0
            dataType is Type.RecordingRadio -> 0
            dataType is Type.Mood -> 0
            dataType is Type.Playlist -> 0
            dataType is Type.PlaylistRadio -> 0
            dataType is Type.DiscoverPlaylist -> 0
            dataType is Type.RecommendedTracks -> 0
            dataType is Type.ComposerRadio -> 0
            dataType is Type.ArtistRadio -> 0
            dataType is Type.EpochRadio -> 0
            dataType is Type.GenreRadio -> 0
            dataType is Type.InstrumentRadio -> 0
            dataType is Type.CollectionRadioTrack -> dataType.position
            else -> throw NoWhenBranchMatchedException()
        }


    /**
     * The human-readable title comes entirely from the PlaybackContext. Android resources are
     * needed, which is why a Context is passed in.
     */
    fun getDescription(context: Context): String = playbackContext.getTitle(context)

    /**
     * Only the wrapped Type is printed, so the output depends on each subtype's own toString.
     */
    override fun toString(): String = "PlaybackData(dataType=${this.dataType})"

    // ---- Companion (factory functions) ----

    companion object {
        /**
         * A compile-time constant in the outer companion that Type.CollectionTrack passes as its
         * key. Changing it changes the key of every CollectionTrack.
         */
        const val TYPE_KEY_COLLECTION_TRACK = "CollectionTrack"

        // -------- Factory functions for Type.ArtistRadio --------

        fun createArtistRadio(
            artistId: String,
            artistName: String,
            tracks: List<Track>,
        ): PlaybackData {
            // The artist id is stored twice: in the analytics context together with the name, and
            // as the Type id used by the id property.
            val playbackContext = PlaybackContext(
                contextType = PlaybackContext.Type.ArtistRadio(
                    artistId = artistId,
                    artistName = artistName,
                ),
            )
            // Radios carry no position, so trackIndex is 0 and playback starts at the first of the
            // given tracks.
            return PlaybackData(
                dataType = Type.ArtistRadio(
                    id = artistId,
                    tracks = tracks,
                    _playbackContext = playbackContext,
                ),
            )
        }

        /**
         * This and createRecordingCollectionRadio build the same Type class. Only the id ("TRACK"
         * or "RECORDING") and the context's favoriteType tell them apart, and the two values must
         * be changed together.
         */
        fun createTrackCollectionRadio(
            tracks: List<Track>,
            position: Int,
        ): PlaybackData {
            // The context records only which favorite collection is playing; the tracks themselves
            // live in the Type.
            val playbackContext = PlaybackContext(
                contextType = PlaybackContext.Type.CollectionRadio(
                    favoriteType = FavoriteType.TRACK,
                ),
            )
            // position is stored as given. No check is made here that it falls within tracks.
            return PlaybackData(
                dataType = Type.CollectionRadioTrack(
                    id = "TRACK",
                    tracks = tracks,
                    position = position,
                    _playbackContext = playbackContext,
                ),
            )
        }

        /**
         * Mirror of createTrackCollectionRadio for recordings. The resulting id "RECORDING" is the
         * playlistId that isSourceOf compares against.
         */
        fun createRecordingCollectionRadio(
            tracks: List<Track>,
            position: Int,
        ): PlaybackData {
            val playbackContext = PlaybackContext(
                contextType = PlaybackContext.Type.CollectionRadio(
                    favoriteType = FavoriteType.RECORDING,
                ),
            )

            return PlaybackData(
                dataType = Type.CollectionRadioTrack(
                    id = "RECORDING",
                    tracks = tracks,
                    position = position,
                    _playbackContext = playbackContext,
                ),
            )
        }

        /**
         * Starts playback of the favorite tracks collection at position, producing a Type whose
         * key is TYPE_KEY_COLLECTION_TRACK.
         */
        fun createCollectionTrack(
            tracks: List<Track>,
            position: Int,
        ): PlaybackData {
            // CollectionTrack shares the id "TRACK" with the track collection radio. The Type
            // class and the scheme type, not the id, separate the two.
            val playbackContext = PlaybackContext(
                contextType = PlaybackContext.Type.CollectionTrack,
            )

            return PlaybackData(
                dataType = Type.CollectionTrack(
                    id = "TRACK",
                    tracks = tracks,
                    position = position,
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
            // As with the other attribute radios, the name goes only into the context, and the id
            // goes into both the context and the Type.
            val playbackContext = PlaybackContext(
                contextType = PlaybackContext.Type.ComposerRadio(
                    composerId = composerId,
                    composerName = composerName,
                ),
            )
            // The resulting source never matches track metadata in isSourceOf; only id and
            // toPlaybackPlaylist use composerId.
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
            // The epoch name is kept only for the context; the Type keeps the id and tracks.
            val playbackContext = PlaybackContext(
                contextType = PlaybackContext.Type.EpochRadio(epochId = epochId, epochName = epochName),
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
            // Same shape as the other attribute radios: context from id and name, Type from id and
            // tracks.
            val playbackContext = PlaybackContext(
                contextType = PlaybackContext.Type.GenreRadio(genreId = genreId, genreName = genreName),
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
            // Instrument id and name go to the context; the Type receives only the id and tracks.
            val playbackContext = PlaybackContext(
                contextType = PlaybackContext.Type.InstrumentRadio(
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
            // Two different identifiers meet here: the Int moodId and title describe the mood in
            // the context, while the playlist's own string id becomes the Type id matched by
            // isSourceOf.
            val playbackContext = PlaybackContext(
                contextType = PlaybackContext.Type.Mood(
                    moodId = moodId,
                    moodTitle = moodTitle,
                    imageUrl = moodPlaylist.imageUrl,
                ),
            )
            // toList() turns the playlist's track collection into the List the Type stores, so the
            // Type is independent of later changes to that collection.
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
            // The whole TelraTor goes to the context factory, while the Type keeps only its id,
            // tracks and the start position.
            val playbackContext = PlaybackContext.forTelraTor(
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

        /**
         * Playback starts at index 0 because Type.Playlist carries no position.
         */
        fun createPlaylist(
            playlist: Playlist,
            isShuffled: Boolean,
        ): PlaybackData {
            // The discover item type is derived from playlist.type twice, once for the context and
            // once for the Type, so both always agree.
            val playbackContext = PlaybackContext.forDiscoverItem(
                contentType = playlist.type.toDiscoverItemType(),
                inCollection = isShuffled,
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
         * The tracks argument, not playlist.tracks, becomes the queue; the playlist supplies only
         * the id and the context.
         */
        fun createPlaylistRadio(playlist: Playlist, tracks: List<Track>, type: Playlist.Type): PlaybackData {
            val playbackContext = PlaybackContext.forPlaylistRadio(
                playlist = playlist,
                type = type,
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
         * Unlike createPlaylist, the discover item type is supplied by the caller instead of
         * derived from the playlist.
         */
        fun createPlaylistTrack(
            playlist: Playlist,
            type: DiscoverItemType,
            position: Int,
            isShuffled: Boolean,
        ): PlaybackData {
            // The caller's type is used both here and in the Type, so the context and the Type
            // always carry the same value.
            val playbackContext = PlaybackContext.forDiscoverItem(
                contentType = type,
                inCollection = isShuffled,
                playlist = playlist,
            )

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

        /**
         * workId and the optional original context type and id are kept only in the context, where
         * either may be null.
         */
        fun createRecommendedTracks(
            workId: String,
            tracks: List<Track>,
            originalContextType: String?,
            originalContextId: String?,
        ): PlaybackData {
            val playbackContext = PlaybackContext(
                contextType = PlaybackContext.Type.RecommendedTracks(
                    workId = workId,
                    originalContextType = originalContextType,
                    originalContextId = originalContextId,
                ),
            )
            // The fixed id means every recommended-tracks source has the same id and playlistId to
            // match against.
            return PlaybackData(
                dataType = Type.RecommendedTracks(
                    id = "RecommendedTracks",
                    tracks = tracks,
                    _playbackContext = playbackContext,
                ),
            )
        }

        /**
         * The radio tracks are supplied separately from the recording; the recording itself
         * provides the ids used for matching and tagging.
         */
        fun createRecordingRadio(recording: Recording, tracks: List<Track>): PlaybackData {
            // The recording's composerId is passed to the context as artistId.
            val playbackContext = PlaybackContext(
                contextType = PlaybackContext.Type.RecordingRadio(
                    recordingId = recording.id,
                    artistId = recording.composerId,
                    title = recording.workTitleAndPopularTitle,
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
         * The recording's own tracks form the queue, and position indexes into recording.tracks
         * when isSourceOf runs.
         */
        fun createRecordingTrack(recording: Recording, artistId: String, position: Int, isShuffled: Boolean): PlaybackData {
            // This context factory receives the shuffle flag and artist id; the Type stores
            // neither.
            val playbackContext = PlaybackContext.forCollectionOrRecording(recording, artistId, isShuffled)
            return PlaybackData(
                dataType = Type.RecordingTrack(
                    id = recording.id,
                    recording = recording,
                    _playbackContext = playbackContext,
                    position = position,
                ),
            )
        }

        /**
         * The favorite type and id go to forFavorite, and the same id becomes the playlistId that
         * isSourceOf matches.
         */
        fun createCollectionList(tracks: List<Track>, position: Int, id: String, type: FavoriteType): PlaybackData {
            val playbackContext = PlaybackContext.forFavorite(type, id)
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
         * The context string is handed only to the context factory; RecordingUi keeps just the
         * recording and context.
         */
        fun createRecordingUi(recording: Recording, artistId: String, context: String): PlaybackData {
            val playbackContext = PlaybackContext.forRecording(
                recording = recording,
                artistId = artistId,
                context = context,
            )
            return PlaybackData(
                dataType = Type.RecordingUi(
                    recording = recording,
                    _playbackContext = playbackContext,
                ),
            )
        }

    }

    /**
     * Each subtype passes its own key: the simple name of the subtype, a constant, or null.
     */
    @kotlinx.serialization.Serializable
    sealed class Type(val playbackContext: PlaybackContext, val key: String?) : Serializable {

        // ---- ArtistRadio ----

        @kotlinx.serialization.Serializable
        class ArtistRadio(
            val id: String,
            val tracks: List<Track>,
            private val _playbackContext: PlaybackContext,
        ) : Type(_playbackContext, "ArtistRadio") {

            /**
             * Hand-written value equality over the three constructor values. The base class fields
             * need no separate check: key is fixed per class and playbackContext is the same value
             * as _playbackContext.
             */
            override fun equals(other: Any?): Boolean {
                if (this === other) return true
                if (other !is ArtistRadio) return false

                // Comparison stops at the first differing field, with the cheap string id checked
                // before the track list.
                if (id != other.id) return false
                if (tracks != other.tracks) return false
                if (_playbackContext != other._playbackContext) return false

                return true
            }

            /**
             * Combines the field hashes in constructor order with the multiplier 31. For example,
             * hashes 1, 2 and 3 give (31 * 1 + 2) * 31 + 3 = 1026. Overflow simply wraps, which is
             * fine for hashing.
             */
            override fun hashCode(): Int {
                var result = id.hashCode()
                // Equal track lists give equal hashes, as equals requires, because List.hashCode
                // depends only on the elements and their order.
                result = 31 * result + tracks.hashCode()
                result = 31 * result + _playbackContext.hashCode()
                return result
            }

            /**
             * Lists every track, so the string grows with the length of the radio.
             */
            override fun toString(): String {
                return "ArtistRadio(id=$id, tracks=$tracks, _playbackContext=$_playbackContext)"
            }


        }

        /**
         * Describes a playback context that originates from a list of tracks.
         */
        @kotlinx.serialization.Serializable
        data class CollectionList(
            val id: String,
            val tracks: List<Track>,
            val position: Int,
            private val _playbackContext: PlaybackContext,
        ) : Type(playbackContext = _playbackContext, key = null)

        /**
         * Describes a playback context that originates from a list of tracks started from a radio station.
         */
        @kotlinx.serialization.Serializable
        data class CollectionRadioTrack(
            val id: String,
            val tracks: List<Track>,
            val position: Int,
            private val _playbackContext: PlaybackContext,
        ) : Type(playbackContext = _playbackContext, key = "CollectionRadioTrack")

        /**
         * Unlike most sibling types, the context parameter here is public, so it appears as a
         * public property and in the generated equals, hashCode and copy.
         */
        @kotlinx.serialization.Serializable
        data class ComposerRadio(
                val id: String,
                val tracks: List<Track>,
                val _playbackContext: PlaybackContext
        ) : Type(_playbackContext, TYPE_KEY_COMPOSER_RADIO) {

            /**
             * The key lives in this nested companion rather than in the outer one, and is a plain
             * val rather than const, yet it is read in the constructor call above.
             */
            companion object {
                val TYPE_KEY_COMPOSER_RADIO = "ComposerRadio"
            }
        }

        /**
         * The key comes from the outer companion's TYPE_KEY_COLLECTION_TRACK; the context
         * parameter is public, as in ComposerRadio.
         */
        @kotlinx.serialization.Serializable
        data class CollectionTrack(
                val id: String,
                val tracks: List<Track>,
                val position: Int,
                val _playbackContext: PlaybackContext
        ) : Type(_playbackContext, TYPE_KEY_COLLECTION_TRACK)


        /**
         * The key is the playlist id itself, so two DiscoverPlaylist values with the same id share
         * a key.
         */
        @kotlinx.serialization.Serializable
        data class DiscoverPlaylist(
            val id: String,
            val type: DiscoverItemType,
            val tracks: List<ApiTrack>,
            private val _playbackContext: PlaybackContext,
        ) : Type(playbackContext = _playbackContext, key = id)

        /**
         * Playback for the case when only single track is selected.
         */
        @kotlinx.serialization.Serializable
        data class DiscoverPlaylistTrack(
            val id: String,
            val type: DiscoverItemType,
            val tracks: List<ApiTrack>,
            val position: Int,
            private val _playbackContext: PlaybackContext,
        ) : Type(playbackContext = _playbackContext, key = "track-$id")

        /**
         * Same hand-written equality, hash and string form as ArtistRadio, comparing id, tracks
         * and context in that order.
         */
        @kotlinx.serialization.Serializable
        class EpochRadio(
            val id: String,
            val tracks: List<Track>,
            private val _playbackContext: PlaybackContext,
        ) : Type(
            playbackContext = _playbackContext,
            key = "EpochRadio",
        ) {


            /**
             * A value is equal only to another EpochRadio; an ArtistRadio with identical fields is
             * not equal, because of the type check.
             */
            override fun equals(other: Any?): Boolean {
                if (this === other) return true
                if (other !is EpochRadio) return false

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
                return "EpochRadio(id=$id, tracks=$tracks, _playbackContext=$_playbackContext)"
            }
        }

        /**
         * Identical in structure to EpochRadio; only the class checked in equals and the key
         * differ.
         */
        @kotlinx.serialization.Serializable
        class GenreRadio(
            val id: String,
            val tracks: List<Track>,
            private val _playbackContext: PlaybackContext,
        ) : Type(
            playbackContext = _playbackContext,
            key = "GenreRadio",
        ) {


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

        /**
         * Unlike ArtistRadio, EpochRadio and GenreRadio, this radio is a data class, so its
         * equality and string form are generated over the same three values.
         */
        @kotlinx.serialization.Serializable
        data class InstrumentRadio(
            val id: String,
            val tracks: List<Track>,
            private val _playbackContext: PlaybackContext,
        ) : Type(_playbackContext, "InstrumentRadio")

        /**
         * Holds API tracks, not domain tracks, as created from the mood playlist in createMood.
         */
        @kotlinx.serialization.Serializable
        data class Mood(
            val id: String,
            val tracks: List<ApiTrack>,
            private val _playbackContext: PlaybackContext,
        ) : Type(_playbackContext, "Mood")

        /**
         * Used without a start position; contrast with PlaylistTrack, which adds one.
         */
        @kotlinx.serialization.Serializable
        data class Playlist(
            val id: String,
            val discoverItemType: DiscoverItemType,
            val tracks: List<Track>,
            private val _playbackContext: PlaybackContext,
        ) : Type(_playbackContext, "Playlist")

        @kotlinx.serialization.Serializable
        data class TelraTorTrack(
            val id: String,
            val tracks: List<Track>,
            val position: Int,
            private val _playbackContext: PlaybackContext,
        ) : Type(_playbackContext, "TelraTorTrack")

        @kotlinx.serialization.Serializable
        data class PlaylistTrack(
            val id: String,
            val discoverItemType: DiscoverItemType,
            val tracks: List<Track>,
            val position: Int,
            private val _playbackContext: PlaybackContext,
        ) : Type(playbackContext = _playbackContext, key = "PlaylistTrack")

        /**
         * The type is fully qualified because inside Type the simple name Playlist refers to the
         * Type.Playlist subclass. The key is null.
         */
        @kotlinx.serialization.Serializable
        data class PlaylistRadio(
            val id: String,
            val playlistType: com.fenrenex.models.domain.Playlist.Type,
            val tracks: List<Track>,
            private val _playbackContext: PlaybackContext,
        ) : Type(playbackContext = _playbackContext, key = null)

        /**
         * Always created with the fixed id "RecommendedTracks" by its factory.
         */
        @kotlinx.serialization.Serializable
        data class RecommendedTracks(
            val id: String,
            val tracks: List<Track>,
            private val _playbackContext: PlaybackContext
        ) : Type(_playbackContext, "RecommendedTracks")

        /**
         * The only recording type that holds an ApiRecording instead of the domain Recording.
         */
        @kotlinx.serialization.Serializable
        data class Recording(
            val recording: ApiRecording,
            private val _playbackContext: PlaybackContext,
        ) : Type(_playbackContext, "Recording")

        /**
         * Fully qualified for the same reason as PlaylistRadio: inside Type, Recording names the
         * Type.Recording subclass.
         */
        @kotlinx.serialization.Serializable
        data class RecordingRadio(
            val recording: com.fenrenex.models.domain.Recording,
            val tracks: List<Track>,
            private val _playbackContext: PlaybackContext
        ) : Type(_playbackContext, "RecordingRadio")


        /**
         * The id duplicates recording.id when built by createRecordingTrack; position indexes the
         * recording's track list.
         */
        @kotlinx.serialization.Serializable
        data class RecordingTrack(
            val id: String,
            val recording: com.fenrenex.models.domain.Recording,
            private val _playbackContext: PlaybackContext,
            val position: Int
        ) : Type(_playbackContext, "RecordingTrack")

        /**
         * Carries no tracks or position of its own, so playback starts at index 0 of the
         * recording's playlist.
         */
        @kotlinx.serialization.Serializable
        data class RecordingUi(
            val recording: com.fenrenex.models.domain.Recording,
            private val _playbackContext: PlaybackContext
        ) : Type(_playbackContext, "RecordingUi")
    }
}
