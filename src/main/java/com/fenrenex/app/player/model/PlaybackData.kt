/*
 * Packages what the play button hands to the player: the content to play, where to start and where
 * it came from. PlaybackData wraps one case of the sealed Type hierarchy. Each case holds a
 * PlaybackContext plus either a recording or an id with a track list, and some add a starting
 * position. Getters derive the id, the Playlist to queue, the start index and analytics data from
 * that case, and matches decides whether given track metadata belongs to this content. Companion
 * factories build each case together with its context, mostly by delegating to PlaybackContext's
 * factories.
 */
package com.fenrenex.app.player.model

import android.content.Context
import com.fenrenex.app.analytics.model.ContextAnalyticsData
import com.fenrenex.app.data.model.Track
import com.fenrenex.app.favorites.FavoriteType
import com.fenrenex.app.model.ApiTrack
import com.fenrenex.app.model.discover.DiscoverItemType
import com.fenrenex.app.model.recordings.ApiRecording
import com.fenrenex.app.player.ui.model.TrackMetaData
import com.fenrenex.app.ui.view.play_button.PlayButton
import io.reactivex.Observable
import java.io.Serializable

/**
 * Names that repeat the Type cases. Where a case defines typeAsString, its value equals the
 * constant of the same name here.
 */
const val PLAYLIST = "Playlist"
const val DISCOVER_PLAYLIST = "DiscoverPlaylist"
const val RECOMMENDED_TRACKS = "RecommendedTracks"
const val PLAYLIST_TRACK = "PlaylistTrack"
const val COLLECTION_TRACK = "CollectionTrack"
const val RECORDING_UI = "RecordingUi"
const val RECORDING_TRACK = "RecordingTrack"
const val PLAYLIST_RADIO = "PlaylistRadio"
const val MOOD = "Mood"

/**
 * As a data class over one Type value, equality follows the identity of that case, because the
 * cases are plain classes.
 */
data class PlaybackData(val dataType: Type) : PlayButton.Content, Serializable {
    /**
     * Recording, RecordingUi and RecordingRadio take the recording's id, and every other case
     * returns its stored id. The factories set that stored id to the composer id for ProfileRadio,
     * the TRACK favorite name for CollectionTrack and the RecommendedTracks type string for
     * RecommendedTracks.
     */
    @Suppress("unused")
    val id: String
        get() = when (dataType) {
            is Type.Recording -> dataType.recording.id
            is Type.RecordingUi -> dataType.recording.id
            is Type.RecordingTrack -> dataType.id
            is Type.Mood -> dataType.id
            is Type.Playlist -> dataType.id
            is Type.PlaylistTrack -> dataType.id
            is Type.DiscoverPlaylist -> dataType.id
            is Type.DiscoverPlaylistTrack -> dataType.id
            is Type.CollectionTrack -> dataType.id
            is Type.CollectionList -> dataType.id
            is Type.RecommendedTracks -> dataType.id
            is Type.ProfileRadio -> dataType.id
            is Type.RecordingRadio -> dataType.recording.id
            is Type.PlaylistRadio -> dataType.id
        }

    /**
     * The parameter named context shadows the property, so this.context is needed to reach the
     * PlaybackContext.
     */
    fun resolveMaxiPlayerTitle(context: Context): String = this.context.resolveTitle(context)

