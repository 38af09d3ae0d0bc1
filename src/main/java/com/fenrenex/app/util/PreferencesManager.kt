/*
 * Keeps the app's settings, session identifiers, cached server objects and one-time UI flags in a
 * single private SharedPreferences file. Simple values are read and written directly under the key
 * constants in the companion object. Objects such as the user, remote config, prices, receipt and
 * playlist are turned into JSON by one Gson instance whose Date adapters use ISO 8601 text. Every
 * write goes through the core-ktx edit block, which applies the change to memory at once and to
 * disk in the background. The only state held outside the file is the listener for stream quality
 * changes and an in-memory A/B test branch that overrides the stored one.
 */
package com.fenrenex.app.util

import android.content.Context
import androidx.core.content.edit
import com.google.gson.GsonBuilder
import com.google.gson.JsonDeserializer
import com.google.gson.JsonPrimitive
import com.google.gson.JsonSerializer
import com.google.gson.internal.bind.util.ISO8601Utils
import com.fenrenex.app.R
import com.fenrenex.app.di.view.AppContext
import com.fenrenex.app.model.FenrenexUser
import com.fenrenex.app.model.Price
import com.fenrenex.app.model.discover.DiscoverItemType
import com.fenrenex.app.player.model.Playlist
import com.fenrenex.app.player.settings.StreamQuality
import com.fenrenex.app.remoteconfig.RemoteConfig
import com.fenrenex.app.subscriptions.ReceiptBody
import com.fenrenex.app.subscriptions.ALL_SKUS
import timber.log.Timber
import java.text.ParseException
import java.text.ParsePosition
import java.util.Date
import java.util.HashSet
import javax.inject.Inject
import javax.inject.Singleton

/**
 * Because the class is scoped as a singleton, every injection site in that scope shares the same
 * listener slot and the same in-memory branch override.
 */
