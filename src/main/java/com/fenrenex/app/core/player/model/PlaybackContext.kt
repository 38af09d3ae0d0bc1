/*
 * Describes where playback was started from and derives from that one value what the player shows
 * or reports about it: analytics context data, the content page, the maxi player title and the
 * header image. PlaybackContext wraps a sealed Type whose subclasses carry the ids, titles and
 * images of each kind of source. Each of the four derived members is an exhaustive when over Type,
 * so a new subclass must be handled in all four before the code compiles. Companion factories map
 * domain, raw and discover models, plus flags such as visitedThroughCollection, to the matching
 * Type. Top-level string constants supply the context names written to analytics.
 */
package com.fenrenex.app.core.player.model

import com.fenrenex.app.common.presentation.views.play_button.FreemiumRadioButton
import android.content.Context
import com.fenrenex.app.R
import com.fenrenex.models.api.ApiImage
import com.fenrenex.app.common.data.model.FavoriteType
import com.fenrenex.app.common.data.model.discover.PlaylistRaw
import com.fenrenex.app.common.domain.model.Playlist
import com.fenrenex.app.common.domain.model.Recording
import com.fenrenex.app.core.analytics.model.ContextAnalyticsData
import com.fenrenex.app.core.player.ui.model.ContentPage
import com.fenrenex.app.features.discover.domain.DiscoverItemType
import com.fenrenex.app.features.telrator.domain.model.TelraTor
import com.fenrenex.app.features.telrator.domain.model.image
import java.io.Serializable

/**
 * Context names written as analytics context types. COLLECTION_CONTEXT, PROFILE_CONTEXT and
 * WORK_CONTEXT are also the strings that fromRecordingUi switches on.
 */
const val COLLECTION_CONTEXT = "collection"
const val PROFILE_CONTEXT = "profile"
const val SEARCH_CONTEXT = "search"
const val CONTEXT_ANALITICS_TYPE_MOOD = "mood"
const val RECENTLY_PLAYED_CONTEXT = "recently_played"
const val RECORDING_RADIO_CONTEXT = "recordingRadio"
const val ALBUM_RADIO_CONTEXT = "albumRadio"
const val PLAYLIST_RADIO_CONTEXT = "playlistRadio"
const val COLLECCTION_TRACKS_RADIO_CONTEXT = "favouriteTracksRadio"
const val COLLECCTION_RECORDINGS_RADIO_CONTEXT = "favouriteRecordingsRadio"
const val WORK_CONTEXT = "work"

const val FREEMIUM_RADIO_ELEMENT = "Radio"

/**
 * Maps each radio button content subtype to its analytics context name. Album radio and playlist
 * radio get different names, and the two collection variants map to the tracks radio and
 * recordings radio names. There is no else branch, so a new FreemiumRadioContent subtype will not
 * compile until it is listed here.
 */
fun getPlaybackContextOf(freemiumRadioContent: FreemiumRadioButton.FreemiumRadioContent) =
    when (freemiumRadioContent) {
        is FreemiumRadioButton.FreemiumRadioContent.FromPlaylist -> PLAYLIST_RADIO_CONTEXT
        is FreemiumRadioButton.FreemiumRadioContent.FromRecording -> RECORDING_RADIO_CONTEXT
        is FreemiumRadioButton.FreemiumRadioContent.FromAlbum -> ALBUM_RADIO_CONTEXT
        is FreemiumRadioButton.FreemiumRadioContent.FromCollectionTracks -> COLLECCTION_TRACKS_RADIO_CONTEXT
        is FreemiumRadioButton.FreemiumRadioContent.FromCollectionRecordings -> COLLECCTION_RECORDINGS_RADIO_CONTEXT
    }

/**
 * As a data class, equality compares contextType. Type subclasses are plain classes, so two
 * contexts are equal only when they share the same Type instance.
 */
