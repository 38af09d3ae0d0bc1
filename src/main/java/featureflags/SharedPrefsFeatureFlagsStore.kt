package featureflags

import android.content.SharedPreferences
import app.features.AccessLimit
import app.features.CollectionAccessLimit
import app.features.CollectionFlags
import app.features.FeatureFlags
import io.reactivex.Observable
import io.reactivex.subjects.BehaviorSubject

class SharedPrefsFeatureFlagsStore(
    private val prefs: SharedPreferences,
    private val audioQualityConverter: AudioQualityConverter,
    private val defaults: DefaultFeatureFlags
) : FeatureFlagsStore {

    private val flagsSubject = BehaviorSubject.create<FeatureFlags>()
    private val flagsObservable = flagsSubject

    class AudioQualityConverter {

        /**
         * Each comma-separated piece must be an integer, or toInt throws; "" yields no list here,
         * so callers must check for it first.
         */
        fun parse(string: String) =
            string
                .split(",")
                .map { it.toInt() }

        /**
         * Inverse of parse: listOf(1, 2) becomes "1,2", and an empty list becomes "".
         */
        fun format(list: List<Int>): String =
            list.joinToString(",")
    }

    /**
     * Values used for any key that has not been written yet. They apply until the first saveFlags.
     */
    data class DefaultFeatureFlags(
        val isFullCatalogueOn: Boolean = true,
        val isStreamingToAllExternalPlayersOn: Boolean = true,
        val audioQuality: List<Int> = listOf(),
        val isAllowPlaybackSkipOn: Boolean = true,
        val isChangePlaybackPositionOn: Boolean = true,
        val isPlayIndividualTracksOn: Boolean = true,
        val intervalsBetweenIntermission: Int = 0,
        val isOfflineListeningOn: Boolean = true,
        val isUserCollectionsOn: Boolean = true,
        val isUserPlaylistsOn: Boolean = true,
        val collectionFlags: CollectionFlags = CollectionFlags(
            collectionAccessLimit = CollectionAccessLimit.Unlimited,
            showPlaylistsPlayAll = true,
            showAlbumsPlayAll = true
        ),
        val isLosslessAsGift: Boolean = false
    )

    /**
     * A saved empty list is stored as "", so it reads back as defaults.audioQuality rather than as
     * an empty list.
     */
    private fun parseAudioQualities(string: String): List<Int> =
        if (string.isNotEmpty()) {
            audioQualityConverter.parse(string)
        } else {
            defaults.audioQuality
        }

    override fun loadFlags(): FlagsResult {
        val flags = FeatureFlags(
            isFullCatalogueAllowed = prefs.getBoolean(IS_FULL_CATALOGUE_KEY, defaults.isFullCatalogueOn),
            isStreamingToAllExternalPlayersAllowed = prefs.getBoolean(IS_STREAMING_TO_ALL_EXTERNAL_PLAYERS_KEY, defaults.isStreamingToAllExternalPlayersOn),
            audioQuality = parseAudioQualities(prefs.getString(AUDIO_QUALITY_KEY, "") ?: ""),
            isAllowPlaybackSkipOn = prefs.getBoolean(IS_ALLOW_PLAYBACK_SKIP_KEY, defaults.isAllowPlaybackSkipOn),
            isChangePlaybackPositionOn = prefs.getBoolean(IS_CHANGE_PLAYBACK_POSITION_KEY, defaults.isChangePlaybackPositionOn),
            isPlayIndividualTracksOn = prefs.getBoolean(IS_PLAY_INDIVIDUAL_TRACKS_KEY, defaults.isPlayIndividualTracksOn),
            intervalsBetweenIntermission = prefs.getInt(INTERVALS_BETWEEN_INTERMISSION_KEY, defaults.intervalsBetweenIntermission),
            isOfflineListeningOn = prefs.getBoolean(IS_OFFLINE_LISTENING_KEY, defaults.isOfflineListeningOn),
            collectionFlags = CollectionFlags(
                collectionAccessLimit = AccessLimit(prefs.getInt(COLLECTION_ACCESS_LIMIT_KEY, defaults.collectionFlags.collectionAccessLimit.limitOrMinusOne)),
                showPlaylistsPlayAll = prefs.getBoolean(IS_COLLECTION_PLAYLIST_PLAY_ALL_ON, defaults.collectionFlags.showPlaylistsPlayAll),
                showAlbumsPlayAll = prefs.getBoolean(IS_COLLECTION_ALBUM_PLAY_ALL_ON, defaults.collectionFlags.showAlbumsPlayAll)
            ),
            isUserPlaylistsOn = prefs.getBoolean(IS_USER_PLAYLISTS_ON, defaults.isUserPlaylistsOn),
            isLosslessAsGift = prefs.getBoolean(IS_LOSSLESS_AS_GIFT, defaults.isLosslessAsGift)
        )

        // This marker is written only by saveFlags. Until then every value above comes from the
        // defaults.
        val hasFlagsBeenEverSaved = prefs.getBoolean(HAS_FLAGS_BEEN_EVER_SAVED, false)

        return if (hasFlagsBeenEverSaved) FlagsResult.SavedFlagsResult(flags) else FlagsResult.DefaultFlagsResult(flags)
    }

    /**
     * All keys, including the saved marker, go in one edit. apply() makes them visible together,
     * so a reader never sees a partial set.
     */
    override fun saveFlags(flags: FeatureFlags) {
        with(prefs.edit()) {
            putBoolean(HAS_FLAGS_BEEN_EVER_SAVED, true)
            putBoolean(IS_FULL_CATALOGUE_KEY, flags.isFullCatalogueAllowed)
            putBoolean(IS_STREAMING_TO_ALL_EXTERNAL_PLAYERS_KEY, flags.isStreamingToAllExternalPlayersAllowed)
            putString(AUDIO_QUALITY_KEY, audioQualityConverter.format(flags.audioQuality))
            putBoolean(IS_ALLOW_PLAYBACK_SKIP_KEY, flags.isAllowPlaybackSkipOn)
            putBoolean(IS_CHANGE_PLAYBACK_POSITION_KEY, flags.isChangePlaybackPositionOn)
            putBoolean(IS_PLAY_INDIVIDUAL_TRACKS_KEY, flags.isPlayIndividualTracksOn)
            putInt(INTERVALS_BETWEEN_INTERMISSION_KEY, flags.intervalsBetweenIntermission)
            putBoolean(IS_OFFLINE_LISTENING_KEY, flags.isOfflineListeningOn)
            putInt(COLLECTION_ACCESS_LIMIT_KEY, flags.collectionFlags.collectionAccessLimit.limitOrMinusOne)
            putBoolean(IS_COLLECTION_PLAYLIST_PLAY_ALL_ON, flags.collectionFlags.showPlaylistsPlayAll)
            putBoolean(IS_COLLECTION_ALBUM_PLAY_ALL_ON, flags.collectionFlags.showAlbumsPlayAll)
            putBoolean(IS_USER_PLAYLISTS_ON, flags.isUserPlaylistsOn)
            putBoolean(IS_LOSSLESS_AS_GIFT, flags.isLosslessAsGift)
            apply()
        }
        // Runs after apply(), which updates the in-memory prefs before returning, so a subscriber
        // reacting here and calling loadFlags gets the new values.
        flagsSubject.onNext(flags)
    }

    override val flags: Observable<FeatureFlags>
        get() = flagsObservable

    /**
     * These strings are the stored keys. Changing one orphans the saved value and falls back to
     * its default.
     */
    companion object {

        private const val HAS_FLAGS_BEEN_EVER_SAVED = "hasFlagsBeenEverSaved"
        private const val IS_FULL_CATALOGUE_KEY = "isFullCatalogueOn"
        private const val IS_STREAMING_TO_ALL_EXTERNAL_PLAYERS_KEY = "isStreamingToAllExternalPlayersOn"
        private const val AUDIO_QUALITY_KEY = "audioQuality"
        private const val IS_ALLOW_PLAYBACK_SKIP_KEY = "isAllowPlaybackSkipOn"
        private const val IS_CHANGE_PLAYBACK_POSITION_KEY = "isChangePlaybackPositionOn"
        private const val IS_PLAY_INDIVIDUAL_TRACKS_KEY = "isPlayIndividualTracksOn"
        private const val INTERVALS_BETWEEN_INTERMISSION_KEY = "intervalsBetweenIntermission"
        private const val IS_OFFLINE_LISTENING_KEY = "isOfflineListeningOn"
        private const val COLLECTION_ACCESS_LIMIT_KEY = "collectionAccessLimit"
        private const val IS_COLLECTION_PLAYLIST_PLAY_ALL_ON = "allowCollectionPlaylistPlayAll"
        private const val IS_COLLECTION_ALBUM_PLAY_ALL_ON = "allowCollectionAlbumsPlayAll"
        private const val IS_USER_PLAYLISTS_ON = "isUserPlaylistsOn"
        private const val IS_LOSSLESS_AS_GIFT = "isLosslessAsGift"
    }
}