@Singleton
class PreferencesManager @Inject constructor(
    @AppContext context: Context
) {

    /**
     * All keys below live in this one file, so two constants with the same string would overwrite
     * each other's data.
     */
    private val defaultSharedPreferences =
        context.getSharedPreferences(
            context.getString(R.string.shared_prefs_default),
            Context.MODE_PRIVATE
        )

    // Dates are stored as ISO 8601 strings; unparseable dates surface as DateParseException
    private val gson = GsonBuilder()
        .registerTypeAdapter(Date::class.java, JsonSerializer<Date?> { src, _, _ ->
            if (src != null) JsonPrimitive(ISO8601Utils.format(src)) else null
        })
        .registerTypeAdapter(Date::class.java, JsonDeserializer<Date?> { json, _, _ ->
            try {
                // Parsing starts at index 0 of the string; a null element yields a null Date
                // rather than an error.
                if (json != null) ISO8601Utils.parse(json.asString, ParsePosition(0)) else null
            } catch (e: ParseException) {
                Timber.e("Couldn't parse date: ${json?.asString}", e)
                // The parse error's offset is kept, and the exception leaves gson.fromJson
                // uncaught, reaching the getter that called it.
                throw DateParseException(e.localizedMessage, e.errorOffset)
            }
        })
        .create()

    /**
     * When nothing is stored the name of Normal is used; valueOf throws IllegalArgumentException
     * if the stored text is not a current constant name, for example after a constant is renamed.
     */
    fun getStreamQuality(): StreamQuality {
        val qualityString =
            defaultSharedPreferences.getString(KEY_STREAM_QUALITY, StreamQuality.Normal.name)
        return StreamQuality.valueOf(qualityString)
    }

    /**
     * A single slot: assigning a new listener replaces the old one, and only saveStreamQuality
     * notifies it, never saveDownloadQuality.
     */
    var onAudioQualityChangeListener: OnAudioQualityChangeListener? = null
    fun saveStreamQuality(streamQuality: StreamQuality) {
        defaultSharedPreferences.edit {
            putString(KEY_STREAM_QUALITY, streamQuality.name)
        }
        // The listener runs after the edit, and since apply updates memory at once, a listener
        // that calls getStreamQuality already sees the new value.
        onAudioQualityChangeListener?.onAudioQualityChanged(streamQuality)
    }

    /**
     * Stored under its own key, so download quality and stream quality change independently; the
     * same Normal default and valueOf rule apply.
     */
    fun getDownloadQuality(): StreamQuality {
        val qualityString =
            defaultSharedPreferences.getString(KEY_DOWNLOAD_QUALITY, StreamQuality.Normal.name)
        return StreamQuality.valueOf(qualityString)
    }

    fun saveDownloadQuality(downloadQuality: StreamQuality) {
        defaultSharedPreferences.edit {
            putString(KEY_DOWNLOAD_QUALITY, downloadQuality.name)
        }
    }

    /**
     * Null is passed as the default so that a user who never chose returns null, which callers can
     * tell apart from an explicit false.
     */
    fun getDownloadUsingCellular(): Boolean? =
        getOptionalBoolean(defaultSharedPreferences, KEY_DOWNLOAD_USING_CELLULAR, null)

    fun saveDownloadUsingCellular(value: Boolean) {
        defaultSharedPreferences.edit {
            putOptionalBoolean(KEY_DOWNLOAD_USING_CELLULAR, value)
        }
    }

    /**
     * Defaults to true, so recommendations count as on until false is saved.
     */
    fun getActivateRecommendation(): Boolean =
        defaultSharedPreferences.getBoolean(KEY_ACTIVATE_RECOMMENDATIONS, true)

    fun saveActivateRecommendations(value: Boolean) {
        defaultSharedPreferences.edit {
            putBoolean(KEY_ACTIVATE_RECOMMENDATIONS, value)
        }
    }

    fun saveExceptionDescription(description: String?) {
        defaultSharedPreferences.edit {
            putString(KEY_EXCEPTION_DESCRIPTION, description)
        }
    }

    fun getExceptionDescription(): String? =
        defaultSharedPreferences.getString(KEY_EXCEPTION_DESCRIPTION, null)

    /**
     * Reads the current count and writes it plus one: an absent key reads as 0 and becomes 1, and
     * a stored 3 becomes 4.
     */
    fun incrementLowMemoryCount() {
        defaultSharedPreferences.edit {
            putLong(KEY_LOW_MEMORY_COUNT, getLowMemoryCount() + 1L)
        }
    }

    fun getLowMemoryCount() =
        defaultSharedPreferences.getLong(KEY_LOW_MEMORY_COUNT, 0L)

    fun saveSyladexSessionId(sessionId: String?) {
        defaultSharedPreferences.edit {
            putString(KEY_SYLADEX_SESSION, sessionId)
        }
    }

    /**
     * All three values go into one edit, so they are applied together; passing null for any of
     * them removes that key, as SharedPreferences treats a null string put as a removal.
     */
    fun saveSyladexConnectionData(syladexGroupId: String?, syladexHouseHoldId: String?, wsAddress: String?) {
        defaultSharedPreferences.edit {
            putString(KEY_SYLADEX_SESSION_GROUP, syladexGroupId)
            putString(KEY_SYLADEX_SESSION_HOUSEHOLD, syladexHouseHoldId)
            putString(KEY_SYLADEX_SESSION_WSADDRESS, wsAddress)
        }
    }

    fun getSyladexSessionId(): String? =
        defaultSharedPreferences.getString(KEY_SYLADEX_SESSION, null)

    fun getSyladexSessionGroupId(): String? =
        defaultSharedPreferences.getString(KEY_SYLADEX_SESSION_GROUP, null)

    fun getSyladexSessionHouseHoldId(): String? =
        defaultSharedPreferences.getString(KEY_SYLADEX_SESSION_HOUSEHOLD, null)

    fun getSyladexSessionWsAddress(): String? =
        defaultSharedPreferences.getString(KEY_SYLADEX_SESSION_WSADDRESS, null)

    /**
     * Gson turns a null user into the text "null", which getUserObject later reads back as null.
     */
    fun saveUserObject(user: FenrenexUser?) {
        defaultSharedPreferences.edit {
            putString(KEY_USER, gson.toJson(user))
        }
    }

    /**
     * Returns null when no user is stored, when the stored text is "null", or when a date inside
     * it fails to parse; other JSON errors still propagate.
     */
    fun getUserObject(): FenrenexUser? {
        return try {
            defaultSharedPreferences.getString(KEY_USER, null)
                ?.let { gson.fromJson(it, FenrenexUser::class.java) }
        } catch (e: DateParseException) {
            null
        }
    }

    fun saveRemoteConfig(remoteConfig: RemoteConfig?) {
        defaultSharedPreferences.edit {
            putString(KEY_REMOTE_CONFIG, gson.toJson(remoteConfig))
        }
    }

    /**
     * Unlike the user and playlist getters, this one does not catch DateParseException, so a bad
     * date in the stored config reaches the caller.
     */
    fun getRemoteConfig(): RemoteConfig? {
        return defaultSharedPreferences.getString(KEY_REMOTE_CONFIG, null)
            ?.let { gson.fromJson(it, RemoteConfig::class.java) }
    }

    /**
     * Each price has its own key, "sku_price_" plus the SKU id.
     */
    fun saveSkuPrice(skuId: String, price: Price) {
        defaultSharedPreferences.edit {
            putString(KEY_SKU_PRICE_PREFIX + skuId, gson.toJson(price))
        }
    }

    /**
     * Walks ALL_SKUS in order and skips ids with nothing stored; if ALL_SKUS holds two ids and
     * only one price was saved, the list has one entry. A price saved under an id missing from
     * ALL_SKUS is stored but never returned here.
     */
    fun getSkuPrices(): List<Price> {
        return ALL_SKUS
            .mapNotNull {
                defaultSharedPreferences.getString(KEY_SKU_PRICE_PREFIX + it, null)
                    ?.let { gson.fromJson(it, Price::class.java)!! }
            }
    }

    fun isCancellationTracked(): Boolean {
        return defaultSharedPreferences.getBoolean(KEY_CANCELLATION_TRACKED, false)
    }

    fun setCancellationTracked() {
        defaultSharedPreferences.edit {
            putBoolean(KEY_CANCELLATION_TRACKED, true)
        }
    }

    fun saveSubscriptionReceipt(receiptBody: ReceiptBody) {
        defaultSharedPreferences.edit {
            putString(KEY_SUBSCRIPTION_RECEIPT, gson.toJson(receiptBody))
        }
    }

    /**
     * The contains check runs against the file before this edit is applied; when the key is
     * absent, nothing is removed.
     */
    fun removeSubscriptionReceipt() {
        defaultSharedPreferences.edit {
            if (defaultSharedPreferences.contains(KEY_SUBSCRIPTION_RECEIPT)) {
                remove(KEY_SUBSCRIPTION_RECEIPT)
            }
        }
    }

    @Deprecated("Please use DownloadTracksRepository.getTracksMarkedAsDownload()")
    fun isDownloadCollectionTracksNeeded(): Boolean {
        return defaultSharedPreferences.getBoolean(KEY_DOWNLOAD_COLLECTION_TRACKS, false)
    }

    @Deprecated("Please use DownloadTracksRepository.addTracklistToMarkedAsDownload(trackId)")
    fun setDownloadCollectionTracksNeeded(isDownloadNeeded: Boolean) {
        defaultSharedPreferences.edit {
            putBoolean(KEY_DOWNLOAD_COLLECTION_TRACKS, isDownloadNeeded)
        }
    }

    /**
     * Like the config getter, a DateParseException from the receipt's JSON is not caught here.
     */
    fun getSubscriptionReceipt(): ReceiptBody? {
        return defaultSharedPreferences.getString(KEY_SUBSCRIPTION_RECEIPT, null)
            ?.let { gson.fromJson(it, ReceiptBody::class.java) }
    }

    fun saveSortRecordingBy(sortOption: String) {
        defaultSharedPreferences.edit {
            putString(KEY_SORT_RECORDING_BY, sortOption)
        }
    }

    /**
     * Returns "chronological" until another option is saved.
     */
    fun getSortRecordingBy(): String =
        defaultSharedPreferences.getString(KEY_SORT_RECORDING_BY, "chronological")

    fun saveSortAlbumsBy(sortOption: String) {
        defaultSharedPreferences.edit {
            putString(KEY_SORT_ALBUMS_BY, sortOption)
        }
    }

    fun getSortAlbumsBy(): String =
        defaultSharedPreferences.getString(KEY_SORT_ALBUMS_BY, "copyrightYear")

    /**
     * Writes only the stored branch; while an in-memory branch is set, getAbTestsBranch keeps
     * returning that one instead.
     */
    fun saveAbtestsBranch(branch: String?) {
        defaultSharedPreferences.edit {
            putString(KEY_ABTESTS_BRANCH, branch)
        }
    }

    /**
     * Held in memory only and lost when the process ends, after which the stored value applies
     * again.
     */
    private var abTestsBranch: String? = null

    fun setAbTestsBranch(abTestsBranch: String?) {
        this.abTestsBranch = abTestsBranch
    }

    fun getAbTestsBranch(): String? {
        // The in-memory value wins; with it null, a stored "beta" gives "beta", and nothing stored
        // gives "master".
        return abTestsBranch ?: defaultSharedPreferences.getString(KEY_ABTESTS_BRANCH, "master")
    }

    /**
     * Stores the whole Playlist as JSON under one key, not just a list of track ids.
     */
    fun saveCurrentPlaylistTrackIds(currentPlaylist: Playlist) {
        defaultSharedPreferences.edit {
            putString(KEY_CURRENT_PLAYLIST, gson.toJson(currentPlaylist))
        }
    }

    /**
     * A date that fails to parse makes this return null, as with getUserObject.
     */
    fun getCurrentPlaylist(): Playlist? {
        return try {
            defaultSharedPreferences.getString(KEY_CURRENT_PLAYLIST, null)
                ?.let { gson.fromJson(it, Playlist::class.java) }
        } catch (e: DateParseException) {
            null
        }
    }

    fun saveCurrentPlaylistId(playlistId: String) {
        defaultSharedPreferences.edit {
            putString(KEY_CURRENT_PLAYLIST_ID, playlistId)
        }
    }
    fun getCurrentPlaylistId() =
        defaultSharedPreferences.getString(KEY_CURRENT_PLAYLIST_ID, null)

    fun saveCurrentPlaybackDataType(dataType: String) {
        defaultSharedPreferences.edit {
            putString(KEY_CURRENT_PLAYBACK_TYPE, dataType)
        }
    }
    fun getCurrentPlaybackDataType() =
        defaultSharedPreferences.getString(KEY_CURRENT_PLAYBACK_TYPE, null)

    fun saveCurrentRecordingId(recordingId: String) {
        defaultSharedPreferences.edit {
            putString(KEY_CURRENT_RECORDING_ID, recordingId)
        }
    }
    fun getCurrentRecordingId(): String? =
        defaultSharedPreferences.getString(KEY_CURRENT_RECORDING_ID, null)

    fun saveCurrentMoodId(moodId: Int) {
        defaultSharedPreferences.edit {
            putInt(KEY_CURRENT_MOOD_ID, moodId)
        }
    }
    /**
     * The default is 0, so this never returns null and callers cannot tell an unsaved mood from a
     * mood whose id is 0.
     */
    fun getCurrentMoodId(): Int? =
        defaultSharedPreferences.getInt(KEY_CURRENT_MOOD_ID, 0)

    fun saveCurrentMoodTitle(moodTitle: String?) {
        defaultSharedPreferences.edit {
            putString(KEY_CURRENT_MOOD_TITLE, moodTitle)
        }
    }
    fun getCurrentMoodTitle(): String? =
        defaultSharedPreferences.getString(KEY_CURRENT_MOOD_TITLE, null)

    /**
     * Writes the same key as saveCurrentDiscoverItemType, so whichever of the two ran last decides
     * what getCurrentDiscoverItemType returns.
     */
    fun saveCurrentPlaylistType(type: DiscoverItemType) {
        defaultSharedPreferences.edit {
            putString(KEY_CURRENT_DISCOVER_TYPE, type.name)
        }
    }

    /**
     * Returns the enum constant's name as stored, or null if neither save method has run.
     */
    fun getCurrentDiscoverItemType(): String? =
        defaultSharedPreferences.getString(KEY_CURRENT_DISCOVER_TYPE, null)

    fun saveCurrentDiscoverItemType(type: DiscoverItemType) {
        defaultSharedPreferences.edit {
            putString(KEY_CURRENT_DISCOVER_TYPE, type.name)
        }
    }

    fun getLastRecommendedWorkId(): String? =
        defaultSharedPreferences.getString(KEY_LAST_WORK_ID_IN_PLAYLIST, null)

    fun saveLastRecommendedWorkId(lastWorkIdInPlaylist: String) {
        defaultSharedPreferences.edit {
            putString(KEY_LAST_WORK_ID_IN_PLAYLIST, lastWorkIdInPlaylist)
        }
    }

    /**
     * Returns a new empty HashSet when nothing is stored; the set SharedPreferences returns should
     * be copied before it is changed and passed to saveFabDiscoveredItemsIds.
     */
    fun getFabDiscoveredItemsIds(): Set<String>? =
        defaultSharedPreferences.getStringSet(KEY_FAB_DISCOVER_ITEMS_IDS, HashSet())

    fun saveFabDiscoveredItemsIds(fabDiscoveredItemsIds: Set<String>) {
        defaultSharedPreferences.edit {
            putStringSet(KEY_FAB_DISCOVER_ITEMS_IDS, fabDiscoveredItemsIds)
        }
    }

    /**
     * This flag and the snackbar and onboarding flags below only ever go from false to true, since
     * no method here sets them back to false.
     */
    fun isFabSnackbarAlreadyShown() =
        defaultSharedPreferences.getBoolean(KEY_FAB_SNACKBAR_ALREADY_SHOWN, false)

    fun setFabSnackbarAlreadyShown() {
        defaultSharedPreferences.edit {
            putBoolean(KEY_FAB_SNACKBAR_ALREADY_SHOWN, true)
        }
    }

    fun setRecommendedPlaybackSnackBarShown() {
        defaultSharedPreferences.edit {
            putBoolean(KEY_SNACKBAR_RECOMMENDATIONS_ALREADY_SHOWN, true)
        }
    }

    fun isRecommendedPlaybackSnackBarShown() =
        defaultSharedPreferences.getBoolean(KEY_SNACKBAR_RECOMMENDATIONS_ALREADY_SHOWN, false)

    fun isInAppOnboardingAlreadyShownForDiscover() =
        defaultSharedPreferences.getBoolean(KEY_IN_APP_ONBOARDING_SHOWN_DISCOVER, false)

    fun setInAppOnboardingAlreadyShownForDiscover() {
        defaultSharedPreferences.edit {
            putBoolean(KEY_IN_APP_ONBOARDING_SHOWN_DISCOVER, true)
        }
    }

    fun isInAppOnboardingAlreadyShownForBrowse() =
        defaultSharedPreferences.getBoolean(KEY_IN_APP_ONBOARDING_SHOWN_BROWSE, false)

    fun setInAppOnboardingAlreadyShownForBrowse() {
        defaultSharedPreferences.edit {
            putBoolean(KEY_IN_APP_ONBOARDING_SHOWN_BROWSE, true)
        }
    }

    fun isInAppOnboardingAlreadyShownForMood() =
        defaultSharedPreferences.getBoolean(KEY_IN_APP_ONBOARDING_SHOWN_MOOD, false)

    fun setInAppOnboardingAlreadyShownForMood() {
        defaultSharedPreferences.edit {
            putBoolean(KEY_IN_APP_ONBOARDING_SHOWN_MOOD, true)
        }
    }

    fun isInAppOnboardingAlreadyShownForCollection() =
        defaultSharedPreferences.getBoolean(KEY_IN_APP_ONBOARDING_SHOWN_COLLECTION, false)

    fun setInAppOnboardingAlreadyShownForCollection() {
        defaultSharedPreferences.edit {
            putBoolean(KEY_IN_APP_ONBOARDING_SHOWN_COLLECTION, true)
        }
    }

    /**
     * Subclasses ParseException so the Gson adapter's failure can be caught apart from other parse
     * errors while keeping the error offset.
     */
    internal class DateParseException(s: String, errorOffset: Int) : ParseException(s, errorOffset)

    companion object {

        /**
         * These strings are the keys in the stored file; changing one leaves the data under the
         * old string unreadable by these methods.
         */
        private const val KEY_USER = "user"
        private const val KEY_REMOTE_CONFIG = "remoteConfig"
        private const val KEY_SKU_PRICE_PREFIX = "sku_price_"
        private const val KEY_SUBSCRIPTION_RECEIPT = "receipt"
        private const val KEY_STREAM_QUALITY = "stream_quality"
        private const val KEY_DOWNLOAD_QUALITY = "download_quality"
        private const val KEY_DOWNLOAD_USING_CELLULAR = "download_using_cellular"
        private const val KEY_EXCEPTION_DESCRIPTION = "exception"
        private const val KEY_LOW_MEMORY_COUNT = "low_memory_count"
        private const val KEY_SYLADEX_SESSION = "syladex_session"
        private const val KEY_SYLADEX_SESSION_WSADDRESS = "syladex_session_wsaddress"
        private const val KEY_SYLADEX_SESSION_HOUSEHOLD = "syladex_session_household"
        private const val KEY_SYLADEX_SESSION_GROUP = "syladex_session_group"
        private const val KEY_CANCELLATION_TRACKED = "cancellation_tracked"
        private const val KEY_DOWNLOAD_COLLECTION_TRACKS = "download_collection_tracks"
        private const val KEY_ACTIVATE_RECOMMENDATIONS = "activate_recommendations"
        private const val KEY_SORT_RECORDING_BY = "sort_recording_by"
        private const val KEY_SORT_ALBUMS_BY = "sort_albums_by"
        private const val KEY_ABTESTS_BRANCH = "abtests_branch"
        private const val KEY_CURRENT_PLAYLIST = "current_playlist"
        private const val KEY_CURRENT_PLAYLIST_ID = "KEY_CURRENT_PLAYLIST_ID"
        private const val KEY_CURRENT_PLAYBACK_TYPE = "KEY_CURRENT_PLAYBACK_TYPE"
        private const val KEY_CURRENT_RECORDING_ID = "KEY_CURRENT_RECORDING_ID"
        private const val KEY_CURRENT_MOOD_ID = "KEY_CURRENT_MOOD_ID"
        private const val KEY_CURRENT_MOOD_TITLE = "KEY_CURRENT_MOOD_TITLE"
        private const val KEY_CURRENT_DISCOVER_TYPE = "KEY_CURRENT_DISCOVER_TYPE"
        private const val KEY_LAST_WORK_ID_IN_PLAYLIST = "KEY_LAST_WORK_ID_IN_PLAYLIST"
        private const val KEY_FAB_DISCOVER_ITEMS_IDS = "KEY_FAB_DISCOVER_ITEMS_IDS"
        private const val KEY_FAB_SNACKBAR_ALREADY_SHOWN = "KEY_FAB_SNACKBAR_ALREADY_SHOWN"
        private const val KEY_SNACKBAR_RECOMMENDATIONS_ALREADY_SHOWN = "KEY_SNACKBAR_RECOMMENDATIONS_ALREADY_SHOWN"
        private const val KEY_IN_APP_ONBOARDING_SHOWN_DISCOVER = "KEY_IN_APP_ONBOARDING_SHOWN_DISCOVER"
        private const val KEY_IN_APP_ONBOARDING_SHOWN_BROWSE = "KEY_IN_APP_ONBOARDING_SHOWN_BROWSE"
        private const val KEY_IN_APP_ONBOARDING_SHOWN_MOOD = "KEY_IN_APP_ONBOARDING_SHOWN_MOOD"
        private const val KEY_IN_APP_ONBOARDING_SHOWN_COLLECTION = "KEY_IN_APP_ONBOARDING_SHOWN_COLLECTION"
    }
}