    val context: PlaybackContext
        get() = dataType.playbackContext
    /**
     * Reads through to the context on every access; nothing is cached.
     */
    val contextAnalyticsData: ContextAnalyticsData
        get() = dataType.playbackContext.contextAnalyticsData
    /**
     * Builds a new queue on each access. Recording cases reuse the recording's playlist, and list
     * cases convert each track with the case's id, or with the recording id for RecordingRadio.
     */
    val playlist: Playlist
        get() {
            return when (dataType) {
                is Type.Recording -> dataType.recording.playlist
                is Type.RecordingUi -> dataType.recording.playlist
                is Type.RecordingTrack -> dataType.recording.playlist
                is Type.Mood -> {
                    // Mood tracks were shuffled once by fromMood, so repeated reads keep that
                    // order.
                    val playbackTrackList =
                        dataType.tracks.map { it.toPlaybackTrack(dataType.id) }
                    return Playlist(playbackTrackList)
                }
                is Type.Playlist -> {
                    val playbackTrackList =
                        dataType.tracks.map { it.toPlaybackTrack(dataType.id) }
                    return Playlist(playbackTrackList)
                }
                is Type.PlaylistTrack -> {
                    val playbackTrackList =
                        dataType.tracks.map { it.toPlaybackTrack(dataType.id) }
                    return Playlist(playbackTrackList)
                }
                is Type.DiscoverPlaylist -> {
                    val playbackTrackList =
                        dataType.tracks.map { it.toPlaybackTrack(dataType.id) }
                    return Playlist(playbackTrackList)
                }
                is Type.DiscoverPlaylistTrack -> {
                    val playbackTrackList =
                        dataType.tracks.map { it.toPlaybackTrack(dataType.id) }
                    return Playlist(playbackTrackList)
                }
                is Type.CollectionTrack -> {
                    val playbackTrackList =
                        dataType.tracks.map { it.toPlaybackTrack(dataType.id) }
                    return Playlist(playbackTrackList)
                }
                is Type.CollectionList -> {
                    val playbackTrackList =
                        dataType.tracks.map { it.toPlaybackTrack(dataType.id) }
                    return Playlist(playbackTrackList)
                }
                is Type.RecommendedTracks -> {
                    val playbackTrackList =
                        dataType.tracks.map { it.toPlaybackTrack(dataType.id) }
                    return Playlist(playbackTrackList)
                }
                is Type.ProfileRadio -> {
                    val playbackTrackList =
                        dataType.tracks.map { it.toPlaybackTrack(dataType.id) }
                    return Playlist(playbackTrackList)
                }
                is Type.RecordingRadio -> {
                    val playbackTrackList =
                        dataType.tracks.map { it.toPlaybackTrack(dataType.recording.id) }
                    return Playlist(playbackTrackList)
                }
                is Type.PlaylistRadio -> {
                    val playbackTrackList =
                        dataType.tracks.map { it.toPlaybackTrack(dataType.id) }
                    return Playlist(playbackTrackList)
                }
            }
        }
    /**
     * Only the five cases that carry a position use it, and all others start at the first track.
     * The value is passed through as given, with no range check here.
     */
    val startingTrackIndex: Int
        get() {
            return when (dataType) {
                is Type.RecordingTrack -> dataType.position
                is Type.PlaylistTrack -> dataType.position
                is Type.DiscoverPlaylistTrack -> dataType.position
                is Type.CollectionTrack -> dataType.position
                is Type.CollectionList -> dataType.position
                else -> 0
            }
        }
    /**
     * Emits this same instance once and completes, since the data is already complete.
     */
    override fun getPlaybackDataObservable(): Observable<PlaybackData> = Observable.just(this)
    /**
     * Tells whether track metadata belongs to this content, and null metadata never matches.
     * Whole-list cases compare one id. Single-track cases also require the track at their
     * position, and a position past the end gives false before any indexing. ProfileRadio never
     * matches.
     */
    override fun matches(trackMetaData: TrackMetaData?): Boolean {
        trackMetaData ?: return false
        return when (dataType) {
            is Type.Recording -> dataType.recording.id == trackMetaData.recordingId
            is Type.RecordingUi -> dataType.recording.id == trackMetaData.recordingId
            is Type.RecordingTrack -> {
                // For a recording with 4 tracks, position 3 compares tracks[3].id with the
                // metadata's track id, while position 4 returns false.
                val position = dataType.position
                val size = dataType.recording.tracks!!.size
                if (position < size) {
                    val trackPosition = dataType.recording.tracks[dataType.position]
                    dataType.recording.id == trackMetaData.recordingId && trackPosition.id == trackMetaData.trackId
                } else false
            }

            is Type.Mood -> dataType.id == trackMetaData.playlistId
            is Type.Playlist -> dataType.id == trackMetaData.playlistId
            is Type.PlaylistTrack -> {
                // Both the track id at the position and the playlist id must match, so the same
                // track playing from another playlist is not a match.
                if (dataType.position < dataType.tracks.size) {
                    val trackPosition = dataType.tracks[dataType.position]
                    trackPosition.id == trackMetaData.trackId && dataType.id == trackMetaData.playlistId
                } else false
            }
            is Type.DiscoverPlaylist -> dataType.id == trackMetaData.playlistId
            is Type.DiscoverPlaylistTrack -> {
                // Same rule as PlaylistTrack, applied over API tracks.
                if (dataType.position < dataType.tracks.size) {
                    val trackPosition = dataType.tracks[dataType.position]
                    trackPosition.id == trackMetaData.trackId && dataType.id == trackMetaData.playlistId
                } else false
            }
            is Type.CollectionTrack -> {
                // When built by fromCollectionTrack the id is TRACK, so the metadata's playlistId
                // must be that same string.
                if (dataType.position < dataType.tracks.size) {
                    val trackPosition = dataType.tracks[dataType.position]
                    trackPosition.id == trackMetaData.trackId && dataType.id == trackMetaData.playlistId
                } else false
            }
            is Type.CollectionList -> dataType.id == trackMetaData.playlistId
            is Type.RecommendedTracks -> dataType.id == trackMetaData.playlistId
            is Type.ProfileRadio -> false
            is Type.RecordingRadio -> dataType.recording.id == trackMetaData.recordingId
            is Type.PlaylistRadio -> dataType.id == trackMetaData.playlistId
        }
    }

