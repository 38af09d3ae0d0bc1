/*
 * Keeps the app's settings and session state in one private SharedPreferences file and serves them
 * through the many interfaces the class implements. Every write opens an editor and finishes with
 * apply(), so the new value is visible to the next read in this process at once and reaches disk
 * later. Plain values are read back with a fixed default, a resource default, or null. Structured
 * values (prices, remote config, playlist, user, receipt) are stored as JSON through the injected
 * Gson, and the radio track ids through defaultJson. Two fields live only in memory: a branch
 * string and a stream-quality listener, which saveStreamQuality calls after writing.
 */
package com.fenrenex.app.common.data.prefs

import annotations.LegacyApi
import app.playback2.StreamQualityListener
import auth.AuthPreferences
import app.database.DownloadSettings
import app.downloads.DownloadPreferences
import images.CacheImagesForApiImageUseCase
import installreferrer.ReferrerPreferences
import app.layout.CollectionLayoutMode
import moods.MoodsContract
import app.player2.PlaybackPreferences
import preferences.AppPreferences
import remoteconfig.RemoteConfigPreferences
import settings.injection.ThemeMode

import android.content.Context
import android.content.SharedPreferences

import androidx.core.content.edit

import com.google.gson.Gson
import com.fenrenex.account.app_config.models.RemoteConfig
import com.fenrenex.app.R
import com.fenrenex.app.common.data.model.FenrenexUser
import com.fenrenex.app.common.presentation.utils.DEFAULT_SORT_ALBUMS_BY
import com.fenrenex.app.common.presentation.utils.DEFAULT_SORT_RECORDING_BY
import com.fenrenex.billing.domain.models.Price
import com.fenrenex.billing.domain.models.ReceiptBody
import com.fenrenex.core.BasePreferenceManager
import com.fenrenex.core.defaultJson
import com.fenrenex.core.util.DateParseException
import com.fenrenex.core.util.fromOptionalBoolean
import com.fenrenex.core.util.toOptionalBoolean
import com.fenrenex.models.billing.FenrenexProductIds
import com.fenrenex.models.domain.DiscoverItemType
import com.fenrenex.models.domain.StreamQuality
import com.fenrenex.models.domain.player.PlaybackPlaylist

import java.util.ArrayList

import kotlinx.serialization.decodeFromString
import kotlinx.serialization.encodeToString

/**
 * One object serves all of these interfaces, so every caller shares the same preference file and
 * the same in-memory listener and branch field.
 */
