/*
 * Describes where playback was started from, so the player can pick a page, title, image and
 * analytics data for it. A PlaybackContext wraps one case of the sealed Type hierarchy. Every
 * mapping method switches over all cases with no else branch, so a new case fails to compile until
 * each mapping handles it. Companion factories turn recordings, playlists, moods and favorites
 * into the right case, using flags about how the screen was reached. Top-level string constants
 * name context kinds, and getPlaybackContextOf turns freemium radio content into one of them.
 */
package com.fenrenex.app.player.model

import com.fenrenex.app.ui.view.play_button.FreemiumRadioButton
import android.content.Context
import com.fenrenex.app.R
import com.fenrenex.app.analytics.model.ContextAnalyticsData
import com.fenrenex.models.api.ApiImage
import com.fenrenex.app.favorites.FavoriteType
import com.fenrenex.app.model.discover.DiscoverItemType
import com.fenrenex.app.player.ui.model.ContentPage
import java.io.Serializable

/**
 * Context names passed around as strings. fromRecordingUi compares its context argument with the
 * same literal values as WORK_CONTEXT, PROFILE_CONTEXT and COLLECTION_CONTEXT.
 */
const val WORK_CONTEXT = "work"
/**
 * PLAYLIST_RADIO_CONTEXT and ALBUM_RADIO_CONTEXT hold the same strings that contextAnalyticsData
 * writes for a PlaylistRadio type.
 */
const val PLAYLIST_RADIO_CONTEXT = "playlistRadio"
const val ALBUM_RADIO_CONTEXT = "albumRadio"
const val RECORDING_RADIO_CONTEXT = "recordingRadio"
const val FREEMIUM_RADIO_CONTEXT_TYPE = "freemiumRadio"
const val COLLECTION_CONTEXT = "collection"
const val SEARCH_CONTEXT = "search"
const val RECENTLY_PLAYED_CONTEXT = "recently_played"
const val PROFILE_CONTEXT = "profile"
/**
 * Same text as the analytics type written for a Mood context.
 */
const val CONTEXT_ANALITICS_TYPE_MOOD = "mood"

/**
 * Maps each kind of freemium radio content to its radio context string. The when has no else
 * branch, so a new kind of content must be given a string here.
 */
fun getPlaybackContextOf(freemiumRadioContent: FreemiumRadioButton.FreemiumRadioContent) =
    when (freemiumRadioContent) {
        is FreemiumRadioButton.FreemiumRadioContent.FromPlaylist -> PLAYLIST_RADIO_CONTEXT
        is FreemiumRadioButton.FreemiumRadioContent.FromRecording -> RECORDING_RADIO_CONTEXT
        is FreemiumRadioButton.FreemiumRadioContent.FromAlbum -> ALBUM_RADIO_CONTEXT
    }

/**
 * A marker class for Analytics events to describe the source of playback. When adding a new source
 * make sure that you set a proper values to the analytics event!
 */
