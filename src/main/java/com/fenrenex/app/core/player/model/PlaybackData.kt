/*
 * Packages what is needed to start playback from one source: the tracks to queue, the index to
 * start at, and the PlaybackContext that describes the source. PlaybackData wraps a sealed Type;
 * each subclass stores its source model or track list together with its context, and id, playlist,
 * startingTrackIndex and matches each switch over it. Companion factories are the usual way in,
 * each pairing a source model with the matching PlaybackContext factory. As a PlayButton.Content
 * it can be handed out as a one-item Observable, and matches tells whether given track metadata
 * belongs to this source.
 */
package com.fenrenex.app.core.player.model

import android.content.Context
import com.fenrenex.app.common.data.model.ApiTrack
import com.fenrenex.app.common.data.model.FavoriteType
import com.fenrenex.app.common.data.model.discover.PlaylistRaw
import com.fenrenex.app.common.data.model.recordings.RecordingRaw
import com.fenrenex.app.common.domain.model.Track
import com.fenrenex.app.common.presentation.views.play_button.PlayButton
import com.fenrenex.app.core.analytics.model.ContextAnalyticsData
import com.fenrenex.app.core.player.model.PlaybackData.Type.*
import com.fenrenex.app.core.player.ui.model.TrackMetaData
import com.fenrenex.app.features.discover.domain.DiscoverItemType
import com.fenrenex.app.features.discover.domain.toDiscoverItemType
import com.fenrenex.app.features.moods.domain.data.model.MoodPlaylistRaw
import com.fenrenex.app.features.telrator.domain.model.TelraTor
import io.reactivex.Observable
import java.io.Serializable

/**
 * These strings equal the typeAsString constants of the nested types. For example,
 * PERSONAL_PLAYLIST has the same value as TelraTorTrack.typeAsString.
 */
const val RECOMMENDED_TRACKS = "RecommendedTracks"
const val COLLECTION_TRACK = "CollectionTrack"
const val RECORDING_TRACK = "RecordingTrack"
const val PLAYLIST_TRACK = "PlaylistTrack"
const val PERSONAL_PLAYLIST = "TelraTor"
const val DISCOVER_PLAYLIST = "DiscoverPlaylist"
const val MOOD = "Mood"
const val PLAYLIST = "Playlist"
const val RECORDING_UI = "RecordingUi"

/**
 * Because PlaybackData.Type.* is imported, simple names such as Recording, Playlist and Mood refer
 * to the nested types throughout this file. That is why the domain Recording and Playlist are
 * written fully qualified. Equality as a data class depends on Type, whose subclasses compare by
 * identity.
 */
data class PlaybackData(val dataType: Type) : PlayButton.Content, Serializable {

    /**
     * Delegates to the context's resolveTitle, so the title depends only on the PlaybackContext
     * and not on the tracks.
     */
    fun resolveMaxiPlayerTitle(context: Context): String = this.context.resolveTitle(context)
    /**
     * Recording-based types use the recording id, and the rest return their stored id. The
     * factories set that id to a playlist or mood id, composerId for ProfileRadio, a FavoriteType
     * name for collection tracks and collection radio, or "RecommendedTracks".
     */
    val id
        get() = when (val type = dataType) {
            is Recording -> type.recording.id
            is RecordingUi -> type.recording.id
            is RecordingRadio -> type.recording.id
            is RecordingTrack -> type.id
            is Mood -> type.id
            is Playlist -> type.id
            is PlaylistRadio -> type.id
            is PlaylistTrack -> type.id
            is TelraTorTrack -> type.id
            is DiscoverPlaylist -> type.id
            is DiscoverPlaylistTrack -> type.id
            is CollectionTrack -> type.id
            is CollectionList -> type.id
            is RecommendedTracks -> type.id
            is ProfileRadio -> type.id
            is CollectionRadioTrack -> type.id
        }
    val context: PlaybackContext
        get() = dataType.playbackContext
    val contextAnalyticsData: ContextAnalyticsData
        get() = dataType.playbackContext.contextAnalyticsData
    /**
     * Rebuilt on every read. List-based types map each track with the container id, which is the
     * type's id, or the recording id for RecordingRadio. Recording, RecordingUi and RecordingTrack
     * take the playlist their recording model provides.
     */
    val playlist: PlaybackPlaylist
        get() = when (val type = dataType) {
            is Recording -> type.recording.playbackPlaylist
            is RecordingUi -> type.recording.playlist
            is RecordingRadio -> PlaybackPlaylist(type.tracks.map { it.toPlaybackTrack(type.recording.id) })
            is RecordingTrack -> type.recording.playlist
            is Mood -> PlaybackPlaylist(type.tracks.map { it.toPlaybackTrack(type.id) })
            is Playlist -> PlaybackPlaylist(type.tracks.map { it.toPlaybackTrack(type.id) })
            is PlaylistRadio -> PlaybackPlaylist(type.tracks.map { it.toPlaybackTrack(type.id) })
            is PlaylistTrack -> PlaybackPlaylist(type.tracks.map { it.toPlaybackTrack(type.id) })
            is TelraTorTrack -> PlaybackPlaylist(type.tracks.map { it.toPlaybackTrack(type.id) })
            is DiscoverPlaylist -> PlaybackPlaylist(type.tracks.map { it.toPlaybackTrack(type.id) })
            is DiscoverPlaylistTrack -> PlaybackPlaylist(type.tracks.map { it.toPlaybackTrack(type.id) })
            is CollectionTrack -> PlaybackPlaylist(type.tracks.map { it.toPlaybackTrack(type.id) })
            is CollectionList -> PlaybackPlaylist(type.tracks.map { it.toPlaybackTrack(type.id) })
            is RecommendedTracks -> PlaybackPlaylist(type.tracks.map { it.toPlaybackTrack(type.id) })
            is ProfileRadio -> PlaybackPlaylist(type.tracks.map { it.toPlaybackTrack(type.id) })
            is CollectionRadioTrack -> PlaybackPlaylist(type.tracks.map { it.toPlaybackTrack(type.id) })
        }