data class PlaybackContext(
    val contextType: Type,
) : Serializable {

    // when tracking the context, use the passed in type + the id of the context + page title
    val contextAnalyticsData: ContextAnalyticsData
        get() {
            // Example: Type.Mood(7, "Calm", url) passes "mood", "7" and "Calm". Collection albums
            // and recordings, Work and Mix pass only a type name, with no id or title.
            return when (contextType) {
                is Type.Recording -> {
                    ContextAnalyticsData("recording", contextType.recordingId, contextType.title)
                }

                is Type.Profile -> {
                    // Uses profileId as the context id and the nullable profileName as the third
                    // argument.
                    ContextAnalyticsData(PROFILE_CONTEXT, contextType.profileId, contextType.profileName)
                }

                is Type.Mood -> {
                    ContextAnalyticsData(CONTEXT_ANALITICS_TYPE_MOOD, contextType.moodId.toString(), contextType.moodTitle)
                }

                is Type.Playlist -> {
                    ContextAnalyticsData("playlist", contextType.playlistId, contextType.playlistTitle)
                }

                is Type.PlaylistRadio -> {
                    // Album radio and playlist radio are tracked under different context names
                    val radioType = if (contextType.type == Playlist.Type.ALBUM) {
                        ALBUM_RADIO_CONTEXT
                    } else {
                        PLAYLIST_RADIO_CONTEXT
                    }
                    // Example: a PlaylistRadio with type ALBUM and id "p1" reports albumRadio with
                    // "p1". Any other Playlist.Type reports playlistRadio with "p1".
                    ContextAnalyticsData(radioType, contextType.playlistId, contextType.playlistTitle)
                }

                is Type.CollectionAlbum -> {
                    ContextAnalyticsData("favouriteAlbums")
                }

                is Type.CollectionTrack -> {
                    // Collection tracks get a fixed title but no id.
                    ContextAnalyticsData("favouriteTracks", title = "Favorite Tracks")
                }

                is Type.CollectionPlaylist -> {
                    ContextAnalyticsData("favouritePlaylists", contextType.playlistId, contextType.playlistTitle)
                }

                is Type.TelraTor -> {
                    ContextAnalyticsData("telraTor", contextType.playlistId, contextType.playlistTitle)
                }

                is Type.CollectionRecording -> {
                    ContextAnalyticsData("favouriteRecordings")
                }

                is Type.Album -> {
                    ContextAnalyticsData("album", contextType.playlistId, contextType.playlistTitle)
                }

                is Type.Work -> {
                    ContextAnalyticsData(WORK_CONTEXT)
                }

                is Type.Mix -> {
                    ContextAnalyticsData("mix")
                }

                is Type.ProfileRadio -> {
                    // Reports the composer id with no title.
                    ContextAnalyticsData("radioArtist", contextType.composerId)
                }

                is Type.RecommendedTracks -> {
                    // Reports the work id with a null title and forwards the context the user came
                    // from. Both of those fields default to null in Type.RecommendedTracks and are
                    // passed through unchanged.
                    ContextAnalyticsData(
                        "continuousPlaybackWork",
                        contextType.workId,
                        null,
                        contextType.originalContextType,
                        contextType.originalContextId
                    )
                }

                is Type.RecordingRadio -> {
                    ContextAnalyticsData(RECORDING_RADIO_CONTEXT, contextType.recordingId, contextType.title)
                }

                is Type.CollectionRadio -> {
                    // Any favoriteType other than TRACK is reported as recordings radio.
                    if (contextType.favoriteType == FavoriteType.TRACK) {
                        ContextAnalyticsData(COLLECCTION_TRACKS_RADIO_CONTEXT)
                    } else {
                        ContextAnalyticsData(COLLECCTION_RECORDINGS_RADIO_CONTEXT)
                    }
                }
            }
        }

    /**
     * Chooses the player's content page for this source, and several types share a page.
     * Recording, Work and Profile all map to RECORDING, and CollectionPlaylist maps to the same
     * PLAYLIST page as Playlist.
     */
    val contentPage: ContentPage
        get() {
            return when (contextType) {
                is Type.Recording, is Type.Work, is Type.Profile -> ContentPage.RECORDING
                is Type.Mood -> ContentPage.MOOD
                is Type.Playlist -> ContentPage.PLAYLIST
                is Type.Mix -> ContentPage.MIX
                is Type.Album -> ContentPage.ALBUM
                is Type.CollectionAlbum -> ContentPage.COLLECTION_ALBUMS
                is Type.CollectionTrack -> ContentPage.COLLECTION_TRACKS
                is Type.CollectionPlaylist -> ContentPage.PLAYLIST
                is Type.TelraTor -> ContentPage.PERSONAL_PLAYLIST
                is Type.CollectionRecording -> ContentPage.COLLECTION_RECORDINGS
                is Type.RecommendedTracks -> ContentPage.RECOMMENDED_TRACKS
                is Type.ProfileRadio -> ContentPage.PROFILE_RADIO
                is Type.RecordingRadio -> ContentPage.RECORDING_RADIO
                is Type.PlaylistRadio -> {
                    // Uses the same ALBUM test as contextAnalyticsData, so album radio's page and
                    // its analytics name are chosen together.
                    if (contextType.type == Playlist.Type.ALBUM) {
                        ContentPage.ALBUM_RADIO
                    } else {
                        ContentPage.PLAYLIST_RADIO
                    }
                }
                is Type.CollectionRadio -> ContentPage.COLLECTION_TRACKS_RADIO
            }
        }

    /**
     * TelraTor with a null title resolves to an empty string rather than a fallback
     * resource.
     */
    fun resolveTitle(context: Context): String {
        // Recording-like sources, collection tracks and recommended tracks show fixed resource
        // strings, so their title fields are not read here. Playlist-like types show their own
        // title, and the nullable collection album and playlist titles fall back to the collection
        // string.
        return when (contextType) {
            is Type.Recording -> context.getString(R.string.maxiplayer_now_playing_recording)
            is Type.Profile -> context.getString(R.string.maxiplayer_now_playing_recording)
            is Type.Work -> context.getString(R.string.maxiplayer_now_playing_recording)
            is Type.Mood -> contextType.moodTitle
            is Type.Playlist -> contextType.playlistTitle
            is Type.Album -> contextType.playlistTitle
            is Type.Mix -> contextType.playlistTitle

            is Type.CollectionTrack -> context.getString(R.string.maxiplayer_now_playing_from_collection)
            is Type.CollectionAlbum -> {
                // fromFavoriteType builds collection albums and playlists with a null title, so
                // those contexts land on this fallback.
                contextType.playlistTitle ?: context.getString(R.string.maxiplayer_now_playing_from_collection)
            }

            is Type.CollectionPlaylist -> {
                contextType.playlistTitle ?: context.getString(R.string.maxiplayer_now_playing_from_collection)
            }

            is Type.TelraTor -> contextType.playlistTitle ?: ""

            is Type.CollectionRecording -> context.getString(R.string.maxiplayer_now_playing_recording)
            is Type.RecommendedTracks -> context.getString(R.string.recommended_for_you)
            is Type.ProfileRadio -> {
                // Example: composerName "Johann Sebastian Bach" gives lastName "Bach", which
                // String.format inserts into the resource string. A name with no space is used
                // whole, because substringAfterLast returns the input when the delimiter is
                // missing.
                val baseString = context.getString(R.string.radio_player_title)
                val lastName = contextType.composerName.substringAfterLast(" ")
                String.format(baseString, lastName)
            }

            is Type.RecordingRadio -> context.getString(R.string.maxiplayer_now_playing_recording)
            is Type.PlaylistRadio -> contextType.playlistTitle
            is Type.CollectionRadio -> {
                // RECORDING, like any other value that is not TRACK, gets the recordings radio
                // title.
                if (contextType.favoriteType == FavoriteType.TRACK) {
                    context.getString(R.string.maxi_player_collection_tracks_radio_title)
                } else {
                    context.getString(R.string.maxi_player_collection_recordings_radio_title)
                }
            }
        }
    }

    /**
     * Picks the header image. The track argument is only a fallback: it supplies the current track
     * composer's profile image for collection, recommended, profile radio and collection radio
     * sources, and whenever a nullable image is null.
     */
    fun getImage(track: PlaybackTrack): ApiImage {
        return when (contextType) {
            is Type.Recording -> ApiImage.Profile(contextType.artistId)
            is Type.Profile -> ApiImage.Profile(contextType.profileId)
            is Type.Work -> ApiImage.Profile(contextType.artistId)
            is Type.Mood -> ApiImage.Mood(contextType.moodId.toString(), contextType.imageUrl)
            is Type.Playlist -> contextType.image
            is Type.Album -> contextType.image
            is Type.Mix -> contextType.image

            is Type.CollectionTrack -> ApiImage.Profile(track.composerId)
            is Type.CollectionAlbum -> contextType.image ?: ApiImage.Profile(track.composerId)
            is Type.CollectionPlaylist -> contextType.image ?: ApiImage.Profile(track.composerId)

            is Type.TelraTor -> contextType.image ?: ApiImage.Profile(track.composerId)

            is Type.CollectionRecording -> ApiImage.Profile(track.composerId)
            is Type.RecommendedTracks -> ApiImage.Profile(track.composerId)
            is Type.ProfileRadio -> ApiImage.Profile(track.composerId)
            is Type.RecordingRadio -> ApiImage.Profile(contextType.artistId)
            is Type.PlaylistRadio -> contextType.image
            is Type.CollectionRadio -> ApiImage.Profile(track.composerId)
        }
    }

    /**
     * Nullable titles and images in these subclasses are covered by fallbacks. resolveTitle uses
     * the collection string or "" in their place, and getImage uses the current track composer's
     * profile.
     */
    sealed class Type : Serializable {
        /**
         * title is sent to analytics, but resolveTitle shows a fixed string instead.
         */
        class Recording(
            val recordingId: String,
            val artistId: String,
            val title: String?
        ) : Type()

        class Work(
            val recordingId: String,
            val artistId: String,
            val title: String?
        ) : Type()

        class Profile(
            val profileId: String,
            val profileName: String?
        ) : Type()

        /**
         * moodId is an Int and is converted with toString both for analytics and for the image.
         */
        class Mood(
            val moodId: Int,
            val moodTitle: String,
            val imageUrl: String,
        ) : Type()

        class CollectionAlbum(
            val playlistId: String,
            val playlistTitle: String?,
            val image: ApiImage?
        ) : Type()

        class CollectionPlaylist(
            val playlistId: String,
            val playlistTitle: String?,
            val image: ApiImage?
        ) : Type()

        /**
         * A null image falls back to the current track composer's profile in getImage.
         */
        class TelraTor(
            val playlistId: String,
            val playlistTitle: String?,
            val image: ApiImage?
        ) : Type()

        class CollectionRecording : Type()
        class CollectionTrack : Type()
        /**
         * TRACK selects the tracks radio analytics name and title, and any other value selects
         * recordings radio. contentPage returns COLLECTION_TRACKS_RADIO for both.
         */
        class CollectionRadio(val favoriteType: FavoriteType) : Type()

        class Playlist(
            val playlistId: String,
            val playlistTitle: String,
            val image: ApiImage
        ) : Type()

        /**
         * type is written fully qualified because, inside Type, the simple name Playlist refers to
         * the nested Type.Playlist. Its ALBUM value switches both analytics and contentPage to
         * album radio.
         */
        class PlaylistRadio(
            val playlistId: String,
            val playlistTitle: String,
            val image: ApiImage,
            val type: com.fenrenex.app.common.domain.model.Playlist.Type
        ) : Type()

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
         * Both original context fields default to null and are forwarded to analytics as they are.
         */
        class RecommendedTracks(
            val workId: String,
            val originalContextType: String? = null,
            val originalContextId: String? = null,
        ) : Type()

        /**
         * composerName is only used to build the title from its last word.
         */
        class ProfileRadio(
            val composerId: String,
            val composerName: String,
        ) : Type()

        class RecordingRadio(
            val recordingId: String,
            val artistId: String,
            val title: String
        ) : Type()
    }

    companion object {
        fun fromMood(moodId: Int, moodTitle: String, imageUrl: String) =
            PlaybackContext(Type.Mood(moodId, moodTitle, imageUrl))

        /**
         * The context string picks the type. COLLECTION_CONTEXT gives CollectionRecording, which
         * keeps no recording data. WORK_CONTEXT gives Work and PROFILE_CONTEXT gives Profile. Any
         * other string, including an unknown one, falls back to Recording.
         */
        fun fromRecordingUi(
            recording: Recording,
            artistId: String,
            context: String
        ): PlaybackContext {
            return when (context) {
                COLLECTION_CONTEXT -> PlaybackContext(Type.CollectionRecording())
                WORK_CONTEXT -> PlaybackContext(Type.Work(recording.id, artistId, recording.workTitleAndPopularTitle))
                // Profile takes artistId as its profileId and the recording's title as its
                // profileName.
                PROFILE_CONTEXT -> PlaybackContext(Type.Profile(artistId, recording.workTitleAndPopularTitle))
                else -> PlaybackContext(Type.Recording(recording.id, artistId, recording.workTitleAndPopularTitle))
            }
        }

        /**
         * Unlike fromRecordingUi, the title here comes from recording.work.combinedTitle, and the
         * only choice is between CollectionRecording and Recording.
         */
        fun fromRecordingTrack(recording: Recording, artistId: String, visitedThroughCollection: Boolean) =
            if (visitedThroughCollection) {
                PlaybackContext(Type.CollectionRecording())
            } else {
                PlaybackContext(Type.Recording(recording.id, artistId, recording.work.combinedTitle))
            }

        /**
         * PLAYLIST and ALBUM get entityId as their id but a null title and image. As a result,
         * resolveTitle falls back to the collection string and getImage falls back to the
         * composer's profile. TRACK and RECORDING ignore entityId.
         */
        fun fromFavoriteType(favoriteType: FavoriteType, entityId: String): PlaybackContext {
            return when (favoriteType) {
                FavoriteType.TRACK -> PlaybackContext(Type.CollectionTrack())
                FavoriteType.RECORDING -> PlaybackContext(Type.CollectionRecording())
                FavoriteType.PLAYLIST -> PlaybackContext(
                    Type.CollectionPlaylist(
                        playlistId = entityId,
                        playlistTitle = null,
                        image = null,
                    )
                )
                FavoriteType.ALBUM -> PlaybackContext(
                    Type.CollectionAlbum(
                        playlistId = entityId,
                        playlistTitle = null,
                        image = null,
                    )
                )
            }
        }

        /**
         * Only PLAYLIST, ALBUM and MIX are supported. Any other DiscoverItemType throws
         * IllegalArgumentException, which propagates out of PlaybackData.fromPlaylist for raw
         * playlists.
         */
        fun fromDiscoverPlaylist(
            playlist: PlaylistRaw,
            discoverItemType: DiscoverItemType,
        ): PlaybackContext {
            return when (discoverItemType) {
                DiscoverItemType.PLAYLIST -> PlaybackContext(
                    Type.Playlist(
                        playlistId = playlist.id,
                        playlistTitle = playlist.title,
                        image = playlist.image,
                    )
                )
                DiscoverItemType.ALBUM -> PlaybackContext(
                    Type.Album(
                        playlistId = playlist.id,
                        playlistTitle = playlist.title,
                        image = playlist.image,
                    )
                )
                DiscoverItemType.MIX -> PlaybackContext(
                    Type.Mix(
                        playlistId = playlist.id,
                        playlistTitle = playlist.title,
                        image = playlist.image,
                    )
                )
                else -> throw IllegalArgumentException("Getting context type for type $discoverItemType is not supported yet ")
            }
        }

        /**
         * type comes from the caller rather than from the playlist. It later decides between album
         * radio and playlist radio in both analytics and contentPage.
         */
        fun fromPlaylistRadio(
            playlist: Playlist,
            type: Playlist.Type,
        ): PlaybackContext {
            return PlaybackContext(
                Type.PlaylistRadio(
                    playlistId = playlist.id,
                    playlistTitle = playlist.title,
                    image = playlist.getImage(),
                    type = type
                )
            )
        }

        /**
         * Title and image go in unchanged. If either is null, it takes the "" title fallback or
         * the composer image fallback.
         */
        fun fromTelraTor(
            playlist: TelraTor,
        ): PlaybackContext {
            return PlaybackContext(
                Type.TelraTor(
                    playlistId = playlist.id,
                    playlistTitle = playlist.title,
                    image = playlist.image
                )
            )
        }

        /**
         * ALBUM and PLAYLIST follow visitedThroughCollection by choosing the Collection variant,
         * which still keeps the title and image. MIX ignores the flag, and any other type throws
         * IllegalArgumentException.
         */
        fun fromDiscoverItemType(
            contentType: DiscoverItemType,
            visitedThroughCollection: Boolean,
            playlist: Playlist,
        ): PlaybackContext {
            return when (contentType) {
                DiscoverItemType.ALBUM -> {
                    if (visitedThroughCollection) {
                        PlaybackContext(
                            Type.CollectionAlbum(
                                playlistId = playlist.id,
                                playlistTitle = playlist.title,
                                image = playlist.getImage()
                            )
                        )
                    } else {
                        PlaybackContext(
                            Type.Album(
                                playlistId = playlist.id,
                                playlistTitle = playlist.title,
                                image = playlist.getImage()
                            )
                        )
                    }
                }
                DiscoverItemType.PLAYLIST -> {
                    if (visitedThroughCollection) {
                        PlaybackContext(
                            Type.CollectionPlaylist(
                                playlistId = playlist.id,
                                playlistTitle = playlist.title,
                                image = playlist.getImage()
                            )
                        )
                    } else {
                        PlaybackContext(
                            Type.Playlist(
                                playlistId = playlist.id,
                                playlistTitle = playlist.title,
                                image = playlist.getImage()
                            )
                        )
                    }
                }
                DiscoverItemType.MIX -> {
                    PlaybackContext(
                        Type.Mix(
                            playlistId = playlist.id,
                            playlistTitle = playlist.title,
                            image = playlist.getImage()
                        )
                    )
                }
                else -> throw IllegalArgumentException("Getting PlaybackContext for type $contentType is not supported yet")
            }
        }
    }
}
