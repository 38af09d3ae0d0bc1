/*
 * Describes where playback was started from by wrapping one variant of the sealed Type hierarchy.
 * Display, analytics and artwork code reads that variant through exhaustive when expressions that
 * map it to a discover enum, an analytics record, an image and a title/subtitle pair. getTitle
 * builds radio titles from getSubtitle, so the two must agree on which variants return text.
 * Companion factories build each variant from domain models, and equality and hashing defer
 * entirely to the wrapped variant.
 */
package com.fenrenex.player.model

import android.content.Context
import app.device.ContextAnalyticsData
import app.playback.PlaybackContextType
import resources.R
import com.fenrenex.models.api.ApiImage
import com.fenrenex.models.domain.DiscoverItemType
import com.fenrenex.models.domain.FavoriteType
import com.fenrenex.models.domain.TelraTor
import com.fenrenex.models.domain.Playlist
import com.fenrenex.models.domain.Recording
import com.fenrenex.models.domain.image
import com.fenrenex.models.domain.player.PlaybackTrack
import kotlinx.serialization.Serializable

/**
 * Both kotlinx.serialization and java.io.Serializable are declared, so every Type variant and each
 * field type it holds must support both mechanisms for the wrapper to serialize either way.
 */
@Serializable
class PlaybackContext(val contextType: Type) : java.io.Serializable {
    /**
     * Several variants collapse onto one enum value: Recording, Work and Profile all give
     * RECORDING, and CollectionPlaylist shares PLAYLIST with Playlist. Because the when is an
     * expression over a sealed class, adding a Type variant fails compilation here until it is
     * mapped.
     */
    fun getDiscoverType(): PlaybackContextType {
        return when (contextType) {
            is Type.Recording,
            is Type.Work,
            is Type.Profile -> PlaybackContextType.RECORDING
            is Type.Mood -> PlaybackContextType.MOOD
            is Type.Playlist -> PlaybackContextType.PLAYLIST
            is Type.Mix -> PlaybackContextType.MIX
            is Type.Album -> PlaybackContextType.ALBUM
            is Type.CollectionAlbum -> PlaybackContextType.COLLECTION_ALBUMS
            is Type.CollectionTrack -> PlaybackContextType.COLLECTION_TRACKS
            is Type.CollectionPlaylist -> PlaybackContextType.PLAYLIST
            is Type.TelraTor -> PlaybackContextType.PERSONAL_PLAYLIST
            is Type.CollectionRecording -> PlaybackContextType.COLLECTION_RECORDINGS
            is Type.RecommendedTracks -> PlaybackContextType.RECOMMENDED_TRACKS
            is Type.ComposerRadio -> PlaybackContextType.COMPOSER_RADIO
            is Type.ArtistRadio -> PlaybackContextType.ARTIST_RADIO
            is Type.EpochRadio -> PlaybackContextType.EPOCH_RADIO
            is Type.GenreRadio -> PlaybackContextType.GENRE_RADIO
            is Type.InstrumentRadio -> PlaybackContextType.INSTRUMENT_RADIO
            is Type.RecordingRadio -> PlaybackContextType.RECORDING_RADIO
            is Type.PlaylistRadio -> {
                // Only an ALBUM playlist type yields ALBUM_RADIO; every other Playlist.Type value
                // falls to PLAYLIST_RADIO.
                if (contextType.type == Playlist.Type.ALBUM) {
                    PlaybackContextType.ALBUM_RADIO
                } else {
                    PlaybackContextType.PLAYLIST_RADIO
                }
            }
            is Type.CollectionRadio -> PlaybackContextType.COLLECTION_TRACKS_RADIO
        }
    }