    /**
     * Observable.just emits this object at once and then completes, so no loading happens here.
     */
    override fun getPlaybackDataObservable(): Observable<PlaybackData> = Observable.just(this)
    /**
     * RecordingTrack, PlaylistTrack, TelraTorTrack, DiscoverPlaylistTrack, CollectionTrack and
     * CollectionList start at their stored position. All other types start at 0.
     */
    val startingTrackIndex
        get() = when (val type = dataType) {
            is Recording -> 0
            is RecordingUi -> 0
            is RecordingRadio -> 0
            is RecordingTrack -> type.position
            is Mood -> 0
            is Playlist -> 0
            is PlaylistRadio -> 0
            is PlaylistTrack -> type.position
            is TelraTorTrack -> type.position
            is DiscoverPlaylist -> 0
            is DiscoverPlaylistTrack -> type.position
            is CollectionTrack -> type.position
            is CollectionList -> type.position
            is RecommendedTracks -> 0
            is ProfileRadio -> 0
            is CollectionRadioTrack -> 0
        }

    /**
     * The context is fixed at construction and reaches PlaybackData through context and
     * contextAnalyticsData.
     */
    sealed class Type(val playbackContext: PlaybackContext) : Serializable {
        /**
         * A single recording
         */
        class Recording(
            val recording: RecordingRaw,
            playbackContext: PlaybackContext
        ) :
            Type(playbackContext)

        class RecordingUi(
            val recording: com.fenrenex.app.common.domain.model.Recording,
            playbackContext: PlaybackContext
        ) : Type(playbackContext) {
            companion object {
                const val typeAsString = "RecordingUi"
            }
        }

        /**
         * position is both the starting index and the index into recording.tracks that matches
         * checks.
         */
        class RecordingTrack(
            val id: String,
            val recording: com.fenrenex.app.common.domain.model.Recording,
            playbackContext: PlaybackContext,
            val position: Int
        ) : Type(playbackContext) {
            companion object {
                const val typeAsString = "RecordingTrack"
            }
        }

        /**
         * A list of tracks from a mood
         */
        class Mood(
            val id: String,
            val tracks: List<ApiTrack>,
            playbackContext: PlaybackContext
        ) : Type(playbackContext) {
            companion object {
                const val typeAsString = "Mood"
            }
        }

        /**
         * A playlist's track list
         */
        class Playlist(
            val id: String,
            val type: DiscoverItemType,
            val tracks: List<Track>,
            playbackContext: PlaybackContext
        ) : Type(playbackContext) {
            companion object {
                const val typeAsString = "Playlist"
            }
        }

        class TelraTorTrack(
            val id: String,
            val tracks: List<Track>,
            val position: Int,
            playbackContext: PlaybackContext
        ) : Type(playbackContext) {
            companion object {
                const val typeAsString = "TelraTor"
            }
        }

        class PlaylistTrack(
            val id: String,
            val type: DiscoverItemType,
            val tracks: List<Track>,
            val position: Int,
            playbackContext: PlaybackContext
        ) : Type(playbackContext) {
            companion object {
                const val typeAsString = "PlaylistTrack"
            }
        }


