/*
 * Persists a set of feature flags in a SharedPreferences file, one key per field, and rebuilds
 * them on demand. load reads every key, filling gaps from DefaultFeatureFlags, and reports Found
 * or NotFound depending on whether save has ever run against this store. save writes all fields
 * plus a marker key in one edit, then pushes the flags into a BehaviorSubject that getFlags
 * exposes, so observers see only values passed through save. The audio quality list is kept as a
 * comma-joined string through AudioQualityConverter.
 */
package com.fenrenex.app.common.data.featureflags.data

import android.content.SharedPreferences
import androidx.core.content.edit
import io.reactivex.Observable
import io.reactivex.subjects.BehaviorSubject
import javax.inject.Inject
import javax.inject.Named
import javax.inject.Singleton

class FeatureFlagsDataSourceImpl @Inject constructor(
    @Named("FeatureFlagsPrefs") private val prefs: SharedPreferences,
    private val audioQualityConverter: AudioQualityConverter,
    private val defaults: DefaultFeatureFlags
) : FeatureFlagsDataSource {

    /**
     * Holds the latest flags given to save and replays them to each new subscriber; load never
     * feeds it, so it stays silent until the first save on this instance.
     */
    private val _flags = BehaviorSubject.create<FeatureFlags>()
    override fun getFlags(): Observable<FeatureFlags> = _flags

    /**
     * Each field is read on its own, so a store holding only some keys still yields a complete
     * FeatureFlags.
     */
    override fun load(): GetFeatureFlagsResult {
        // Defaults are supplied for fields that have not been stored yet
        val isFullCatalogueOn = prefs.getBoolean(KEY_IS_FULL_CATALOGUE_ON, defaults.isFullCatalogueOn)
        val isStreamingToAllExternalPlayersOn =
            prefs.getBoolean(KEY_IS_STREAMING_TO_EXTERNAL_PLAYERS_ON, defaults.isStreamingToAllExternalPlayersOn)
        // Stored as text such as "1,2"; a missing key and an empty string both end up as the empty
        // string here and fall through to the defaults.
        val audioQualityValue = prefs.getString(KEY_AUDIO_QUALITY, "").orEmpty()
        val audioQuality = getAudioQuality(audioQualityValue)
        val isAllowPlaybackSkipOn = prefs.getBoolean(KEY_IS_ALLOW_PLAYBACK_SKIP_ON, defaults.isAllowPlaybackSkipOn)
        val isChangePlaybackPositionOn =
            prefs.getBoolean(KEY_IS_CHANGE_PLAYBACK_POSITION_ON, defaults.isChangePlaybackPositionOn)
        val isPlayIndividualTracksOn =
            prefs.getBoolean(KEY_IS_PLAY_INDIVIDUAL_TRACKS_ON, defaults.isPlayIndividualTracksOn)
        val intervals = prefs.getInt(KEY_INTERVALS_BETWEEN_INTERMISSION, defaults.intervalsBetweenIntermission)
        val isOfflineListeningOn = prefs.getBoolean(KEY_IS_OFFLINE_LISTENING_ON, defaults.isOfflineListeningOn)
        val isUserPlaylistsOn = prefs.getBoolean(KEY_IS_USER_PLAYLISTS_ON, defaults.isUserPlaylistsOn)
        // The access limit is persisted as an Int and mapped back through toCollectionAccess; the
        // default takes the same Int round trip.
        val access = prefs.getInt(KEY_COLLECTION_ACCESS_LIMIT, defaults.collectionFlags.collectionAccessLimit.toInt())
        val isPlaylistsPlayAll = prefs.getBoolean(
            KEY_ALLOW_COLLECTION_PLAYLISTS_PLAYALL, defaults.collectionFlags.showPlaylistsPlayAll
        )
        val isAlbumsPlayAll = prefs.getBoolean(
            KEY_ALLOW_COLLECTION_ALBUMS_PLAYALL, defaults.collectionFlags.showAlbumsPlayAll
        )
        val collectionFlags =
            CollectionFlags(access.toCollectionAccess(), isPlaylistsPlayAll, isAlbumsPlayAll)
        val isLosslessAsGift = prefs.getBoolean(KEY_IS_LOSSLESS_AS_GIFT, defaults.isLosslessAsGift)

        val savedFlags = FeatureFlags(
            isFullCatalogueOn,
            isStreamingToAllExternalPlayersOn,
            audioQuality,
            isAllowPlaybackSkipOn,
            isChangePlaybackPositionOn,
            isPlayIndividualTracksOn,
            intervals,
            isOfflineListeningOn,
            isUserPlaylistsOn,
            collectionFlags,
            isLosslessAsGift
        )
        // Only save writes the marker key, so a fresh store yields NotFound; both results carry
        // the assembled flags, defaults included, so callers can use them either way.
        return if (prefs.getBoolean(KEY_HAS_FLAGS_BEEN_EVER_SAVED, false)) {
            GetFeatureFlagsResult.Found(savedFlags)
        } else {
            GetFeatureFlagsResult.NotFound(savedFlags)
        }
    }

    /**
     * Example: "1,2" becomes [1, 2]. Saving an empty list writes "", which reads back as
     * defaults.audioQuality rather than as the empty list. A piece that is not an integer makes
     * toInt throw NumberFormatException out of load.
     */
    private fun getAudioQuality(audioQualityValue: String) = if (audioQualityValue.isNotEmpty()) {
        audioQualityConverter.convertToList(audioQualityValue)
    } else {
        defaults.audioQuality // fall back to the defaults if nothing is stored
    }

    /**
     * All writes share one edit block, so the marker and the fields are stored together; the
     * core-ktx edit extension applies by default, updating the in-memory values at once and the
     * disk later.
     */
    override fun save(flags: FeatureFlags) {
        prefs.edit {
            putBoolean(KEY_HAS_FLAGS_BEEN_EVER_SAVED, true)
            putBoolean(KEY_IS_FULL_CATALOGUE_ON, flags.isFullCatalogueOn)
            putBoolean(KEY_IS_STREAMING_TO_EXTERNAL_PLAYERS_ON, flags.isStreamingToAllExternalPlayersOn)
            putString(KEY_AUDIO_QUALITY, audioQualityConverter.convertToString(flags.audioQuality))
            putBoolean(KEY_IS_ALLOW_PLAYBACK_SKIP_ON, flags.isAllowPlaybackSkipOn)
            putBoolean(KEY_IS_CHANGE_PLAYBACK_POSITION_ON, flags.isChangePlaybackPositionOn)
            putBoolean(KEY_IS_PLAY_INDIVIDUAL_TRACKS_ON, flags.isPlayIndividualTracksOn)
            putInt(KEY_INTERVALS_BETWEEN_INTERMISSION, flags.intervalsBetweenIntermission)
            putBoolean(KEY_IS_OFFLINE_LISTENING_ON, flags.isOfflineListeningOn)
            putInt(KEY_COLLECTION_ACCESS_LIMIT, flags.collectionFlags.collectionAccessLimit.toInt())
            putBoolean(KEY_ALLOW_COLLECTION_PLAYLISTS_PLAYALL, flags.collectionFlags.showPlaylistsPlayAll)
            putBoolean(KEY_ALLOW_COLLECTION_ALBUMS_PLAYALL, flags.collectionFlags.showAlbumsPlayAll)
            putBoolean(KEY_IS_USER_PLAYLISTS_ON, flags.isUserPlaylistsOn)
            putBoolean(KEY_IS_LOSSLESS_AS_GIFT, flags.isLosslessAsGift)
        }
        // Emitted after the edit, so a subscriber that reacts by calling load reads the new
        // values.
        _flags.onNext(flags)
    }

    @Singleton
    class AudioQualityConverter @Inject constructor() {
        fun convertToString(list: List<Int>) = list.joinToString(",")
        fun convertToList(string: String) = string.split(",").map { it.toInt() }
    }

    /**
     * Fallback values that load uses for any key absent from the store.
     */
    data class DefaultFeatureFlags(
        val isFullCatalogueOn: Boolean = true,
        val isStreamingToAllExternalPlayersOn: Boolean = true,
        val audioQuality: List<Int> = emptyList(),
        val isAllowPlaybackSkipOn: Boolean = true,
        val isChangePlaybackPositionOn: Boolean = true,
        val isPlayIndividualTracksOn: Boolean = true,
        val intervalsBetweenIntermission: Int = 0,
        val isOfflineListeningOn: Boolean = true,
        val isUserCollectionsOn: Boolean = true,
        val isUserPlaylistsOn: Boolean = true,
        val collectionFlags: CollectionFlags = CollectionFlags(CollectionAccess.NoLimit, true, true),
        val isLosslessAsGift: Boolean = false
    )

    /**
     * Preference key names; renaming one leaves earlier stored values unreachable, and load then
     * returns the default for that field.
     */
    companion object {
        private const val KEY_HAS_FLAGS_BEEN_EVER_SAVED = "hasFlagsBeenEverSaved"
        private const val KEY_IS_FULL_CATALOGUE_ON = "isFullCatalogueOn"
        private const val KEY_IS_STREAMING_TO_EXTERNAL_PLAYERS_ON = "isStreamingToAllExternalPlayersOn"
        private const val KEY_AUDIO_QUALITY = "audioQuality"
        private const val KEY_IS_ALLOW_PLAYBACK_SKIP_ON = "isAllowPlaybackSkipOn"
        private const val KEY_IS_CHANGE_PLAYBACK_POSITION_ON = "isChangePlaybackPositionOn"
        private const val KEY_IS_PLAY_INDIVIDUAL_TRACKS_ON = "isPlayIndividualTracksOn"
        private const val KEY_INTERVALS_BETWEEN_INTERMISSION = "intervalsBetweenIntermission"
        private const val KEY_IS_OFFLINE_LISTENING_ON = "isOfflineListeningOn"
        private const val KEY_COLLECTION_ACCESS_LIMIT = "collectionAccessLimit"
        private const val KEY_ALLOW_COLLECTION_PLAYLISTS_PLAYALL = "allowCollectionPlaylistPlayAll"
        private const val KEY_ALLOW_COLLECTION_ALBUMS_PLAYALL = "allowCollectionAlbumsPlayAll"
        private const val KEY_IS_USER_PLAYLISTS_ON = "isUserPlaylistsOn"
        private const val KEY_IS_LOSSLESS_AS_GIFT = "isLosslessAsGift"
    }
}