    /**
     * Type labels are fixed literals, and some variants pass no id or title. ComposerRadio and
     * ArtistRadio both report "radioArtist", and Epoch, Genre and Instrument radios all report
     * "Category", so only the id tells them apart. RecommendedTracks is the only variant that
     * forwards the original context fields.
     */
    fun getContextInfo(): ContextAnalyticsData {
        return when (contextType) {
            is Type.Recording -> ContextAnalyticsData(
                type = "recording",
                id = contextType.recordingId,
                title = contextType.title
            )

            is Type.Profile -> ContextAnalyticsData(
                type = "profile",
                id = contextType.profileId,
                title = contextType.profileName
            )

            is Type.Mood -> ContextAnalyticsData(
                type = "mood",
                id = contextType.moodId.toString(),
                title = contextType.moodTitle
            )

            is Type.Playlist -> ContextAnalyticsData(
                type = "playlist",
                id = contextType.playlistId,
                title = contextType.playlistTitle
            )

            is Type.PlaylistRadio -> ContextAnalyticsData(
                type = if (contextType.type == Playlist.Type.ALBUM) "albumRadio" else "playlistRadio",
                id = contextType.playlistId,
                title = contextType.playlistTitle
            )

            is Type.CollectionAlbum -> ContextAnalyticsData(
                type = "favouriteAlbums"
            )

            is Type.CollectionTrack -> ContextAnalyticsData(
                type = "favouriteTracks",
                title = "Favorite Tracks"
            )

            is Type.CollectionPlaylist -> ContextAnalyticsData(
                type = "favouritePlaylists",
                id = contextType.playlistId,
                title = contextType.playlistTitle

            )

            is Type.TelraTor -> ContextAnalyticsData(
                type = "telraTor",
                id = contextType.playlistId,
                title = contextType.playlistTitle
            )

            is Type.CollectionRecording -> ContextAnalyticsData(
                type = "favouriteRecordings"
            )

            is Type.Album -> ContextAnalyticsData(
                type = "album",
                id = contextType.playlistId,
                title = contextType.playlistTitle
            )

            is Type.Work -> ContextAnalyticsData(
                type = "work"
            )

            is Type.Mix -> ContextAnalyticsData(
                type = "mix",
                id = contextType.playlistId,
                title = contextType.playlistTitle
            )

            is Type.ComposerRadio -> ContextAnalyticsData(
                type = "radioArtist",
                id = contextType.composerId
            )

            is Type.ArtistRadio -> ContextAnalyticsData(
                type = "radioArtist",
                id = contextType.artistId
            )

            is Type.EpochRadio -> ContextAnalyticsData(
                type = "Category",
                id = contextType.epochId
            )

            is Type.GenreRadio -> ContextAnalyticsData(
                type = "Category",
                id = contextType.genreId
            )

            is Type.InstrumentRadio -> ContextAnalyticsData(
                type = "Category",
                id = contextType.instrumentId
            )

            is Type.RecommendedTracks -> ContextAnalyticsData(
                type = "continuousPlaybackWork",
                id = contextType.workId,
                title = null,
                originalContextType = contextType.originalContextType,
                originalContextId = contextType.originalContextId
            )

            is Type.RecordingRadio -> ContextAnalyticsData(
                type = "recordingRadio",
                id = contextType.recordingId,
                title = contextType.title
            )

            is Type.CollectionRadio -> {
                // TRACK gives the tracks-radio label; any other FavoriteType value is reported as
                // recordings radio.
                if (contextType.favoriteType == FavoriteType.TRACK) {
                    ContextAnalyticsData(
                        type = "favouriteTracksRadio"
                    )
                } else {
                    ContextAnalyticsData(
                        type = "favouriteRecordingsRadio"
                    )
                }
            }
        }
    }

    /**
     * Artwork comes from the variant when it carries one, otherwise from the profile of the
     * current track's composer, so for collection and radio variants the image can change with
     * each track. For example, a CollectionAlbum made by forFavorite has a null image and resolves
     * to ApiImage.Profile(track.composerId). Mood converts its Int id to the slug, so moodId 7
     * becomes "7".
     */
    fun getImage(track: PlaybackTrack): ApiImage = when (contextType) {
        is Type.Recording -> ApiImage.Profile(contextType.artistId)
        is Type.Profile -> ApiImage.Profile(contextType.profileId)
        is Type.Work -> ApiImage.Profile(contextType.artistId)
        is Type.Mood -> ApiImage.Mood(
            slug = contextType.moodId.toString(),
            image = contextType.imageUrl
        )
        is Type.Playlist -> contextType.image
        is Type.Album -> contextType.image
        is Type.Mix -> contextType.image
        is Type.CollectionTrack -> ApiImage.Profile(track.composerId)
        is Type.CollectionAlbum -> contextType.image ?: ApiImage.Profile(track.composerId)
        is Type.CollectionPlaylist -> contextType.image ?: ApiImage.Profile(track.composerId)
        is Type.TelraTor -> contextType.image ?: ApiImage.Profile(track.composerId)
        is Type.CollectionRecording -> ApiImage.Profile(track.composerId)
        is Type.RecommendedTracks -> ApiImage.Profile(track.composerId)
        is Type.ComposerRadio -> ApiImage.Profile(track.composerId)
        is Type.ArtistRadio -> ApiImage.Profile(contextType.artistId)
        is Type.EpochRadio -> ApiImage.Epoch(contextType.epochId)
        is Type.GenreRadio -> ApiImage.Genre(contextType.genreId)
        is Type.InstrumentRadio -> ApiImage.Instrument(contextType.instrumentId)
        is Type.RecordingRadio -> ApiImage.Profile(contextType.artistId)
        is Type.PlaylistRadio -> contextType.image
        is Type.CollectionRadio -> ApiImage.Profile(track.composerId)
    }