        /**
         * Holds ApiTrack rather than Track and is built from a PlaylistRaw by fromPlaylist.
         * Playback starts at index 0, and it matches on playlist id alone.
         */
        class DiscoverPlaylist(
            val id: String,
            val type: DiscoverItemType,
            val tracks: List<ApiTrack>,
            playbackContext: PlaybackContext
        ) : Type(playbackContext) {
            companion object {
                const val typeAsString = "DiscoverPlaylist"
            }
        }

        /**
         * Like DiscoverPlaylist, but it starts at position and matches only the track at that
         * position.
         */
        class DiscoverPlaylistTrack(
            val id: String,
            val type: DiscoverItemType,
            val tracks: List<ApiTrack>,
            val position: Int,
            playbackContext: PlaybackContext
        ) : Type(playbackContext)

        class CollectionTrack(
            val id: String,
            val tracks: List<Track>,
            val position: Int,
            playbackContext: PlaybackContext

        ) : Type(playbackContext) {
            companion object {
                const val typeAsString = "CollectionTrack"
            }
        }

        /**
         * Shared by collection tracks radio and collection recordings radio. The id, which is a
         * FavoriteType name, and the context's favoriteType tell the two apart.
         */
        class CollectionRadioTrack(
            val id: String,
            val tracks: List<Track>,
            val position: Int,
            playbackContext: PlaybackContext
        ) : Type(playbackContext)

        /**
         * Built by fromTrackList. matches compares only the id with playlistId, while position
         * sets the starting index.
         */
        class CollectionList(
            val id: String,
            val tracks: List<Track>,
            val position: Int,
            playbackContext: PlaybackContext
        ) : Type(playbackContext)

        class RecommendedTracks(
            val id: String,
            val tracks: List<Track>,
            playbackContext: PlaybackContext
        ) : Type(playbackContext) {
            companion object {
                const val typeAsString = "RecommendedTracks"
            }
        }


        /**
         * matches always returns false for this type.
         */
        class ProfileRadio(
            val id: String,
            val tracks: List<Track>,
            playbackContext: PlaybackContext
        ) : Type(playbackContext)

        /**
         * id and matching use recording.id, while playback queues the separate tracks list.
         */
        class RecordingRadio(
            val recording: com.fenrenex.app.common.domain.model.Recording,
            val tracks: List<Track>,
            playbackContext: PlaybackContext
        ) : Type(playbackContext)

        /**
         * type is the domain Playlist.Type and is the same value given to the context factory.
         */
        class PlaylistRadio(
            val id: String,
            val type: com.fenrenex.app.common.domain.model.Playlist.Type,
            val tracks: List<Track>,
            playbackContext: PlaybackContext
        ) : Type(playbackContext)

    }

