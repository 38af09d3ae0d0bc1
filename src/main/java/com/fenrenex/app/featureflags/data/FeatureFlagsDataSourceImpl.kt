/*
 * Stores the feature flags in the injected SharedPreferences, using one key per field, and
 * republishes each saved set to observers. save writes every key, plus a marker that flags have
 * been saved, and then pushes the flags into a BehaviorSubject. load rebuilds the flags from the
 * stored values, fills any gap from DefaultFeatureFlags, and reports NotFound until the marker
 * exists. The list of audio qualities is stored as comma-separated text through
 * AudioQualityConverter.
 */
package com.fenrenex.app.featureflags.data

import android.content.SharedPreferences

import io.reactivex.Observable
import io.reactivex.subjects.BehaviorSubject

import javax.inject.Inject
import javax.inject.Named
import javax.inject.Singleton

class FeatureFlagsDataSourceImpl @Inject constructor(
    @Named("FeatureFlagsPrefs")
    private val prefs: SharedPreferences,
    private val audioQualityConverter: AudioQualityConverter,
    private val defaults: DefaultFeatureFlags
) : FeatureFlagsDataSource {

    /**
     * Replays the latest saved flags to each new subscriber. It stays silent until save is first
     * called on this instance, because load does not emit into it.
     */
    private val _flags = BehaviorSubject.create<FeatureFlags>()
    /**
     * Exposed only as an Observable, so that callers cannot emit into it.
     */
    private val flags: Observable<FeatureFlags> = _flags

    override fun getFlags(): Observable<FeatureFlags> = flags

    /**
     * Each field falls back to its default when its key is absent, so a partly written store still
     * gives a complete FeatureFlags.
     */
    override fun load(): GetFeatureFlagsResult {
        val flags = FeatureFlags(
            isFullCatalogueOn = prefs.getBoolean(KEY_IS_FULL_CATALOGUE_ON, defaults.isFullCatalogueOn),
            isStreamingToAllExternalPlayersOn = prefs.getBoolean(KEY_IS_STREAMING_TO_EXTERNAL_PLAYERS_ON, defaults.isStreamingToAllExternalPlayersOn),
            audioQuality = (prefs.getString(KEY_AUDIO_QUALITY, "") ?: "").let {
                // For example, "50,70,90" becomes [50, 70, 90]; a part that is not a number would
                // make toInt throw.
                if (it.isNotEmpty()) audioQualityConverter.convertToList(it) else defaults.audioQuality
            },
            isAllowPlaybackSkipOn = prefs.getBoolean(KEY_IS_ALLOW_PLAYBACK_SKIP_ON, defaults.isAllowPlaybackSkipOn),
            isChangePlaybackPositionOn = prefs.getBoolean(KEY_IS_CHANGE_PLAYBACK_POSITION_ON, defaults.isChangePlaybackPositionOn),
            isPlayIndividualTracksOn = prefs.getBoolean(KEY_IS_PLAY_INDIVIDUAL_TRACKS_ON, defaults.isPlayIndividualTracksOn),
            intervalsBetweenIntermission = prefs.getInt(KEY_INTERVALS_BETWEEN_INTERMISSION, defaults.intervalsBetweenIntermission),
            isOfflineListeningOn = prefs.getBoolean(KEY_IS_OFFLINE_LISTENING_ON, defaults.isOfflineListeningOn),
            isUserCollectionsOn = prefs.getBoolean(KEY_IS_USER_COLLECTIONS_ON, defaults.isUserCollectionsOn),
            isUserPlaylistsOn = prefs.getBoolean(KEY_IS_USER_PLAYLISTS_ON, defaults.isUserPlaylistsOn)
        )

        // The kind of result depends only on the marker; NotFound still carries the flags filled
        // from defaults.
        return if (prefs.getBoolean(KEY_HAS_FLAGS_BEEN_EVER_SAVED, false)) {
            GetFeatureFlagsResult.Found(flags)
        } else {
            GetFeatureFlagsResult.NotFound(flags)
        }
    }

    override fun save(flags: FeatureFlags) {
        // Collects every put into one editor, so all the values are committed together.
        with (prefs.edit()) {
            // Written alongside the values so that the next load returns Found.
            putBoolean(KEY_HAS_FLAGS_BEEN_EVER_SAVED, true)
            putBoolean(KEY_IS_FULL_CATALOGUE_ON, flags.isFullCatalogueOn)
            putBoolean(KEY_IS_STREAMING_TO_EXTERNAL_PLAYERS_ON, flags.isStreamingToAllExternalPlayersOn)
            putString(KEY_AUDIO_QUALITY, audioQualityConverter.convertToString(flags.audioQuality))
            putBoolean(KEY_IS_ALLOW_PLAYBACK_SKIP_ON, flags.isAllowPlaybackSkipOn)
            putBoolean(KEY_IS_CHANGE_PLAYBACK_POSITION_ON, flags.isChangePlaybackPositionOn)
            putBoolean(KEY_IS_PLAY_INDIVIDUAL_TRACKS_ON, flags.isPlayIndividualTracksOn)
            putInt(KEY_INTERVALS_BETWEEN_INTERMISSION, flags.intervalsBetweenIntermission)
            putBoolean(KEY_IS_OFFLINE_LISTENING_ON, flags.isOfflineListeningOn)
            putBoolean(KEY_IS_USER_COLLECTIONS_ON, flags.isUserCollectionsOn)
            putBoolean(KEY_IS_USER_PLAYLISTS_ON, flags.isUserPlaylistsOn)
            // apply updates the in-memory values at once and writes them to disk in the
            // background, without reporting any failure.
            apply()
        }

        // Emitted after apply, so a subscriber that calls load in response already reads the new
        // values.
        _flags.onNext(flags)
    }

    companion object {
        private const val KEY_HAS_FLAGS_BEEN_EVER_SAVED = "hasFlagsBeenEverSaved"
        private const val KEY_IS_FULL_CATALOGUE_ON = "isFullCatalogueOn"
        private const val KEY_IS_STREAMING_TO_EXTERNAL_PLAYERS_ON = "isStreamingToAllExternalPlayersOn"
        private const val KEY_AUDIO_QUALITY = "audioQuality"
        private const val KEY_IS_PLAY_INDIVIDUAL_TRACKS_ON = "isPlayIndividualTracksOn"
        private const val KEY_IS_CHANGE_PLAYBACK_POSITION_ON = "isChangePlaybackPositionOn"
        private const val KEY_IS_ALLOW_PLAYBACK_SKIP_ON = "isAllowPlaybackSkipOn"
        private const val KEY_INTERVALS_BETWEEN_INTERMISSION = "intervalsBetweenIntermission"
        private const val KEY_IS_OFFLINE_LISTENING_ON = "isOfflineListeningOn"
        private const val KEY_IS_USER_COLLECTIONS_ON = "isUserCollectionsOn"
        private const val KEY_IS_USER_PLAYLISTS_ON = "isUserPlaylistsOn"
    }

    @Singleton
    class AudioQualityConverter @Inject constructor() {
        /**
         * For example, [50, 70] becomes "50,70"; an empty list becomes "", which load treats as
         * nothing stored.
         */
        fun convertToString(list: List<Int>): String = list.joinToString(",")

        /**
         * Reverses convertToString. An empty string would split into [""] and fail in toInt, which
         * load avoids by checking isNotEmpty first.
         */
        fun convertToList(string: String): List<Int> = string.split(",").map { it.toInt() }
    }

    /**
     * These are the values load uses for missing keys: every switch is on, the interval is 0, and
     * there are no audio qualities.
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
        val isUserPlaylistsOn: Boolean = true
    )
}