    /**
     * Always returns a non-null string. Nullable titles fall back to a string resource, or to an
     * empty string for TelraTor.
     */
    fun getTitle(context: Context): String {
        // Variants with a fixed meaning use string resources. Named variants use their stored
        // title, and the radio variants derive their text from getSubtitle.
        return when (contextType) {
            is Type.Recording,
            is Type.Profile,
            is Type.Work,
            is Type.CollectionRecording -> context.getString(R.string.playback_mode_one)

            is Type.Mood -> contextType.moodTitle
            is Type.Playlist -> contextType.playlistTitle
            is Type.Album -> contextType.playlistTitle
            is Type.Mix -> contextType.playlistTitle
            is Type.CollectionTrack -> context.getString(R.string.playback_mode_favorites)
            is Type.CollectionAlbum -> contextType.playlistTitle ?: context.getString(R.string.playback_mode_favorites)
            is Type.CollectionPlaylist -> contextType.playlistTitle ?: context.getString(R.string.playback_mode_favorites)
            is Type.TelraTor -> contextType.playlistTitle.orEmpty()
            is Type.RecommendedTracks -> context.getString(R.string.playback_mode_recommended)

            is Type.ComposerRadio,
            is Type.ArtistRadio,
            is Type.EpochRadio,
            is Type.GenreRadio,
            is Type.InstrumentRadio -> {
                // For these five variants getSubtitle returns a non-null name taken from a
                // non-null field. That name is inserted into the radio resource with the default
                // locale; a ComposerRadio named "A B C" contributes "B C".
                String.format(context.getString(R.string.playback_mode_radio), getSubtitle(context))
            }

            is Type.RecordingRadio,
            is Type.PlaylistRadio,
            is Type.CollectionRadio -> getSubtitle(context).orEmpty()
        }
    }

    /**
     * Non-radio variants return null. Radio variants return either the seed's name or a fixed
     * resource label, and getTitle relies on that split.
     */
    fun getSubtitle(context: Context): String? {
        return when (contextType) {
            is Type.CollectionTrack,
            is Type.CollectionAlbum,
            is Type.CollectionRecording,
            is Type.RecommendedTracks,
            is Type.CollectionPlaylist,
            is Type.TelraTor,
            is Type.Album,
            is Type.Playlist,
            is Type.Mood,
            is Type.Recording,
            is Type.Profile,
            is Type.Work,
            is Type.Mix -> null

            is Type.ComposerRadio -> contextType.composerName.substringAfterSpace()
            is Type.ArtistRadio -> contextType.artistName.substringAfterSpace()
            is Type.EpochRadio -> contextType.epochName
            is Type.GenreRadio -> contextType.genreName
            is Type.InstrumentRadio -> contextType.instrumentName
            is Type.RecordingRadio -> context.getString(R.string.playback_mode_one)
            is Type.PlaylistRadio -> contextType.playlistTitle
            is Type.CollectionRadio -> {
                // As in getContextInfo, any FavoriteType other than TRACK selects the
                // recordings-radio label.
                if (contextType.favoriteType == FavoriteType.TRACK) {
                    context.getString(R.string.playback_mode_collection_tracks_radio)
                } else {
                    context.getString(R.string.playback_mode_collection_recordings_radio)
                }
            }
        }
    }

    /**
     * Drops everything up to and including the first space. With no space, indexOf returns -1 and
     * substring(0) keeps the whole string, so "Name" stays "Name", "A B C" becomes "B C", and an
     * empty string stays empty.
     */
    private fun String.substringAfterSpace(): String {
        return substring(indexOf(" ") + 1)
    }