    companion object {
        /**
         * The context string is passed to PlaybackContext.fromRecordingUi. COLLECTION_CONTEXT,
         * WORK_CONTEXT or PROFILE_CONTEXT choose those context types, and any other value gives a
         * Recording context.
         */
        fun fromUiRecording(recording: com.fenrenex.app.common.domain.model.Recording, artistId: String, context: String) =
            PlaybackData(
                RecordingUi(
                    recording,
                    PlaybackContext.fromRecordingUi(recording, artistId, context)

                )
            )

        /**
         * The raw recording's composerId becomes the context's artistId, so the header shows that
         * profile's image.
         */
        fun fromRecording(recording: RecordingRaw): PlaybackData {
            val context = PlaybackContext(
                PlaybackContext.Type.Recording(
                    recordingId = recording.id,
                    artistId = recording.composerId,
                    title = recording.workTitleAndPopularTitle

                )
            )
            return PlaybackData(Recording(recording, context))
        }

        /**
         * position is stored for startingTrackIndex and matches. The context becomes
         * CollectionRecording when visitedThroughCollection is true.
         */
        fun fromRecordingTrack(
            recording: com.fenrenex.app.common.domain.model.Recording,
            artistId: String,
            position: Int,
            visitedThroughCollection: Boolean
        ) =
            PlaybackData(
                RecordingTrack(
                    id = recording.id,
                    recording = recording,
                    playbackContext = PlaybackContext.fromRecordingTrack(
                        recording,
                        artistId,
                        visitedThroughCollection
                    ),
                    position = position
                )
            )

        fun fromMood(
            moodId: Int,
            moodTitle: String,
            moodPlaylist: MoodPlaylistRaw
        ): PlaybackData {
            val context = PlaybackContext(
                PlaybackContext.Type.Mood(
                    moodId = moodId,
                    moodTitle = moodTitle,
                    imageUrl = moodPlaylist.imageUrl

                )
            )

            // shuffled returns a new, randomly ordered list on each call. Two PlaybackData built
            // from the same mood can therefore differ in order, and moodPlaylist.tracks itself is
            // left as it is.
            val shuffledList = moodPlaylist.tracks.shuffled()
            return PlaybackData(Mood(moodPlaylist.id, shuffledList, context))
        }

        /**
         * Requires playlist.tracks to be non-null, because !! throws NullPointerException
         * otherwise. type must be PLAYLIST, ALBUM or MIX, or fromDiscoverPlaylist throws
         * IllegalArgumentException.
         */
        fun fromPlaylist(playlist: PlaylistRaw, type: DiscoverItemType): PlaybackData =
            PlaybackData(DiscoverPlaylist(
                id = playlist.id,
                type = type,
                tracks = playlist.tracks!!,
                playbackContext = PlaybackContext.fromDiscoverPlaylist(playlist, type)
            ))

        /**
         * The DiscoverItemType is derived from the playlist's own type for both the data and the
         * context. A type that fromDiscoverItemType does not handle throws
         * IllegalArgumentException.
         */
        fun fromPlaylist(
            playlist: com.fenrenex.app.common.domain.model.Playlist,
            visitedThroughCollection: Boolean
        ):
            PlaybackData =
            PlaybackData(
                Type.Playlist(
                    id = playlist.id,
                    type = playlist.type.toDiscoverItemType(),
                    tracks = playlist.tracks,
                    playbackContext = PlaybackContext.fromDiscoverItemType(
                        contentType = playlist.type.toDiscoverItemType(),
                        visitedThroughCollection = visitedThroughCollection,
                        playlist = playlist
                    )
                )
            )

        /**
         * Unlike fromPlaylist, the DiscoverItemType comes from the caller, so it may differ from
         * playlist.type.
         */
        fun fromPlaylistTrack(
            playlist: com.fenrenex.app.common.domain.model.Playlist,
            type: DiscoverItemType,
            position: Int,
            visitedThroughCollection: Boolean
        ):
            PlaybackData =
            PlaybackData(
                Type.PlaylistTrack(
                    id = playlist.id,
                    type = type,
                    tracks = playlist.tracks,
                    playbackContext = PlaybackContext.fromDiscoverItemType(
                        contentType = type,
                        visitedThroughCollection = visitedThroughCollection,
                        playlist = playlist
                    ),
                    position = position
                )
            )

        /**
         * position is kept for startingTrackIndex and for the single-track check in matches.
         */
        fun fromTelraTorTrack(playlist: TelraTor, position: Int): PlaybackData {
            return PlaybackData(
                TelraTorTrack(
                    playlist.id,
                    playlist.tracks,
                    position,
                    playbackContext = PlaybackContext.fromTelraTor(playlist)
                )
            )
        }


        /**
         * The id is FavoriteType.TRACK.name, so matches compares trackMetaData.playlistId with
         * that name.
         */
        fun fromCollectionTrack(tracks: List<Track>, position: Int) =
            PlaybackData(
                CollectionTrack(
                    id = FavoriteType.TRACK.name,
                    tracks = tracks,
                    position = position,
                    playbackContext = PlaybackContext(PlaybackContext.Type.CollectionTrack())
                )
            )


        /**
         * id serves both as this data's id and as the entityId given to
         * PlaybackContext.fromFavoriteType. For playlists and albums it therefore also becomes the
         * context's playlistId.
         */
        fun fromTrackList(
            tracks: List<Track>,
            position: Int,
            id: String,
            type: FavoriteType
        ) =
            PlaybackData(
                CollectionList(
                    id = id,
                    tracks = tracks,
                    position = position,
                    playbackContext = PlaybackContext.fromFavoriteType(type, id)
                )
            )


        /**
         * composerId doubles as the data id, and matches always returns false for ProfileRadio.
         */
        fun fromComposerRadioTracks(
            composerId: String,
            composerName: String,
            tracks: List<Track>
        ) =
            PlaybackData(
                ProfileRadio(
                    composerId,
                    tracks,
                    playbackContext = PlaybackContext(
                        PlaybackContext.Type.ProfileRadio(composerId, composerName)

                    )
                )
            )

        /**
         * The data id is the fixed string "RecommendedTracks", not workId. workId and the original
         * context go only into the PlaybackContext.
         */
        fun fromRecommendedTracks(
            workId: String,
            tracks: List<Track>,
            originalContextType: String?,
            originalContextId: String?
        ) =
            PlaybackData(
                RecommendedTracks(
                    id = RecommendedTracks.typeAsString,
                    tracks = tracks,
                    playbackContext = PlaybackContext(
                        PlaybackContext.Type.RecommendedTracks(
                            workId,
                            originalContextType,
                            originalContextId
                        )
                    )
                )
            )


        /**
         * The context takes the recording's composerId as artistId, so the header image is that
         * profile's.
         */
        fun fromRecordingRadio(
            recording: com.fenrenex.app.common.domain.model.Recording,
            tracks: List<Track>,
        ) =
            PlaybackData(
                RecordingRadio(
                    recording = recording,
                    tracks = tracks,
                    playbackContext = PlaybackContext(
                        PlaybackContext.Type.RecordingRadio(
                            recording.id,
                            recording.composerId,
                            recording.workTitleAndPopularTitle
                        )
                    )
                )
            )

        /**
         * The same type is stored on the data and passed to fromPlaylistRadio, where ALBUM
         * switches the context to album radio.
         */
        fun fromPlaylistRadio(
            playlist: com.fenrenex.app.common.domain.model.Playlist,
            tracks: List<Track>,
            type: com.fenrenex.app.common.domain.model.Playlist.Type
        ) =
            PlaybackData(
                PlaylistRadio(
                    id = playlist.id,
                    type = type,
                    tracks = tracks,
                    playbackContext = PlaybackContext.fromPlaylistRadio(playlist, type)
                )
            )

        /**
         * The two collection radio factories differ only in the id, a FavoriteType name, and in
         * the favoriteType of the CollectionRadio context, which sets the analytics name and
         * title. startingTrackIndex is 0 for this type, so position only affects matches.
         */
        fun fromCollectionRadioTrack(tracks: List<Track>, position: Int) =
            PlaybackData(
                CollectionRadioTrack(
                    id = FavoriteType.TRACK.name,
                    tracks = tracks,
                    position = position,
                    playbackContext = PlaybackContext(PlaybackContext.Type.CollectionRadio(FavoriteType.TRACK))
                )
            )

        fun fromCollectionRecordingTrack(tracks: List<Track>, position: Int) =
            PlaybackData(
                CollectionRadioTrack(
                    id = FavoriteType.RECORDING.name,
                    tracks = tracks,
                    position = position,
                    playbackContext = PlaybackContext(PlaybackContext.Type.CollectionRadio(FavoriteType.RECORDING))
                )
            )
    }