    /**
     * Every case carries the PlaybackContext that the getters above read for the title and
     * analytics.
     */
    sealed class Type(val playbackContext: PlaybackContext) : Serializable {
        class Recording(
            val recording: ApiRecording,
            playbackContext: PlaybackContext
        ) : Type(playbackContext)
        class RecordingUi(
            val recording: com.fenrenex.app.data.model.Recording,
            playbackContext: PlaybackContext
        ) : Type(playbackContext) {
            companion object {
                const val typeAsString = "RecordingUi"
            }
        }

        /**
         * @param position current item position
         */
        class RecordingTrack(
            val id: String,
            val recording: com.fenrenex.app.data.model.Recording,
            playbackContext: PlaybackContext,
            val position: Int
        ) : Type(playbackContext) {
            companion object {
                const val typeAsString = "RecordingTrack"
            }
        }

        /**
         * Mood, DiscoverPlaylist and DiscoverPlaylistTrack hold ApiTrack items, while the other
         * list cases hold Track items.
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
         * type is the discover kind of the list, the same value used to build its context.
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

        /**
         * @param position current item position
         */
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
         * @param position current item position
         */
        class DiscoverPlaylistTrack(
            val id: String,
            val type: DiscoverItemType,
            val tracks: List<ApiTrack>,
            val position: Int,
            playbackContext: PlaybackContext
        ) : Type(playbackContext)

        /**
         * Holds the whole favorite track list, so the queue can run past the tapped track at
         * position.
         */
        class CollectionTrack(
            @Suppress("unused") val id: String,
            val tracks: List<Track>,
            val position: Int,
            playbackContext: PlaybackContext
        ) : Type(playbackContext) {
            companion object {
                const val typeAsString = "CollectionTrack"
            }
        }