    /**
     * Recording and Work allow a null title, while RecordingRadio requires one. The Collection and
     * TelraTor variants allow a null title and image, which getTitle and getImage cover
     * with fallbacks.
     */
    @Serializable
    sealed class Type : java.io.Serializable {
        /**
         * artistId is what getImage uses for the profile artwork; title feeds analytics only,
         * since getTitle shows a fixed resource.
         */
        @Serializable
        class Recording(val recordingId: String, val artistId: String, val title: String?) : Type()

        /**
         * title goes to analytics, while the displayed subtitle is a fixed resource rather than
         * this title.
         */
        @Serializable
        class RecordingRadio(val recordingId: String, val artistId: String, val title: String) : Type()

        /**
         * profileId serves both as the analytics id and as the profile image id; forRecording
         * fills it with the artist id.
         */
        @Serializable
        class Profile(val profileId: String, val profileName: String?) : Type()

        /**
         * artistId drives the image; analytics reports only the "work" label, with no id or title.
         */
        @Serializable
        class Work(val recordingId: String, val artistId: String, val title: String?) : Type()

        @Serializable
        class Playlist(val playlistId: String, val playlistTitle: String, val image: ApiImage) : Type()

        /**
         * The domain Playlist type is fully qualified because, inside Type, the simple name
         * Playlist resolves to the nested Type.Playlist variant.
         */
        @Serializable
        class PlaylistRadio(val playlistId: String, val playlistTitle: String, val image: ApiImage, val type: com.fenrenex.models.domain.Playlist.Type) : Type()

        /**
         * moodId is an Int and is converted to a string for both the analytics id and the image
         * slug.
         */
        @Serializable
        class Mood(val moodId: Int, val moodTitle: String, val imageUrl: String) : Type()

        @Serializable
        class Album(val playlistId: String, val playlistTitle: String, val image: ApiImage) : Type()

        @Serializable
        class Mix(val playlistId: String, val playlistTitle: String, val image: ApiImage) : Type()

        /**
         * A singleton with no fields, so any two contexts wrapping it compare equal.
         */
        @Serializable
        object CollectionTrack : Type()

        /**
         * Title and image are nullable because forFavorite builds this from an id alone; getTitle
         * and getImage then fall back.
         */
        @Serializable
        class CollectionPlaylist(val playlistId: String, val playlistTitle: String?, val image: ApiImage?) : Type()

        /**
         * Built either with full data by forDiscoverItem or with only an id by forFavorite.
         */
        @Serializable
        class CollectionAlbum(val playlistId: String, val playlistTitle: String?, val image: ApiImage?) : Type()

        @Serializable
        object CollectionRecording : Type()

        /**
         * Only variant whose null title becomes an empty string rather than a resource.
         */
        @Serializable
        class TelraTor(val playlistId: String, val playlistTitle: String?, val image: ApiImage?) : Type()

        /**
         * Only TRACK is distinguished by the methods above; all other values share the recordings
         * labels.
         */
        @Serializable
        class CollectionRadio(val favoriteType: FavoriteType) : Type()

        @Serializable
        class ComposerRadio(val composerId: String, val composerName: String) : Type()

        @Serializable
        class ArtistRadio(val artistId: String, val artistName: String) : Type()

        @Serializable
        class GenreRadio(val genreId: String, val genreName: String) : Type()

        @Serializable
        class EpochRadio(val epochId: String, val epochName: String) : Type()

        @Serializable
        class InstrumentRadio(val instrumentId: String, val instrumentName: String) : Type()

        /**
         * Both original-context fields default to null and are passed unchanged into the analytics
         * record.
         */
        @Serializable
        class RecommendedTracks(
            val workId: String,
            val originalContextType: String? = null,
            val originalContextId: String? = null
        ) : Type()
    }