    /**
     * Null metadata never matches. Whole-source types compare their id with playlistId, or the
     * recording id with recordingId. Single-track types also require that the track at position
     * has trackMetaData.trackId.
     */
    override fun matches(trackMetaData: TrackMetaData?): Boolean {
        if (trackMetaData == null) return false
        // The position < size test comes first in each && chain, so an out-of-range position
        // returns false before any indexing happens. For example, 3 tracks with position 5 gives
        // false. RecordingTrack also needs recording.tracks to be non-null, since !! throws
        // otherwise.
        return when (val type = dataType) {
            is Recording -> type.recording.id == trackMetaData.recordingId
            is RecordingUi -> type.recording.id == trackMetaData.recordingId
            is RecordingRadio -> type.recording.id == trackMetaData.recordingId
            is RecordingTrack -> (type.position < type.recording.tracks!!.size)
                    && type.recording.id == trackMetaData.recordingId
                    && type.recording.tracks!![type.position].id == trackMetaData.trackId
            is Mood -> type.id == trackMetaData.playlistId
            is Playlist -> type.id == trackMetaData.playlistId
            is PlaylistRadio -> type.id == trackMetaData.playlistId
            is PlaylistTrack -> type.position < type.tracks.size
                    && type.tracks[type.position].id == trackMetaData.trackId
                    && type.id == trackMetaData.playlistId
            is TelraTorTrack -> type.position < type.tracks.size
                    && type.tracks[type.position].id == trackMetaData.trackId
                    && type.id == trackMetaData.playlistId
            is DiscoverPlaylist -> type.id == trackMetaData.playlistId
            is DiscoverPlaylistTrack -> type.position < type.tracks.size
                    && type.tracks[type.position].id == trackMetaData.trackId
                    && type.id == trackMetaData.playlistId
            is CollectionTrack -> type.position < type.tracks.size
                    && type.tracks[type.position].id == trackMetaData.trackId
                    && type.id == trackMetaData.playlistId
            is CollectionList -> type.id == trackMetaData.playlistId
            is RecommendedTracks -> type.id == trackMetaData.playlistId
            is CollectionRadioTrack -> type.position < type.tracks.size
                    && type.tracks[type.position].id == trackMetaData.trackId
                    && type.id == trackMetaData.playlistId
            is ProfileRadio -> false
        }
    }
}