data class PlaybackContext(
    val contextType: Type
) : Serializable {


    /**
     * Maps the context type to the [ContextAnalyticsData] used for analytics events.
     */
    val contextAnalyticsData: ContextAnalyticsData
        get() = when (contextType) {
            is Type.Recording -> ContextAnalyticsData(
                "recording",
                contextType.recordingId,
                contextType.title
            )
            is Type.Profile -> ContextAnalyticsData(
                "profile",
                contextType.profileId,
                contextType.profileName
            )
            is Type.Mood -> ContextAnalyticsData(
                "mood",
                contextType.moodId.toString(),
                contextType.moodTitle
            )
            is Type.Playlist -> ContextAnalyticsData(
                "playlist",
                contextType.playlistId,
                contextType.playlistTitle
            )
            is Type.PlaylistRadio -> {
                // Album radio and every other discover type report different analytics types, so a
                // MIX or PLAYLIST source both become playlistRadio. The id and title come from the
                // playlist fields either way.
                val context = if (contextType.type == DiscoverItemType.ALBUM) "albumRadio" else "playlistRadio"
                ContextAnalyticsData(
                    context,
                    contextType.playlistId,
                    contextType.playlistTitle
                )
            }
            is Type.CollectionRecording -> ContextAnalyticsData("favouriteRecordings")
            is Type.CollectionTrack -> ContextAnalyticsData(
                "favouriteTracks",
                null, "Favorite Tracks"
            )
            is Type.CollectionPlaylist -> ContextAnalyticsData(
                "favouritePlaylists",
                contextType.playlistId,
                contextType.playlistTitle
            )
            is Type.CollectionAlbum -> ContextAnalyticsData("favouriteAlbums")
            is Type.Work -> ContextAnalyticsData("work")
            is Type.Album -> ContextAnalyticsData(
                "album",
                contextType.playlistId,
                contextType.playlistTitle
            )
            is Type.Mix -> ContextAnalyticsData("mix")
            is Type.RecommendedTracks -> ContextAnalyticsData(
                "continuousPlaybackWork",
                contextType.workId,
                null, contextType.originalContextType,
                contextType.originalContextId
            )
            is Type.ProfileRadio -> ContextAnalyticsData(
                "radioArtist",
                contextType.composerId
            )
            is Type.FabPlaylist -> ContextAnalyticsData(
                "fabPlaylist",
                contextType.playlistId,
                contextType.playlistTitle
            )
            is Type.RecordingRadio -> ContextAnalyticsData(
                "recordingRadio",
                contextType.recordingId,
                contextType.title
            )
        }


    /**
     * Chooses the page kind shown for this context. Several cases share one page: Recording, Work
     * and Profile all open RECORDING, and FabPlaylist opens PLAYLIST.
     */
    fun getContentPage() : ContentPage {
        return when (contextType) {
            is Type.Recording -> ContentPage.RECORDING
            is Type.Work -> ContentPage.RECORDING
            is Type.Profile -> ContentPage.RECORDING
            is Type.Mood -> ContentPage.MOOD
            is Type.Playlist -> ContentPage.PLAYLIST
            is Type.Album -> ContentPage.ALBUM
            is Type.Mix -> ContentPage.MIX
            is Type.CollectionTrack -> ContentPage.COLLECTION_TRACKS
            is Type.CollectionPlaylist -> ContentPage.COLLECTION_PLAYLISTS
            is Type.CollectionRecording -> ContentPage.COLLECTION_RECORDINGS
            is Type.CollectionAlbum -> ContentPage.COLLECTION_ALBUMS
            is Type.RecommendedTracks -> ContentPage.RECOMMENDED_TRACKS
            is Type.ProfileRadio -> ContentPage.PROFILE_RADIO
            is Type.FabPlaylist -> ContentPage.PLAYLIST
            is Type.RecordingRadio -> ContentPage.RECORDING_RADIO
            is Type.PlaylistRadio -> {
                // Only an ALBUM source gets the album radio page; every other discover type falls
                // to the playlist radio page.
                if (contextType.type == DiscoverItemType.ALBUM) ContentPage.ALBUM_RADIO else ContentPage.PLAYLIST_RADIO
            }
        }
    }

    /**
     * Returns the heading for the player, either a localized resource string or a title carried by
     * the type. Collection playlists and albums built by fromFavoriteType have no title, so they
     * fall back to the generic collection text.
     */
    fun resolveTitle(context: Context) = when (contextType) {
        is Type.Recording -> context.getString(R.string.maxiplayer_now_playing_recording)
        is Type.Profile -> context.getString(R.string.maxiplayer_now_playing_recording)
        is Type.Work -> context.getString(R.string.maxiplayer_now_playing_recording)
        is Type.Mood -> contextType.moodTitle
        is Type.Playlist -> contextType.playlistTitle
        is Type.Album -> contextType.playlistTitle
        is Type.Mix -> contextType.playlistTitle
        is Type.CollectionTrack -> context.getString(R.string.maxiplayer_now_playing_from_collection)
        is Type.CollectionPlaylist -> contextType.playlistTitle
            ?: context.getString(R.string.maxiplayer_now_playing_from_collection)
        is Type.CollectionAlbum -> contextType.playlistTitle
            ?: context.getString(R.string.maxiplayer_now_playing_from_collection)
        is Type.CollectionRecording -> context.getString(R.string.maxiplayer_now_playing_recording)
        is Type.RecommendedTracks -> context.getString(R.string.recommended_for_you)
        is Type.ProfileRadio -> {
            // The radio title resource is used as a format pattern, with the last part of the
            // composer name as its one argument.
            val composerString = context.getString(R.string.radio_player_title)
            // Text after the last space of the composer name
            val composerLastLowerCase = contextType.composerName.run {
                // lastIndexOf gives -1 when the name has no space, so adding 1 starts at 0 and
                // keeps the whole name. "Ludwig van Beethoven" yields "Beethoven", and a name
                // ending in a space yields an empty string.
                substring(lastIndexOf(" ") + 1)
            }
            // String.format fills the placeholder using the device's default locale.
            String.format(composerString, composerLastLowerCase)
        }
        is Type.FabPlaylist -> contextType.playlistTitle
        is Type.RecordingRadio -> context.getString(R.string.maxiplayer_now_playing_recording)
        is Type.PlaylistRadio -> contextType.playlistTitle
    }

    /**
     * Picks the artwork for this context. It uses a profile image from an artist or profile id, a
     * mood image from the mood number as text, or the type's own image. It falls back to the given
     * track's composer image when the type has no image or its image is null.
     */
    fun getImage(track: PlaybackTrack): ApiImage {
        return when (contextType) {
            is Type.Recording -> ApiImage.Profile(contextType.artistId)
            is Type.Profile -> ApiImage.Profile(contextType.profileId)
            is Type.Work -> ApiImage.Profile(contextType.artistId)
            is Type.Mood -> ApiImage.Mood(contextType.moodId.toString())
            is Type.Playlist -> contextType.image
            is Type.Album -> contextType.image
            is Type.Mix -> contextType.image
            is Type.CollectionPlaylist -> contextType.image ?: ApiImage.Profile(track.composerId)
            is Type.CollectionAlbum -> contextType.image ?: ApiImage.Profile(track.composerId)
            is Type.CollectionRecording -> ApiImage.Profile(track.composerId)
            is Type.CollectionTrack -> ApiImage.Profile(track.composerId)
            is Type.RecommendedTracks -> ApiImage.Profile(track.composerId)
            is Type.ProfileRadio -> ApiImage.Profile(track.composerId)
            is Type.FabPlaylist -> contextType.image
            is Type.RecordingRadio -> ApiImage.Profile(contextType.artistId)
            is Type.PlaylistRadio -> contextType.image
        }
    }

    /**
     * The cases are plain classes, so they compare by identity. Because PlaybackContext is a data
     * class over this value, two contexts built separately from the same ids are not equal.
     */
    sealed class Type : Serializable {

        class Recording(
            val recordingId: String,
            val artistId: String,
            val title: String?
        ) : Type()

        class Profile(
            val profileId: String,
            val profileName: String?
        ) : Type()

        /**
         * The numeric mood id is turned into a string for both analytics and the mood image.
         */
        class Mood(
            val moodId: Int,
            val moodTitle: String
        ) : Type()

        class Playlist(
            val playlistId: String,
            val playlistTitle: String,
            val image: ApiImage
        ) : Type()

        /**
         * The extra discover type decides between album radio and playlist radio in analytics and
         * page selection.
         */
        class PlaylistRadio(
            val playlistId: String,
            val playlistTitle: String,
            val image: ApiImage,
            val type: DiscoverItemType
        ) : Type()

        /**
         * Album and Mix reuse the playlistId and playlistTitle names for their own id and title.
         */
        class Album(
            val playlistId: String,
            val playlistTitle: String,
            val image: ApiImage
        ) : Type()

        class Mix(
            val playlistId: String,
            val playlistTitle: String,
            val image: ApiImage
        ) : Type()

        /**
         * Carries the same fields as Recording and shares its page and generic title, but reports
         * only the plain work analytics type, without id or title.
         */
        class Work(
            val recordingId: String,
            val artistId: String,
            val title: String?
        ) : Type()

        /**
         * The optional original context type and id are passed on as the last two analytics
         * arguments after the work id, with the title left null.
         */
        class RecommendedTracks(
            val workId: String,
            val originalContextType: String? = null,
            val originalContextId: String? = null
        ) : Type()

        /**
         * composerName feeds the radio title in resolveTitle, while composerId is the analytics
         * id.
         */
        class ProfileRadio(
            val composerId: String,
            val composerName: String
        ) : Type()

        class RecordingRadio(
            val recordingId: String,
            val artistId: String,
            val title: String
        ) : Type()

        class FabPlaylist(
            val playlistId: String,
            val playlistTitle: String,
            val image: ApiImage
        ) : Type()

        /**
         * CollectionTrack and CollectionRecording carry no fields. Their analytics, title and
         * image come from fixed strings and the playing track's composer.
         */
        class CollectionTrack : Type()

        class CollectionRecording : Type()

        /**
         * Title and image may be null; resolveTitle and getImage then fall back to the collection
         * string and the track's composer image.
         */
        class CollectionPlaylist(
            val playlistId: String,
            val playlistTitle: String?,
            val image: ApiImage?
        ) : Type()

        class CollectionAlbum(
            val playlistId: String,
            val playlistTitle: String?,
            val image: ApiImage?
        ) : Type()
    }

    companion object {

        /**
         * Wraps a mood id and title in a Mood context.
         */
        fun fromMood(moodId: Int, moodTitle: String): PlaybackContext = PlaybackContext(
            Type.Mood(moodId, moodTitle)
        )

        /**
         * Chooses the case from a context string. "work", "profile" and "collection" pick their
         * own cases, and any other value gives a plain Recording.
         */
        fun fromRecordingUi(
            recording: com.fenrenex.app.data.model.Recording,
            artistId: String,
            context: String
        ): PlaybackContext {
            val contextType = when (context) {
                "work" -> {
                    Type.Work(
                        recordingId = recording.id,
                        artistId = artistId,
                        title = recording.workTitleAndPopularTitle
                    )
                }
                "profile" -> {
                    // For a profile context, the artist id becomes the profile id and the
                    // recording's combined title becomes the profile name.
                    Type.Profile(
                        profileId = artistId,
                        profileName = recording.workTitleAndPopularTitle
                    )
                }
                "collection" -> {
                    Type.CollectionRecording()
                }
                else -> {
                    Type.Recording(
                        recordingId = recording.id,
                        artistId = artistId,
                        title = recording.workTitleAndPopularTitle
                    )
                }
            }
            return PlaybackContext(contextType)
        }

        /**
         * Unlike fromRecordingUi, the title comes from the recording's work combinedTitle. A visit
         * through the collection drops the recording and artist ids altogether.
         */
        fun fromRecordingTrack(
            recording: com.fenrenex.app.data.model.Recording,
            artistId: String,
            visitedThroughCollection: Boolean
        ): PlaybackContext {
            val contextType = if (visitedThroughCollection) {
                Type.CollectionRecording()
            } else {
                Type.Recording(
                    recordingId = recording.id,
                    artistId = artistId,
                    title = recording.work.combinedTitle
                )
            }
            return PlaybackContext(contextType)
        }

        /**
         * Only the entity id is known here. Playlist and album contexts therefore get a null title
         * and image and rely on the fallbacks in resolveTitle and getImage. Recording and track
         * favorites ignore the id.
         */
        fun fromFavoriteType(favoriteType: FavoriteType, entityId: String): PlaybackContext {
            val contextType = when (favoriteType) {
                FavoriteType.RECORDING -> Type.CollectionRecording()
                FavoriteType.TRACK -> Type.CollectionTrack()
                FavoriteType.PLAYLIST -> Type.CollectionPlaylist(
                    playlistId = entityId, playlistTitle = null, image = null
                )
                FavoriteType.ALBUM -> Type.CollectionAlbum(
                    playlistId = entityId, playlistTitle = null, image = null
                )
            }
            return PlaybackContext(contextType)
        }

        /**
         * Builds the case that matches the discover item type from a discover playlist's id, title
         * and image.
         */
        fun fromDiscoverPlaylist(
            playlist: com.fenrenex.app.model.discover.Playlist,
            discoverItemType: DiscoverItemType
        ): PlaybackContext {
            val contextType = when (discoverItemType) {
                DiscoverItemType.PLAYLIST -> Type.Playlist(
                    playlistId = playlist.id,
                    playlistTitle = playlist.title,
                    image = playlist.image
                )
                DiscoverItemType.ALBUM -> Type.Album(
                    playlistId = playlist.id,
                    playlistTitle = playlist.title,
                    image = playlist.image
                )
                DiscoverItemType.MIX -> Type.Mix(
                    playlistId = playlist.id,
                    playlistTitle = playlist.title,
                    image = playlist.image
                )
            }
            return PlaybackContext(contextType)
        }

        /**
         * Keeps the discover type so analytics and the page can later tell album radio from
         * playlist radio.
         */
        fun fromPlaylistRadio(playlist: com.fenrenex.app.data.model.Playlist, type: DiscoverItemType) : PlaybackContext {
            return PlaybackContext(
                Type.PlaylistRadio(
                    playlistId = playlist.id,
                    playlistTitle = playlist.title,
                    image = playlist.image,
                    type = type
                )
            )
        }

        /**
         * Resolves the case from the content type and two flags. For albums, the collection flag
         * picks CollectionAlbum over Album, and mixes ignore both flags. For playlists the
         * collection flag is checked first, so a playlist with both flags true becomes
         * CollectionPlaylist. Only after that does fromCustomPlaylist pick FabPlaylist.
         */
        fun fromDiscoverItemType(
            contentType: DiscoverItemType,
            visitedThroughCollection: Boolean,
            playlist: com.fenrenex.app.data.model.Playlist,
            fromCustomPlaylist: Boolean
        ): PlaybackContext {
            val contextType = when (contentType) {
                DiscoverItemType.ALBUM -> {
                    if (visitedThroughCollection) {
                        Type.CollectionAlbum(
                            playlistId = playlist.id,
                            playlistTitle = playlist.title,
                            image = playlist.image
                        )
                    } else {
                        Type.Album(
                            playlistId = playlist.id,
                            playlistTitle = playlist.title,
                            image = playlist.image
                        )
                    }
                }
                DiscoverItemType.MIX -> {
                    Type.Mix(
                        playlistId = playlist.id,
                        playlistTitle = playlist.title,
                        image = playlist.image
                    )
                }
                DiscoverItemType.PLAYLIST -> {
                    if (visitedThroughCollection) {
                        Type.CollectionPlaylist(
                            playlistId = playlist.id,
                            playlistTitle = playlist.title,
                            image = playlist.image
                        )
                    } else if (fromCustomPlaylist) {
                        Type.FabPlaylist(
                            playlistId = playlist.id,
                            playlistTitle = playlist.title,
                            image = playlist.image
                        )
                    } else {
                        Type.Playlist(
                            playlistId = playlist.id,
                            playlistTitle = playlist.title,
                            image = playlist.image
                        )
                    }
                }
            }
            return PlaybackContext(contextType)
        }
    }
}