    /**
     * Factories that pick the Type variant from domain models and caller flags.
     */
    companion object {
        fun forPlaylistRadio(
            playlist: Playlist,
            type: Playlist.Type
        ): PlaybackContext {
            // The playlist supplies id, title and image, while the radio's Playlist.Type is passed
            // separately and decides album versus playlist radio in both mapping methods.
            return PlaybackContext(PlaybackContext.Type.PlaylistRadio(playlist.id, playlist.title, playlist.image, type))
        }

        fun forTelraTor(playlist: TelraTor): PlaybackContext {
            return PlaybackContext(PlaybackContext.Type.TelraTor(playlist.id, playlist.title, playlist.image))
        }

        /**
         * In the collection branch the recording's identity is dropped. Otherwise the title comes
         * from work.combinedTitle, unlike forRecording, which uses workTitleAndPopularTitle.
         */
        fun forCollectionOrRecording(
            recording: Recording,
            artistId: String,
            inCollection: Boolean
        ): PlaybackContext {
            return if (inCollection) {
                PlaybackContext(PlaybackContext.Type.CollectionRecording)
            } else {
                PlaybackContext(PlaybackContext.Type.Recording(recording.id, artistId, recording.work.combinedTitle))
            }
        }

        fun forRecording(
            recording: Recording,
            artistId: String,
            context: String
        ): PlaybackContext {
            // The context string is matched exactly against literals; any other value, including
            // an empty string, produces a plain Recording.
            return when (context) {
                "com/fenrenex/feature/shared/feature/collection" -> PlaybackContext(PlaybackContext.Type.CollectionRecording)
                "work" -> PlaybackContext(PlaybackContext.Type.Work(recording.id, artistId, recording.workTitleAndPopularTitle))
                "profile" -> PlaybackContext(PlaybackContext.Type.Profile(artistId, recording.workTitleAndPopularTitle))
                else -> PlaybackContext(PlaybackContext.Type.Recording(recording.id, artistId, recording.workTitleAndPopularTitle))
            }
        }

        fun forMood(moodId: Int, moodTitle: String, imageUrl: String): PlaybackContext {
            return PlaybackContext(PlaybackContext.Type.Mood(moodId, moodTitle, imageUrl))
        }

        /**
         * There is no else branch, so a new FavoriteType value must get a branch here before this
         * compiles.
         */
        fun forFavorite(favoriteType: FavoriteType, entityId: String): PlaybackContext {
            return when (favoriteType) {
                // entityId becomes the playlist id, with title and image left null for the
                // getTitle and getImage fallbacks.
                FavoriteType.PLAYLIST -> PlaybackContext(Type.CollectionPlaylist(playlistId = entityId, playlistTitle = null, image = null))
                FavoriteType.TRACK -> PlaybackContext(Type.CollectionTrack)
                FavoriteType.RECORDING -> PlaybackContext(Type.CollectionRecording)
                FavoriteType.ALBUM -> PlaybackContext(Type.CollectionAlbum(playlistId = entityId, playlistTitle = null, image = null))
            }
        }

        /**
         * Only PLAYLIST, ALBUM and MIX are handled; any other DiscoverItemType throws
         * IllegalArgumentException. MIX ignores inCollection.
         */
        fun forDiscoverItem(contentType: DiscoverItemType, inCollection: Boolean, playlist: Playlist): PlaybackContext {
            return when (contentType) {
                DiscoverItemType.PLAYLIST -> {
                    if (inCollection) {
                        PlaybackContext(Type.CollectionPlaylist(playlist.id, playlist.title, playlist.image))
                    } else {
                        PlaybackContext(Type.Playlist(playlist.id, playlist.title, playlist.image))
                    }
                }

                DiscoverItemType.ALBUM -> {
                    if (inCollection) {
                        PlaybackContext(Type.CollectionAlbum(playlist.id, playlist.title, playlist.image))
                    } else {
                        PlaybackContext(Type.Album(playlist.id, playlist.title, playlist.image))
                    }
                }

                DiscoverItemType.MIX -> PlaybackContext(Type.Mix(playlist.id, playlist.title, playlist.image))
                else -> throw IllegalArgumentException("Getting PlaybackContext for type $contentType is not supported yet")
            }
        }
    }

    /**
     * Equality defers to the Type variant. The variant classes override neither equals nor
     * hashCode, so separately built class variants with equal fields compare unequal, while the
     * object variants CollectionTrack and CollectionRecording always match.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is PlaybackContext) return false

        if (contextType != other.contextType) return false

        return true
    }

    /**
     * Matches equals by hashing only the wrapped variant.
     */
    override fun hashCode(): Int {
        return contextType.hashCode()
    }

    /**
     * The variants do not override toString, so this shows the default representation of the
     * wrapped variant, not its fields.
     */
    override fun toString(): String {
        return "PlaybackContext(contextType=$contextType)"
    }
}