        /**
         * Like CollectionTrack but for any favorite list, with its own id and a context built from
         * the favorite type.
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
                /**
                 * fromRecommendedTracks uses this string as the case's id, so matches compares the
                 * metadata's playlistId with it rather than with the work id.
                 */
                const val typeAsString = "RecommendedTracks"
            }
        }

        /**
         * The id holds the composer id, and matches always returns false for this case.
         */
        class ProfileRadio(
            val id: String,
            val tracks: List<Track>,
            playbackContext: PlaybackContext
        ) : Type(playbackContext)

        /**
         * Keeps the full recording for its id, while the queued tracks come from the separate
         * list.
         */
        class RecordingRadio(
            val recording: com.fenrenex.app.data.model.Recording,
            val tracks: List<Track>,
            playbackContext: PlaybackContext
        ) : Type(playbackContext)

        /**
         * type mirrors the discover type stored in its PlaylistRadio context.
         */
        class PlaylistRadio(
            val id: String,
            val type: DiscoverItemType,
            val tracks: List<Track>,
            playbackContext: PlaybackContext,
        ) : Type(playbackContext)
    }

    companion object {

        /**
         * Delegates the choice of context to PlaybackContext.fromRecordingUi with the same context
         * string, so "work", "profile" and "collection" give their own cases.
         */
        fun fromUiRecording(
            recording: com.fenrenex.app.data.model.Recording,
            artistId: String,
            context: String
        ): PlaybackData =
            PlaybackData(
                Type.RecordingUi(
                    recording,
                    PlaybackContext.fromRecordingUi(
                        recording,
                        artistId,
                        context
                    )
                )
            )

        /**
         * Uses the API recording's composer id as the artist id, together with its combined work
         * and popular title.
         */
        fun fromRecording(recording: ApiRecording) = PlaybackData(
            Type.Recording(
                recording,
                PlaybackContext(
                    PlaybackContext.Type.Recording(
                        recording.id,
                        recording.composerId,
                        recording.getWorkTitleAndPopularTitle()
                    )
                )
            )
        )

        /**
         * The recording id doubles as the case id, and position becomes startingTrackIndex.
         */
        fun fromRecordingTrack(
            recording: com.fenrenex.app.data.model.Recording,
            artistId: String,
            position: Int,
            visitedThroughCollection: Boolean
        ): PlaybackData = PlaybackData(
            Type.RecordingTrack(
                recording.id,
                recording,
                PlaybackContext.fromRecordingTrack(recording, artistId, visitedThroughCollection),
                position
            )
        )

        /**
         * The recording's tracks are shuffled into a new random order at creation, and a null list
         * becomes empty. The recording id becomes the id that matches compares with the playlist
         * id.
         */
        fun fromMood(moodId: Int, moodTitle: String, recording: ApiRecording) = PlaybackData(
            Type.Mood(
                recording.id,
                recording.tracks?.shuffled() ?: emptyList(),
                PlaybackContext(
                    PlaybackContext.Type.Mood(
                        moodId,
                        moodTitle
                    )
                )
            )
        )

        /**
         * Overload for discover playlists; the other fromPlaylist takes the data-layer playlist
         * and adds the collection flag.
         */
        fun fromPlaylist(playlist: com.fenrenex.app.model.discover.Playlist, type: DiscoverItemType) =
            PlaybackData(
                Type.DiscoverPlaylist(
                    playlist.id,
                    type,
                    playlist.tracks!!,
                    PlaybackContext.fromDiscoverPlaylist(
                        playlist,
                        type
                    )
                )
            )

        /**
         * Passes false for the custom flag, so a PLAYLIST becomes Playlist or CollectionPlaylist,
         * never FabPlaylist.
         */
        fun fromPlaylist(
            playlist: com.fenrenex.app.data.model.Playlist,
            type: DiscoverItemType,
            visitedThroughCollection: Boolean
        ) = PlaybackData(
            Type.Playlist(
                playlist.id,
                type,
                playlist.tracks,
                PlaybackContext.fromDiscoverItemType(
                    type,
                    visitedThroughCollection,
                    playlist,
                    false
                )
            )
        )

        /**
         * Same as fromPlaylist except that the custom flag is true, which gives FabPlaylist only
         * for a PLAYLIST not reached through the collection.
         */
        fun fromFabPlaylist(
            playlist: com.fenrenex.app.data.model.Playlist,
            type: DiscoverItemType,
            visitedThroughCollection: Boolean
        ) = PlaybackData(
            Type.Playlist(
                playlist.id,
                type,
                playlist.tracks,
                PlaybackContext.fromDiscoverItemType(
                    type,
                    visitedThroughCollection,
                    playlist,
                    true
                )
            )
        )

        /**
         * position marks the tapped track, and matches checks it against the list size.
         */
        fun fromPlaylistTrack(
            playlist: com.fenrenex.app.data.model.Playlist,
            type: DiscoverItemType,
            position: Int,
            visitedThroughCollection: Boolean
        ) = PlaybackData(
            Type.PlaylistTrack(
                playlist.id,
                type,
                playlist.tracks,
                position,
                PlaybackContext.fromDiscoverItemType(
                    type,
                    visitedThroughCollection,
                    playlist,
                    false
                )
            )
        )

        /**
         * Uses FavoriteType.TRACK.name, the text TRACK, as the id, together with a fixed
         * CollectionTrack context.
         */
        fun fromCollectionTrack(
            tracks: List<Track>,
            position: Int
        ): PlaybackData =
            PlaybackData(
                Type.CollectionTrack(
                    FavoriteType.TRACK.name,
                    tracks,
                    position,
                    PlaybackContext(PlaybackContext.Type.CollectionTrack())
                )
            )

        /**
         * The id serves both as the case id and as the entity id for the favorite context.
         */
        fun fromTrackList(
            tracks: List<Track>,
            position: Int,
            id: String,
            type: FavoriteType
        ): PlaybackData =
            PlaybackData(
                Type.CollectionList(
                    id,
                    tracks,
                    position,
                    PlaybackContext.fromFavoriteType(type, id)
                )
            )

        /**
         * The composer id becomes the data id, and the composer name feeds the radio title.
         */
        fun fromRadioTracks(composerId: String, composerName: String, tracks: List<Track>): PlaybackData {
            val context = PlaybackContext(
                PlaybackContext.Type.ProfileRadio(
                    composerId,
                    composerName
                )
            )
            return PlaybackData(Type.ProfileRadio(composerId, tracks, context))
        }

        /**
         * The work id and original context go only into the context; the data id is the fixed type
         * string.
         */
        fun fromRecommendedTracks(
            workId: String,
            tracks: List<Track>,
            originalContextType: String?,
            originalContextId: String?
        ): PlaybackData {
            val context = PlaybackContext(
                PlaybackContext.Type.RecommendedTracks(
                    workId, originalContextType, originalContextId
                )
            )
            return PlaybackData(Type.RecommendedTracks(Type.RecommendedTracks.typeAsString, tracks, context))
        }

        /**
         * The context's artist id is the recording's composer id.
         */
        fun fromRecordingRadio(recording: com.fenrenex.app.data.model.Recording, tracks: List<Track>) = PlaybackData(
            Type.RecordingRadio(
                recording,
                tracks,
                PlaybackContext(
                    PlaybackContext.Type.RecordingRadio(
                        recording.id,
                        recording.composerId,
                        recording.workTitleAndPopularTitle
                    )
                )
            )
        )

        /**
         * Queues the given tracks rather than the playlist's own, while the id, title, image and
         * type come from the playlist.
         */
        fun fromPlaylistRadio(
            playlist: com.fenrenex.app.data.model.Playlist,
            tracks: List<Track>,
            type: DiscoverItemType
        ) = PlaybackData(
            Type.PlaylistRadio(
                playlist.id,
                type,
                tracks,
                PlaybackContext.fromPlaylistRadio(
                    playlist,
                    type
                )
            )
        )
    }
}