class PreferencesManager(private val context: Context, private val gson: Gson) :
    BasePreferenceManager, MoodsContract, CacheImagesForApiImageUseCase,
    RemoteConfigPreferences, PlaybackPreferences, AuthPreferences,
    ReferrerPreferences, DownloadPreferences, DownloadSettings, AppPreferences {

    companion object {
        /**
         * The string values, not the constant names, are the keys on disk; changing a value makes
         * the data saved under the old string unreachable.
         */
        private const val KEY_CURRENT_MOOD_ID = "KEY_CURRENT_MOOD_ID"
        private const val KEY_CURRENT_MOOD_TITLE = "KEY_CURRENT_MOOD_TITLE"
        private const val KEY_CURRENT_DISCOVER_TYPE = "KEY_CURRENT_DISCOVER_TYPE"
        private const val KEY_EXCEPTION_DESCRIPTION = "exception"
        private const val KEY_CURRENT_PLAYLIST = "current_playlist"
        private const val KEY_ACTIVATE_RECOMMENDATIONS = "activate_recommendations"
        private const val KEY_LAST_WORK_ID_IN_PLAYLIST = "KEY_LAST_WORK_ID_IN_PLAYLIST"
        private const val KEY_SNACKBAR_RECOMMENDATIONS_ALREADY_SHOWN =
            "KEY_SNACKBAR_RECOMMENDATIONS_ALREADY_SHOWN"
        private const val KEY_ABTESTS_BRANCH = "abtests_branch"
        private const val KEY_REMOTE_CONFIG = "remoteConfig"
        private const val KEY_STREAM_QUALITY = "stream_quality"
        private const val KEY_DOWNLOAD_QUALITY = "download_quality"
        private const val KEY_DOWNLOAD_USING_CELLULAR = "download_using_cellular"
        private const val KEY_THEME = "theme"
        private const val KEY_LOW_MEMORY_COUNT = "low_memory_count"

        private const val KEY_LANDSCAPE_ENABLED = "landscape_enabled"
        /**
         * Joined with a product id to form one key per product, so "sku_price_" plus id "x" gives
         * the key "sku_price_x".
         */
        private const val KEY_SKU_PRICE_PREFIX = "sku_price_"
        private const val KEY_CURRENT_PLAYLIST_ID = "KEY_CURRENT_PLAYLIST_ID"
        private const val KEY_CANCELLATION_TRACKED = "cancellation_tracked"
        private const val KEY_USER = "user"
        private const val KEY_CAPACITOR_FEATURE_ACTIVATED = "capacitor_feature_activated"
        private const val KEY_WEB_APP_WAS_STARTED = "web_app_was_started"
        private const val KEY_CURRENT_RECORDING_ID = "KEY_CURRENT_RECORDING_ID"
        private const val KEY_CURRENT_PLAYBACK_TYPE = "KEY_CURRENT_PLAYBACK_TYPE"

        private const val KEY_SUBSCRIPTION_RECEIPT = "receipt"
        private const val KEY_SYLADEX_SESSION_GROUP = "syladex_session_group"
        private const val KEY_SYLADEX_SESSION_HOUSEHOLD = "syladex_session_household"
        private const val KEY_SYLADEX_SESSION_WSADDRESS = "syladex_session_wsaddress"
        private const val KEY_SYLADEX_SESSION = "syladex_session"
        private const val KEY_SYLADEX_RADIO_TITLE = "KEY_SYLADEX_RADIO_TITLE"
        private const val KEY_SYLADEX_RADIO_TRACK_IDS = "KEY_SYLADEX_RADIO_TRACK_IDS"

        private const val KEY_IN_APP_ONBOARDING_SHOWN_DISCOVER =
            "KEY_IN_APP_ONBOARDING_SHOWN_DISCOVER"
        private const val KEY_IN_APP_ONBOARDING_SHOWN_BROWSE = "KEY_IN_APP_ONBOARDING_SHOWN_BROWSE"
        private const val KEY_IN_APP_ONBOARDING_SHOWN_MOOD = "KEY_IN_APP_ONBOARDING_SHOWN_MOOD"
        /**
         * The stored key string differs from this constant's name, and only the string matters for
         * reading existing flags back.
         */
        private const val KEY_IN_APP_ONBOARDING_SHOWN_LIVESTREAM_EVENTS =
            "KEY_IN_APP_ONBOARDING_SHOWN_GCH"

        private const val KEY_DOWNLOADS_ASKED_FOR_NOTIFICATION_PERMISSION = "KEY_DOWNLOADS_ASKED_FOR_NOTIFICATION_PERMISSION"
        private const val KEY_SORT_RECORDING_BY = "sort_recording_by"
        private const val KEY_SORT_ALBUMS_BY = "sort_albums_by"
        private const val KEY_COLLECTION_ALBUMS_LAYOUT_MODE = "KEY_COLLECTION_ALBUMS_LAYOUT_MODE"
        private const val KEY_COLLECTION_ALBUMS_LAYOUT_MODE_TOOLTIP_SHOWN = "KEY_COLLECTION_ALBUMS_LAYOUT_MODE_TOOLTIP_SHOWN"
        private const val KEY_DOWNLOAD_COLLECTION_TRACKS = "download_collection_tracks"

    }

    /**
     * Created once per instance; the file name comes from the preference_file_key string resource,
     * and MODE_PRIVATE limits access to this app.
     */
    private val defaultSharedPreferences =
        context.getSharedPreferences(context.getString(R.string.preference_file_key), Context.MODE_PRIVATE)
    /**
     * Written only by setAbTestsBranch; getAbTestsBranch reads the stored preference, which only
     * saveAbtestsBranch writes, not this field.
     */
    private var abTestsBranch: String? = null
    /**
     * Not persisted, so it is lost with the instance; saveStreamQuality is the only shown method
     * that calls it.
     */
    private var onAudioQualityChangeListener: StreamQualityListener? = null

    override fun saveCurrentMoodId(moId: Int) {
        val editor = defaultSharedPreferences.edit()
        editor.putInt(KEY_CURRENT_MOOD_ID, moId)
        editor.apply()
    }

    /**
     * getInt with default 0 never yields null, so a mood id that was never saved reads as 0
     * despite the nullable return type.
     */
    override fun getCurrentMoodId(): Int? {
        return defaultSharedPreferences.getInt(KEY_CURRENT_MOOD_ID, 0)
    }

    override fun saveCurrentMoodTitle(moodTitle: String?) {
        val editor = defaultSharedPreferences.edit()
        editor.putString(KEY_CURRENT_MOOD_TITLE, moodTitle)
        editor.apply()
    }

    override fun getCurrentMoodTitle(): String? {
        return defaultSharedPreferences.getString(KEY_CURRENT_MOOD_TITLE, null)
    }

    /**
     * Returns the enum name written by either saveCurrentPlaylistType or
     * saveCurrentDiscoverItemType, or null if neither ran.
     */
    override fun getCurrentDiscoverItemType(): String? {
        return defaultSharedPreferences.getString(KEY_CURRENT_DISCOVER_TYPE, null)
    }

    /**
     * Writes the same key as saveCurrentDiscoverItemType, so whichever of the two runs last
     * decides what getCurrentDiscoverItemType returns.
     */
    override fun saveCurrentPlaylistType(type: DiscoverItemType) {
        val editor = defaultSharedPreferences.edit()
        editor.putString(KEY_CURRENT_DISCOVER_TYPE, type.name)
        editor.apply()
    }

    override fun saveCurrentDiscoverItemType(type: DiscoverItemType) {
        val editor = defaultSharedPreferences.edit()
        editor.putString(KEY_CURRENT_DISCOVER_TYPE, type.name)
        editor.apply()
    }


    override fun saveCurrentRecordingId(recordingId: String) {
        val editor = defaultSharedPreferences.edit()
        editor.putString(KEY_CURRENT_RECORDING_ID, recordingId)
        editor.apply()
    }

    override fun getCurrentRecordingId(): String? {
        return defaultSharedPreferences.getString(KEY_CURRENT_RECORDING_ID, null)
    }

    override fun saveCurrentPlaybackDataType(dataType: String) {
        val editor = defaultSharedPreferences.edit()
        editor.putString(KEY_CURRENT_PLAYBACK_TYPE, dataType)
        editor.apply()
    }

    override fun getCurrentPlaybackDataType(): String? {
        return defaultSharedPreferences.getString(KEY_CURRENT_PLAYBACK_TYPE, null)
    }

    override fun saveCurrentPlaylistId(playlistId: String) {
        val editor = defaultSharedPreferences.edit()
        editor.putString(KEY_CURRENT_PLAYLIST_ID, playlistId)
        editor.apply()
    }

    override fun getCurrentPlaylistId(): String? {
        return defaultSharedPreferences.getString(KEY_CURRENT_PLAYLIST_ID, null)
    }

    /**
     * Saving again for the same product id replaces its earlier JSON; ids outside
     * FenrenexProductIds.all are stored but getProductIdPrices never reads them.
     */
    override fun saveProductIdPrice(productId: String, price: Price) {
        val editor = defaultSharedPreferences.edit()
        editor.putString("$KEY_SKU_PRICE_PREFIX$productId", gson.toJson(price))
        editor.apply()
    }

    /**
     * Prices are read only for ids listed in `FenrenexProductIds.all`, in that list's order. A price
     * saved under any other product id is kept in preferences but never returned. An entry that
     * Gson parses to null raises at the `!!` instead of being skipped.
     */
    override fun getProductIdPrices(): List<Price> {
        val prices = ArrayList<Price>()
        for (skuId in FenrenexProductIds.all) {
            // A product with no saved entry gives null from getString, so it is skipped and the
            // list can be shorter than FenrenexProductIds.all.
            val price = defaultSharedPreferences.getString(
                KEY_SKU_PRICE_PREFIX + skuId,
                null
            )?.let { priceString ->
                gson.fromJson(priceString, Price::class.java)!!
            }
            if (price != null) prices.add(price)
        }
        return prices
    }

    /**
     * valueOf needs an exact enum constant name; saveDownloadQuality stores .name so a round trip
     * matches, while a stored string naming no constant throws IllegalArgumentException.
     */
    override fun getDownloadQuality(): StreamQuality {
        return StreamQuality.valueOf(
            defaultSharedPreferences.getString(KEY_DOWNLOAD_QUALITY, "Normal")
                ?: "Normal"
        )
    }

    override fun saveDownloadQuality(downloadQuality: StreamQuality) {
        val editor = defaultSharedPreferences.edit()
        editor.putString(KEY_DOWNLOAD_QUALITY, downloadQuality.name)
        editor.apply()
    }

    /**
     * Stored as an Int through fromOptionalBoolean rather than as a Boolean, so it must be read
     * with getOptionalBoolean.
     */
    override fun saveDownloadUsingCellular(usingCellular: Boolean) {
        val editor = defaultSharedPreferences.edit()
        editor.putOptionalBoolean(KEY_DOWNLOAD_USING_CELLULAR, usingCellular)
        editor.apply()
    }

    override fun getDownloadUsingCellular(): Boolean? {
        // The default passed is null, so a key never written decodes exactly like a stored null.
        return defaultSharedPreferences.getOptionalBoolean(KEY_DOWNLOAD_USING_CELLULAR, null)
    }

    /**
     * Falls back to DEFAULT_SORT_ALBUMS_BY both when the key is missing and for the nullable
     * platform result.
     */
    fun getSortAlbumsBy(): String {
        return defaultSharedPreferences.getString(KEY_SORT_ALBUMS_BY, DEFAULT_SORT_ALBUMS_BY)
            ?: DEFAULT_SORT_ALBUMS_BY
    }

    fun saveSortAlbumsBy(sortOption: String) {
        val editor = defaultSharedPreferences.edit()
        editor.putString(KEY_SORT_ALBUMS_BY, sortOption)
        editor.apply()
    }

    /**
     * Same fallback pattern as getSortAlbumsBy, under its own key and default.
     */
    fun getSortRecordingBy(): String {
        return defaultSharedPreferences.getString(KEY_SORT_RECORDING_BY, DEFAULT_SORT_RECORDING_BY)
            ?: DEFAULT_SORT_RECORDING_BY
    }

    fun saveSortRecordingBy(sortOption: String) {
        val editor = defaultSharedPreferences.edit()
        editor.putString(KEY_SORT_RECORDING_BY, sortOption)
        editor.apply()
    }

    /**
     * Separate key from the download quality, so the two can differ; the same valueOf rule applies
     * to the stored string.
     */
    override fun getStreamQuality(): StreamQuality {
        return StreamQuality.valueOf(
            defaultSharedPreferences.getString(KEY_STREAM_QUALITY, "Normal")
                ?: "Normal"
        )
    }

    /**
     * The write is applied before the listener runs, so a listener that calls getStreamQuality
     * already sees the new value.
     */
    override fun saveStreamQuality(streamQuality: StreamQuality) {
        val editor = defaultSharedPreferences.edit()
        editor.putString(KEY_STREAM_QUALITY, streamQuality.name)
        editor.apply()
        getOnAudioQualityChangeListener()?.onStreamQualityChanged(streamQuality)
    }

    /**
     * Recommendations count as on until a false is saved.
     */
    override fun getActivateRecommendation(): Boolean {
        return defaultSharedPreferences.getBoolean(KEY_ACTIVATE_RECOMMENDATIONS, true)
    }

    override fun saveActivateRecommendations(activateRecommendation: Boolean) {
        val editor = defaultSharedPreferences.edit()
        editor.putBoolean(KEY_ACTIVATE_RECOMMENDATIONS, activateRecommendation)
        editor.apply()
    }

    /**
     * Returns "master" when no branch has been saved.
     */
    override fun getAbTestsBranch(): String? {
        return defaultSharedPreferences.getString(KEY_ABTESTS_BRANCH, "master")
    }

    override fun getAlreadyAskedForDownloadsNotificationPermission(): Boolean {
        return defaultSharedPreferences.getBoolean(KEY_DOWNLOADS_ASKED_FOR_NOTIFICATION_PERMISSION, false)
    }

    /**
     * A one-way flag: no method here sets it back to false.
     */
    override fun saveAskedForDownloadsNotificationPermission() {
        defaultSharedPreferences.edit {
            this.putBoolean(KEY_DOWNLOADS_ASKED_FOR_NOTIFICATION_PERMISSION, true)
        }
    }

    override fun saveAbtestsBranch(branch: String?) {
        val editor = defaultSharedPreferences.edit()
        editor.putString(KEY_ABTESTS_BRANCH, branch)
        editor.apply()
    }

    /**
     * Touches only the in-memory field and nothing on disk.
     */
    override fun setAbTestsBranch(branch: String?) {
        abTestsBranch = branch
    }

    // A missing key means the value was never stored, reported as null
    override fun getLastKnownAppInstallTimestamp(): Long? {
        val timestamp = defaultSharedPreferences.getLong("KEY_LAST_KNOWN_APP_INSTALL_TIMESTAMP", 0L)
        return if (!defaultSharedPreferences.contains("KEY_LAST_KNOWN_APP_INSTALL_TIMESTAMP")) null else timestamp
    }

    /**
     * Passing null removes the key so the getter reports null again, while storing 0 is kept and
     * read back as 0.
     */
    override fun setLastKnownAppInstallTimestamp(timestamp: Long?) {
        defaultSharedPreferences.edit {
            if (timestamp != null) {
                putLong("KEY_LAST_KNOWN_APP_INSTALL_TIMESTAMP", timestamp)
            } else {
                remove("KEY_LAST_KNOWN_APP_INSTALL_TIMESTAMP")
            }
        }
    }

    /**
     * setLastKnownReferrerUrl(null) goes through putString with null, which SharedPreferences
     * treats as removing the key, so this then returns null.
     */
    override fun getLastKnownReferrerUrl(): String? =
        defaultSharedPreferences.getString("KEY_LAST_KNOWN_REFERRER_URL", null)

    override fun setLastKnownReferrerUrl(url: String?) {
        defaultSharedPreferences.edit {
            putString("KEY_LAST_KNOWN_REFERRER_URL", url)
        }
    }

    /**
     * Same contains() check as the install timestamp: the 0L default is returned only if the key
     * exists, which cannot happen when it is absent.
     */
    override fun getLastKnownReferrerClickTimestamp(): Long? {
        val timestamp = defaultSharedPreferences.getLong("KEY_LAST_KNOWN_REFERRER_CLICK_TIMESTAMP", 0L)
        return if (!defaultSharedPreferences.contains("KEY_LAST_KNOWN_REFERRER_CLICK_TIMESTAMP")) null else timestamp
    }

    override fun setLastKnownReferrerClickTimestamp(timestamp: Long?) {
        defaultSharedPreferences.edit {
            if (timestamp != null) {
                putLong("KEY_LAST_KNOWN_REFERRER_CLICK_TIMESTAMP", timestamp)
            } else {
                remove("KEY_LAST_KNOWN_REFERRER_CLICK_TIMESTAMP")
            }
        }
    }

    /**
     * Three states: null when never recorded, otherwise the stored true or false; the setter with
     * null removes the key to return to null.
     */
    override fun getHasMigrateToCredentialManagerUseCaseAlreadyRun(): Boolean? {
        val hasRun = defaultSharedPreferences.getBoolean("KEY_HAS_CREDENTIAL_MANAGER_MIGRATION_USE_CASE_RUN", false)
        return if (!defaultSharedPreferences.contains("KEY_HAS_CREDENTIAL_MANAGER_MIGRATION_USE_CASE_RUN")) null else hasRun
    }

    override fun setHasMigrateToCredentialManagerUseCaseAlreadyRun(value: Boolean?) {
        defaultSharedPreferences.edit {
            if (value != null) {
                putBoolean("KEY_HAS_CREDENTIAL_MANAGER_MIGRATION_USE_CASE_RUN", value)
            } else {
                remove("KEY_HAS_CREDENTIAL_MANAGER_MIGRATION_USE_CASE_RUN")
            }
        }
    }

    /**
     * Same three-state pattern as the credential manager flag, under its own key.
     */
    override fun getHasDownloadExistingImagesMigrationUseCaseRun(): Boolean? {
        val hasRun = defaultSharedPreferences.getBoolean("KEY_HAS_DOWNLOAD_EXISTING_IMAGES_MIGRATION_USE_CASE_RUN", false)
        return if (!defaultSharedPreferences.contains("KEY_HAS_DOWNLOAD_EXISTING_IMAGES_MIGRATION_USE_CASE_RUN")) null else hasRun
    }

    override fun setHasDownloadExistingImagesMigrationUseCaseRun(value: Boolean?) {
        defaultSharedPreferences.edit {
            if (value != null) {
                putBoolean("KEY_HAS_DOWNLOAD_EXISTING_IMAGES_MIGRATION_USE_CASE_RUN", value)
            } else {
                remove("KEY_HAS_DOWNLOAD_EXISTING_IMAGES_MIGRATION_USE_CASE_RUN")
            }
        }
    }

    /**
     * A stored string that Gson cannot parse throws out of this method, since nothing here catches
     * it.
     */
    override fun getRemoteConfig(): RemoteConfig? {
        val remoteConfigString = defaultSharedPreferences.getString(KEY_REMOTE_CONFIG, null)
        return remoteConfigString?.let { gson.fromJson(it, RemoteConfig::class.java) }
    }

    /**
     * gson.toJson(null) gives the text "null", so saving a null config keeps the key, and
     * getRemoteConfig later gets null back from Gson.
     */
    override fun saveRemoteConfig(config: RemoteConfig?) {
        val editor = defaultSharedPreferences.edit()
        editor.putString(KEY_REMOTE_CONFIG, gson.toJson(config))
        editor.apply()
    }

    override fun getLastRecommendedWorkId(): String? {
        return defaultSharedPreferences.getString(KEY_LAST_WORK_ID_IN_PLAYLIST, null)
    }

    override fun saveLastRecommendedWorkId(lastWorkIdInPlaylist: String) {
        val editor = defaultSharedPreferences.edit()
        editor.putString(KEY_LAST_WORK_ID_IN_PLAYLIST, lastWorkIdInPlaylist)
        editor.apply()
    }

    override fun isRecommendedPlaybackSnackBarShown(): Boolean {
        return defaultSharedPreferences.getBoolean(
            KEY_SNACKBAR_RECOMMENDATIONS_ALREADY_SHOWN,
            false
        )
    }

    /**
     * A one-way flag; isRecommendedPlaybackSnackBarShown reports true from then on.
     */
    override fun setRecommendedPlaybackSnackBarShown() {
        val editor = defaultSharedPreferences.edit()
        editor.putBoolean(KEY_SNACKBAR_RECOMMENDATIONS_ALREADY_SHOWN, true)
        editor.apply()
    }

    /**
     * The resource default is looked up on every read until a value is saved, so it can follow the
     * current resource configuration.
     */
    override fun getLandscapeEnabled() =
        defaultSharedPreferences.getBoolean(
            KEY_LANDSCAPE_ENABLED,
            context.resources.getBoolean(R.bool.landscapeEnabledDefault)
        )

    override fun saveLandscapeEnabled(enabled: Boolean) {
        val editor = defaultSharedPreferences.edit()
        editor.putBoolean(KEY_LANDSCAPE_ENABLED, enabled)
        editor.apply()
    }

    override fun setOnAudioQualityChangeListener(listener: StreamQualityListener?) {
        onAudioQualityChangeListener = listener
    }

    /**
     * Only DateParseException becomes null here; any other exception from parsing the stored JSON
     * reaches the caller.
     */
    override fun getCurrentPlaylist(): PlaybackPlaylist? {
        return try {
            defaultSharedPreferences.getString(
                KEY_CURRENT_PLAYLIST,
                null
            )?.let { gson.fromJson(it, PlaybackPlaylist::class.java) }
        } catch (e: DateParseException) {
            null
        }
    }

    /**
     * Stores the whole playlist object as JSON under the key getCurrentPlaylist reads, replacing
     * any earlier playlist.
     */
    override fun saveCurrentPlaylistTrackIds(currentPlaylist: PlaybackPlaylist) {
        val editor = defaultSharedPreferences.edit()
        editor.putString(KEY_CURRENT_PLAYLIST, gson.toJson(currentPlaylist))
        editor.apply()
    }

    fun isCancellationTracked(): Boolean {
        return defaultSharedPreferences.getBoolean(KEY_CANCELLATION_TRACKED, false)
    }

    /**
     * A one-way flag read by isCancellationTracked; nothing here clears it.
     */
    fun setCancellationTracked() {
        defaultSharedPreferences.edit()
            .putBoolean(KEY_CANCELLATION_TRACKED, true)
            .apply()
    }

    /**
     * The signed-in user, under the key SharedPreferencesUserStore keeps it in the same file.
     */
    fun saveUserObject(user: FenrenexUser) {
        defaultSharedPreferences.edit().putString(KEY_USER, gson.toJson(user)).apply()
    }

    /**
     * Parsed anew on every access, so each read returns a fresh object and edits to it are not
     * saved unless passed to saveUserObject.
     */
    val userObject: FenrenexUser?
        get() = defaultSharedPreferences.getString(KEY_USER, null)?.let { gson.fromJson(it, FenrenexUser::class.java) }

    fun isCapacitorFeatureActivated(): Boolean = defaultSharedPreferences.getBoolean(KEY_CAPACITOR_FEATURE_ACTIVATED, false)

    fun saveCapacitorFeatureActivated(activated: Boolean) {
        defaultSharedPreferences.edit()
            .putBoolean(KEY_CAPACITOR_FEATURE_ACTIVATED, activated)
            .apply()
    }

    val wasWebAppStartedBefore: Boolean
        get() = defaultSharedPreferences.getBoolean(KEY_WEB_APP_WAS_STARTED, false)

    /**
     * A one-way flag: wasWebAppStartedBefore stays true once this runs.
     */
    fun saveWebAppWasStarted() {
        defaultSharedPreferences.edit()
            .putBoolean(KEY_WEB_APP_WAS_STARTED, true)
            .apply()
    }

    /**
     * Defaults to FollowSystem when unset; as with the quality getters, a stored name that is no
     * ThemeMode constant makes valueOf throw.
     */
    fun getTheme(): ThemeMode {
        return ThemeMode.valueOf(
            defaultSharedPreferences.getString(KEY_THEME, "FollowSystem")
                ?: "FollowSystem"
        )
    }

    fun saveTheme(theme: ThemeMode) {
        val editor = defaultSharedPreferences.edit()
        editor.putString(KEY_THEME, theme.name)
        editor.apply()
    }

    fun getLowMemoryCount(): Long {
        return defaultSharedPreferences.getLong(KEY_LOW_MEMORY_COUNT, 0)
    }

    /**
     * Reads the current count then stores count + 1, e.g. from 3 it stores 4; an unset count
     * starts at 0, so the first call stores 1.
     */
    fun incrementLowMemoryCount() {
        val editor = defaultSharedPreferences.edit()
        editor.putLong(KEY_LOW_MEMORY_COUNT, getLowMemoryCount() + 1)
        editor.apply()
    }

    /**
     * When no receipt is stored the editor holds no change and the apply has nothing to write.
     */
    fun removeSubscriptionReceipt() {
        val editor = defaultSharedPreferences.edit()
        if (defaultSharedPreferences.contains(KEY_SUBSCRIPTION_RECEIPT)) {
            editor.remove(KEY_SUBSCRIPTION_RECEIPT)
        }
        editor.apply()
    }

    fun saveSubscriptionReceipt(receiptBody: ReceiptBody) {
        val editor = defaultSharedPreferences.edit()
        editor.putString(KEY_SUBSCRIPTION_RECEIPT, gson.toJson(receiptBody))
        editor.apply()
    }

    /**
     * Returns null when no receipt is stored; malformed JSON throws from Gson.
     */
    fun getSubscriptionReceipt(): ReceiptBody? {
        return defaultSharedPreferences.getString(
            KEY_SUBSCRIPTION_RECEIPT,
            null
        )?.let { gson.fromJson(it, ReceiptBody::class.java) }
    }

    override fun getOnAudioQualityChangeListener(): StreamQualityListener? {
        return onAudioQualityChangeListener
    }

    /**
     * A null description goes through putString with null, which removes the key.
     */
    fun saveExceptionDescription(description: String?) {
        val editor = defaultSharedPreferences.edit()
        editor.putString(KEY_EXCEPTION_DESCRIPTION, description)
        editor.apply()
    }

    fun getExceptionDescription(): String? {
        return defaultSharedPreferences.getString(KEY_EXCEPTION_DESCRIPTION, null)
    }

    override fun getSyladexSessionGroupId(): String? {
        return defaultSharedPreferences.getString(KEY_SYLADEX_SESSION_GROUP, null)
    }

    override fun getSyladexSessionHouseHoldId(): String? {
        return defaultSharedPreferences.getString(KEY_SYLADEX_SESSION_HOUSEHOLD, null)
    }

    override fun getSyladexSessionWsAddress(): String? {
        return defaultSharedPreferences.getString(KEY_SYLADEX_SESSION_WSADDRESS, null)
    }

    /**
     * All three values go into one editor and one apply, so they are written together; any null
     * argument removes its key.
     */
    override fun saveSyladexConnectionData(
        groupId: String?,
        houseHoldId: String?,
        wsAddress: String?
    ) {
        val editor = defaultSharedPreferences.edit()
        editor.putString(KEY_SYLADEX_SESSION_GROUP, groupId)
        editor.putString(KEY_SYLADEX_SESSION_HOUSEHOLD, houseHoldId)
        editor.putString(KEY_SYLADEX_SESSION_WSADDRESS, wsAddress)
        editor.apply()
    }

    override fun getSyladexSessionId(): String? {
        return defaultSharedPreferences.getString(KEY_SYLADEX_SESSION, null)
    }

    override fun saveSyladexSessionId(sessionId: String?) {
        val editor = defaultSharedPreferences.edit()
        editor.putString(KEY_SYLADEX_SESSION, sessionId)
        editor.apply()
    }

    override fun getSyladexRadioTitle(): String? {
        return defaultSharedPreferences.getString(KEY_SYLADEX_RADIO_TITLE, null)
    }

    override fun saveSyladexRadioTitle(title: String?) {
        defaultSharedPreferences.edit {
            putString(KEY_SYLADEX_RADIO_TITLE, title)
        }
    }

    /**
     * A missing or blank value yields null before decoding; any decoding exception is caught and
     * also yields null, and the stored text "null" decodes to null through the nullable list type.
     */
    override fun getSyladexRadioTrackIds(): List<String>? {
        return try {
            defaultSharedPreferences.getString(KEY_SYLADEX_RADIO_TRACK_IDS, null)
                ?.takeIf { it.isNotBlank() }
                ?.let { json -> defaultJson.decodeFromString<List<String>?>(json) }
        } catch (_: Exception) {
            null
        }
    }

    /**
     * An empty list is stored as "[]" and reads back as an empty list, not null.
     */
    override fun saveSyladexRadioTrackIds(trackIds: List<String>) {
        defaultSharedPreferences.edit {
            putString(KEY_SYLADEX_RADIO_TRACK_IDS, defaultJson.encodeToString(trackIds))
        }
    }

    /**
     * Only the getter belongs to an interface; this setter is reached through the concrete class.
     */
    @LegacyApi
    fun setDownloadCollectionTracksNeeded(needed: Boolean) {
        defaultSharedPreferences.edit {
            putBoolean(KEY_DOWNLOAD_COLLECTION_TRACKS, needed)
        }
    }

    @LegacyApi
    override fun isDownloadCollectionTracksNeeded(): Boolean {
        return defaultSharedPreferences.getBoolean(KEY_DOWNLOAD_COLLECTION_TRACKS, false)
    }


    /**
     * Each onboarding flag defaults to false and is stored under its own key.
     */
    fun isInAppOnboardingAlreadyShownForDiscover(): Boolean {
        return defaultSharedPreferences.getBoolean(KEY_IN_APP_ONBOARDING_SHOWN_DISCOVER, false)
    }

    /**
     * Sets the flag to true for good; there is no shown way to reset it.
     */
    fun setInAppOnboardingAlreadyShownForDiscover() {
        defaultSharedPreferences.edit().apply {
            putBoolean(KEY_IN_APP_ONBOARDING_SHOWN_DISCOVER, true)
        }.apply()
    }

    fun isInAppOnboardingAlreadyShownForBrowse(): Boolean {
        return defaultSharedPreferences.getBoolean(KEY_IN_APP_ONBOARDING_SHOWN_BROWSE, false)
    }

    fun setInAppOnboardingAlreadyShownForBrowse() {
        defaultSharedPreferences.edit().apply {
            putBoolean(KEY_IN_APP_ONBOARDING_SHOWN_BROWSE, true)
        }.apply()
    }

    override fun isInAppOnboardingAlreadyShownForMood(): Boolean {
        return defaultSharedPreferences.getBoolean(KEY_IN_APP_ONBOARDING_SHOWN_MOOD, false)
    }

    /**
     * Unlike the other onboarding setters, this one takes the value, so the mood flag can be set
     * back to false.
     */
    override fun setInAppOnboardingAlreadyShownForMood(shown: Boolean) {
        defaultSharedPreferences.edit().apply {
            putBoolean(KEY_IN_APP_ONBOARDING_SHOWN_MOOD, shown)
        }.apply()
    }

    fun isInAppOnboardingAlreadyShownForLivestreamEvents(): Boolean {
        return defaultSharedPreferences.getBoolean(
            KEY_IN_APP_ONBOARDING_SHOWN_LIVESTREAM_EVENTS,
            false
        )
    }

    fun setInAppOnboardingAlreadyShownForLivestreamEvents() {
        defaultSharedPreferences.edit().apply {
            putBoolean(KEY_IN_APP_ONBOARDING_SHOWN_LIVESTREAM_EVENTS, true)
        }.apply()
    }

    /**
     * Stores the mode's `key`, not its enum name, so the getter depends on `fromKey` mapping it
     * back. A missing key, or a key that `fromKey` does not map, falls back to LIST.
     */
    internal var collectionAlbumsLayoutMode: CollectionLayoutMode
        get() {
            val layoutModeKey = defaultSharedPreferences.getString(
                KEY_COLLECTION_ALBUMS_LAYOUT_MODE,
                null
            ) ?: return CollectionLayoutMode.LIST

            // fromKey returns null for an unknown key, which lands on the LIST fallback.
            return CollectionLayoutMode.fromKey(layoutModeKey) ?: return CollectionLayoutMode.LIST
        }
        set(value) {
            defaultSharedPreferences.edit().apply {
                putString(KEY_COLLECTION_ALBUMS_LAYOUT_MODE, value.key)
            }.apply()
        }

    /**
     * Defaults to false until a value is assigned; assigning false clears it again.
     */
    internal var wasCollectionAlbumsLayoutModeToolTipShown: Boolean
        get() = defaultSharedPreferences.getBoolean(
            KEY_COLLECTION_ALBUMS_LAYOUT_MODE_TOOLTIP_SHOWN,
            false
        )
        set(value) {
            defaultSharedPreferences.edit().apply {
                putBoolean(KEY_COLLECTION_ALBUMS_LAYOUT_MODE_TOOLTIP_SHOWN, value)
            }.apply()
        }
}

/**
 * The default is turned into its Int form and decoded back with the stored value, so a missing key
 * returns the given default. A key holding a non-Int value makes getInt throw ClassCastException.
 */
internal fun SharedPreferences.getOptionalBoolean(key: String, default: Boolean?): Boolean? =
    getInt(key, Int.fromOptionalBoolean(default)).toOptionalBoolean()

/**
 * Writes the Int form of the value, including the form for null, rather than removing the key.
 */
internal fun SharedPreferences.Editor.putOptionalBoolean(key: String, value: Boolean?) {
    putInt(key, Int.fromOptionalBoolean(value))
}
