/*
 * Sends the app's analytics to Segment, with some calls to Braze and Intercom, by turning UI,
 * playback, download, subscription and account events into named events with property builders.
 * Every Segment track and screen call goes through track or trackScreenView. Both add shared
 * context before turning the builder into a JsonObject: client type, device class, offline flag,
 * install attribution and accessibility settings. Crash reporting is chained:
 * initializeCrashHandling installs a handler that stores a crash description in preferences and
 * then hands off to the earlier handler, and the next initialization sends that stored description
 * as a Crashed event. identifyUser sends user traits directly, without the shared context, then
 * flushes and passes Segment's anonymous id to a callback. Preferences hold two pieces of state:
 * the pending crash description and a flag that limits the cancellation event to one send.
 */
package app.analytics2

import android.Manifest
import android.app.Activity
import android.app.Application
import android.os.Build
import androidx.media3.datasource.HttpDataSource.InvalidResponseCodeException
import app.analytics3.PlaybackAnalyticsEvent
import app.common.AccessibilityInfo
import app.common.PermissionManager
import app.config.AppConfigRepository
import app.device.AnalyticsTracker
import app.device.ContextAnalyticsData
import app.device.DeviceType
import app.device.DeviceTypeResolver
import app.device.IdentificationCallback
import app.device.JsonObjectBuilder
import com.fenrenex.app.core.analytics.ExceptionParser
import attribution.AttributionInfoProvider
import attribution.StandbyBucketReader
import com.braze.Braze
import com.fenrenex.app.common.data.prefs.PreferencesManager
import com.fenrenex.core.coroutines.CoroutinesModule
import com.fenrenex.core.player.AudioSource
import com.fenrenex.app.util.scheduler.BaseSchedulerProvider
import com.fenrenex.core.util.DeviceUtil
import com.fenrenex.core.util.getFreeDiskSpaceInMB
import com.fenrenex.models.billing.GooglePlaySubscription
import com.fenrenex.models.billing.Tier
import com.fenrenex.models.domain.FavoriteType
import com.fenrenex.models.domain.FenrenexUser
import com.fenrenex.models.domain.StreamQuality
import com.fenrenex.models.domain.getTimeStampSeconds
import com.segment.analytics.kotlin.core.Analytics
import io.intercom.android.sdk.Intercom
import io.intercom.android.sdk.identity.Registration
import javax.inject.Named
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.serialization.json.JsonObject
import java.util.concurrent.TimeUnit
import timber.log.Timber

/**
 * Implements two tracker interfaces. Several overrides near the end only forward to another
 * override, so both interfaces produce the same event names.
 */
class SegmentAnalyticsTracker(
  private val application: Application,
  private val segmentAnalytics: Analytics,
  private val schedulerProvider: BaseSchedulerProvider,
  private val segmentIntegrationProvider: BrazeEventSource,
  private val preferencesManager: PreferencesManager,
  private val analyticsUtils: DeviceTypeResolver,
  @Named(CoroutinesModule.DEFAULT_SCOPE) private val defaultScope: CoroutineScope,
  private val permissionUtils: PermissionManager,
  private val accessibilityUtils: AccessibilityInfo,
  private val getLatestInstallReferrerUseCase: AttributionInfoProvider,
  private val getStandbyBucketUseCase: StandbyBucketReader
) : AnalyticsTracker, analytics.AnalyticsTracker {

  /**
   * Installs this tracker's crash handler: the description of an uncaught exception
   * is stored and sent as a "Crashed" event on the next call. The previous default
   * uncaught exception handler is called afterwards.
   */
  override fun initializeCrashHandling() {
    // The current default handler must be read before it is replaced. Otherwise crashHandler would
    // chain to itself instead of to the handler that was installed before it.
    previousUncaughtHandler = Thread.getDefaultUncaughtExceptionHandler()
    Thread.setDefaultUncaughtExceptionHandler(crashHandler)
    // A description found here was written by crashHandler during an earlier run that crashed. It
    // is sent first and the stored value is replaced afterwards, so a failure while sending leaves
    // it in place for the next start.
    val description = preferencesManager.getExceptionDescription()
    if (description != null) {
      trackCrash(description)
      preferencesManager.saveExceptionDescription(null)
    }
  }

  /**
   * Runs on the thread that is dying. It saves the description synchronously, so the data is in
   * preferences before the previous handler gets control, which may end the process. It needs
   * initializeCrashHandling to have set previousUncaughtHandler.
   */
  private val crashHandler: Thread.UncaughtExceptionHandler =
    Thread.UncaughtExceptionHandler { t, e ->
      saveExceptionDescription(e)
      previousUncaughtHandler!!.uncaughtException(t, e)
    }

  /**
   * Uses the name of the current thread, which is the crashing thread when this is called from
   * crashHandler. ExceptionParser turns the thread name and throwable into one description string,
   * which is stored for the next start.
   */
  private fun saveExceptionDescription(error: Throwable) {
    val threadName = Thread.currentThread().name
    val description = ExceptionParser(application, null).getDescription(threadName, error)
    preferencesManager.saveExceptionDescription(description)
  }

  /**
   * Set only in initializeCrashHandling. It stays null until that call, and crashHandler
   * force-unwraps it when it runs.
   */
  private var previousUncaughtHandler: Thread.UncaughtExceptionHandler? = null

  /**
   * Main entry point for custom events. When properties is omitted, only the shared context is
   * sent. When deviceClass is null, addCommonContext asks DeviceTypeResolver for the device type
   * instead.
   */
  fun track(
    event: String,
    properties: JsonObjectBuilder = JsonObjectBuilder(),
    deviceClass: DeviceType? = null
  ) {
    // toJsonObject adds the shared context to the builder passed in, so the caller's builder also
    // holds those keys after this call.
    segmentAnalytics.track(event, properties.toJsonObject(deviceClass))
  }

  private fun trackCrash(description: String) {
    track(
      "Crashed",
      JsonObjectBuilder()
        .putString("description", description)
        .putInt("androidSdkVersion", Build.VERSION.SDK_INT)
    )
  }

  /**
   * Screen counterpart of track. It gets the same shared context, and Segment receives it as a
   * screen call rather than a track call.
   */
  override fun trackScreenView(
    screen: String,
    properties: JsonObjectBuilder,
    deviceClass: DeviceType?
  ) {
    segmentAnalytics.screen(screen, properties.toJsonObject(deviceClass))
  }

  /**
   * Mutates the given builder through apply and returns that same instance. Attribution,
   * connectivity and accessibility are read again on every event, so each event reflects the
   * values at the moment it is sent.
   */
  private fun addCommonContext(
    properties: JsonObjectBuilder,
    deviceType: DeviceType?
  ): JsonObjectBuilder =
    properties.apply {
      val attribution = getLatestInstallReferrerUseCase.buildAttribution()
      putString("ctxClientType", "android")
      // A device type passed in by the caller wins. For example, trackMoodsScreenViewed passes its
      // own type, while trackMaxiPlayerOpened passes none, so the resolver decides.
      putString("ctxDeviceClass", (deviceType ?: analyticsUtils.resolveDeviceType()).analyticsName())
      // Inverts the connectivity check: a device with no connection reports isOffline = true.
      putBoolean("isOffline", !DeviceUtil.isConnected(application))
      putString("context_campaign_name", attribution.campaign)
      putString("context_campaign_source", attribution.source)
      putString("context_campaign_term", attribution.term)
      putString("context_campaign_content", attribution.content)
      putString("context_campaign_medium", attribution.medium)
      putString("context_campaign_id", attribution.id)
      putLong("context_referrer_click_timestamp", attribution.referrerClickTimestamp)
      putLong("context_app_install_timestamp", attribution.appInstallTimestamp)
      // Accessibility values go into a nested object, not into top-level keys.
      putObject("accessibility_features", JsonObjectBuilder()
        .putBoolean("is_talk_back_on", accessibilityUtils.isAccessibilityEnabled())
        .putFloat("system_font_size", accessibilityUtils.getFontScale()))
    }

  /**
   * Adds the shared context, copies the builder into a map and wraps that map in a kotlinx
   * JsonObject, which is the form the Segment calls take.
   */
  private fun JsonObjectBuilder.toJsonObject(deviceClass: DeviceType?) =
    addCommonContext(this, deviceClass)
      .toMap()
      .let(::JsonObject)

  override fun trackMaxiPlayerOpened(currentTrackId: String) {
    track("Opened MaxiPlayer", JsonObjectBuilder().putString("currentTrackId", currentTrackId))
  }

  override fun trackMaxiPlayerClosed() {
    track("Closed MaxiPlayer")
  }

  /**
   * The next, previous, play and pause methods share one shape: properties from the context
   * object, plus the control that was pressed and the screen it was on.
   */
  override fun trackNextPressed(element: String, context: ContextAnalyticsData, screen: String) {
    track("Next Pressed", context.toProperties()
      .putString("element", element)
      .putString("screenName", screen))
  }

  override fun trackPreviousPressed(element: String, context: ContextAnalyticsData, screen: String) {
    track("Previous Pressed", context.toProperties()
      .putString("element", element)
      .putString("screenName", screen))
  }

  override fun trackPlayPressed(element: String, context: ContextAnalyticsData, screen: String) {
    track("Play Pressed", context.toProperties()
      .putString("element", element)
      .putString("screenName", screen))
  }

  override fun trackPausePressed(element: String, context: ContextAnalyticsData, screen: String) {
    track("Pause Pressed", context.toProperties()
      .putString("element", element)
      .putString("screenName", screen))
  }

  override fun trackPlayHistoryItemSelected(itemId: String, itemType: String) {
    track(
      "Selected Play History Item", JsonObjectBuilder()
        .putString("itemId", itemId)
        .putString("itemType", itemType)
    )
  }

  override fun trackRecordingDetailsViewed(recordingId: String) {
    trackScreenView("RecordingDetails", JsonObjectBuilder().putString("recordingId", recordingId))
  }

  override fun trackContinuousPlaybackAutoPlayToggled(isEnabled: Boolean) {
    track("Continuous Playback Auto Play", JsonObjectBuilder().putBoolean("isActive", isEnabled))
  }

  override fun trackContinuousPlaybackSnackBarClosed() {
    track("Continuous Playback SnackBar Closed")
  }

  override fun trackRecommendedPlaybackSnackBarShown() {
    track("Recommended Playback SnackBar Shown")
  }

  override fun trackTrackOptionsViewed() {
    trackScreenView("Track Options")
  }

  /**
   * Builds on the context properties and adds the download settings in effect when the button was
   * pressed.
   */
  override fun trackEnableDownloadsPressed(
    trackCount: Int,
    context: ContextAnalyticsData,
    audioQuality: Int,
    downloadUsingCellularEnabled: Boolean
  ) {
    track("Pressed Enable Downloads", context.toProperties()
      .putInt("trackCount", trackCount)
      .putInt("audioQuality", audioQuality)
      .putBoolean("downloadUsingCellularEnabled", downloadUsingCellularEnabled))
  }

  override fun trackDisableDownloadsPressed(
    trackCount: Int,
    context: ContextAnalyticsData,
    audioQuality: Int
  ) {
    track("Pressed Disable Downloads", context.toProperties()
      .putInt("trackCount", trackCount)
      .putInt("audioQuality", audioQuality))
  }

  /**
   * Served and completed ad events carry the same property set, so they can be matched by adId and
   * timestamp.
   */
  override fun trackAdIdServed(
    adId: String,
    adLocale: String,
    timestamp: Long,
    playbackDuration: Long,
    context: ContextAnalyticsData,
    playbackCountry: String
  ) {
    track("Served Ad Id", context.toProperties()
      .putString("adId", adId)
      .putString("adLocale", adLocale)
      .putLong("timestamp", timestamp)
      .putLong("playbackDuration", playbackDuration)
      .putString("playbackCountry", playbackCountry))
  }

  override fun trackAdIdCompleted(
    adId: String,
    adLocale: String,
    timestamp: Long,
    playbackDuration: Long,
    context: ContextAnalyticsData,
    playbackCountry: String
  ) {
    track("Completed Ad Id", context.toProperties()
      .putString("adId", adId)
      .putString("adLocale", adLocale)
      .putLong("timestamp", timestamp)
      .putLong("playbackDuration", playbackDuration)
      .putString("playbackCountry", playbackCountry))
  }

  override fun trackAdSelected(
    adId: String,
    progress: Long,
    context: ContextAnalyticsData,
    playbackCountry: String
  ) {
    track("Selected Ad", context.toProperties()
      .putString("adId", adId)
      .putLong("progress", progress)
      .putString("playbackCountry", playbackCountry))
  }

  /**
   * Whatever EventProperties.prepare returns for the nullable builder is the object sent as the
   * screen properties.
   */
  override fun trackScreenWithProperties(screen: String, properties: JsonObjectBuilder?) {
    trackScreenView(screen, EventProperties.prepare(properties))
  }

  override fun trackEvent(event: String, properties: JsonObjectBuilder?) {
    track(event, EventProperties.prepare(properties))
  }

  /**
   * Playback start, resume, pause and stop all take their properties from the event object's
   * toAnalyticsProperties and differ only in event name.
   */
  override fun trackPlaybackResumed(playbackAnalyticsEvent: PlaybackAnalyticsEvent) {
    track("Resumed Playback", playbackAnalyticsEvent.toAnalyticsProperties())
  }

  override fun trackPlaybackStarted(playbackAnalyticsEvent: PlaybackAnalyticsEvent) {
    track("Started Playback", playbackAnalyticsEvent.toAnalyticsProperties())
  }

  override fun trackPlaybackPaused(playbackAnalyticsEvent: PlaybackAnalyticsEvent) {
    track("Paused Playback", playbackAnalyticsEvent.toAnalyticsProperties())
  }

  /**
   * Builds the description the same way as a crash. The message is added only when it is non-null.
   */
  override fun trackPlaybackError(error: Throwable) {
    val threadName = Thread.currentThread().name
    val description = ExceptionParser(application, null).getDescription(threadName, error)
    val properties = JsonObjectBuilder().putString("description", description)
    error.message?.let { properties.putString("message", it) }
    // Looks only at the direct cause. A media3 InvalidResponseCodeException there adds its HTTP
    // status, while deeper causes or other types add nothing. The else branch only makes the when
    // complete.
    when (val cause = error.cause) {
      is InvalidResponseCodeException -> properties.putInt("httpResponseCode", cause.responseCode)
      else -> null
    }
    track("Playback Error", properties)
  }

  /**
   * Each nullable argument is written only when present, so a timeout with no queue information
   * sends only adId.
   */
  override fun trackAdPlaybackStartTimeout(
    adId: String,
    queue: List<Int>?,
    queueId: Int?,
    adPosition: Int?,
    isPreload: Boolean?,
    isLast: Boolean?
  ) {
    track("Ad Playback Start Timeout Error", JsonObjectBuilder()
      .putString("adId", adId)
      .putListIfNotNull("queue", queue)
      .putIntIfNotNull("queueId", queueId)
      .putIntIfNotNull("adPosition", adPosition)
      .putBooleanIfNotNull("isPreload", isPreload)
      .putBooleanIfNotNull("isLast", isLast))
  }

  /**
   * Sends both a screen call and a separate track event for the same view, each with the given
   * device class.
   */
  override fun trackCollectionViewed(deviceClass: DeviceType) {
    trackScreenView("Collection", deviceClass = deviceClass)
    track("Tracked Collection Screen", deviceClass = deviceClass)
  }

  override fun trackCollectionTracksViewed(deviceClass: DeviceType) {
    trackScreenView("Collection Tracks", deviceClass = deviceClass)
  }

  override fun trackCollectionAlbumsViewed(deviceClass: DeviceType) {
    trackScreenView("Collection Albums", deviceClass = deviceClass)
  }

  override fun trackCollectionRecordingsViewed(deviceClass: DeviceType) {
    trackScreenView("Collection Recordings", deviceClass = deviceClass)
  }

  override fun trackCollectionPlaylistsViewed(deviceClass: DeviceType) {
    trackScreenView("Collection Playlists", deviceClass = deviceClass)
  }

  /**
   * Unlike the collection screens above, these take no device class, so the resolver supplies it.
   */
  override fun trackCollectionPlaylistCategoriesViewed() {
    trackScreenView("Collection Playlist Categories")
    track("Tracked Collection Playlist Categories Screen")
  }

  override fun trackCollectionCuratedPlaylistsViewed() {
    trackScreenView("Collection Curated Playlists")
    track("Tracked Collection Curated Playlists Screen")
  }

  override fun trackCollectionBelsaTixViewed() {
    trackScreenView("Collection Personal Playlists")
    track("Tracked Collection Personal Playlists Screen")
  }

  override fun trackPlaylistViewed(id: String) {
    trackScreenView("Playlist", JsonObjectBuilder().putString("playlistId", id))
  }

  override fun trackPlaylistDescriptionViewed() {
    track("Playlist Description")
  }

  /**
   * Reports the id under the key playlistId, the same key trackPlaylistViewed uses.
   */
  override fun trackTelraTorViewed(id: String) {
    trackScreenView("TelraTor", JsonObjectBuilder().putString("playlistId", id))
  }

  override fun trackTelraTorCreated(
    context: ContextAnalyticsData,
    playlistId: String
  ) {
    track("Created Personal Playlist", context.toProperties()
      .putString("playlistId", playlistId))
  }

  override fun trackTelraTorTrackRemoved(playlistId: String, trackId: String) {
    track("Removed Track From Personal Playlist", JsonObjectBuilder()
      .putString("playlistId", playlistId)
      .putString("trackId", trackId))
  }

  override fun trackTelraTorEditModeLeft(playlistId: String) {
    track("Left Personal Playlist Edit Mode", JsonObjectBuilder()
      .putString("playlistId", playlistId))
  }

  /**
   * Sends both positions exactly as given, under the keys from and to.
   */
  override fun trackTelraTorTrackMoved(
    playlistId: String,
    trackId: String,
    fromPosition: Int,
    toPosition: Int
  ) {
    track("Moved Track On Personal Playlist", JsonObjectBuilder()
      .putString("playlistId", playlistId)
      .putString("trackId", trackId)
      .putInt("from", fromPosition)
      .putInt("to", toPosition))
  }

  /**
   * One event name per FavoriteType, with identical properties. The trackId argument is sent as id
   * whatever the item type. The when is exhaustive over the enum, so a new FavoriteType value must
   * be added here for the code to compile.
   */
  override fun trackCollectionItemAdded(trackId: String, source: String, favoriteType: FavoriteType) {
    when (favoriteType) {
      FavoriteType.TRACK -> track("Added Track To Collection", JsonObjectBuilder()
        .putString("id", trackId)
        .putString("source", source))
      FavoriteType.RECORDING -> track("Added Recording To Collection", JsonObjectBuilder()
        .putString("id", trackId)
        .putString("source", source))
      FavoriteType.PLAYLIST -> track("Added Playlist To Collection", JsonObjectBuilder()
        .putString("id", trackId)
        .putString("source", source))
      FavoriteType.ALBUM -> track("Added Album To Collection", JsonObjectBuilder()
        .putString("id", trackId)
        .putString("source", source))
    }
  }

  /**
   * Mirrors trackCollectionItemAdded with Removed event names, and uses the same id and source
   * keys.
   */
  override fun trackCollectionItemRemoved(
    trackId: String,
    source: String,
    favoriteType: FavoriteType
  ) {
    when (favoriteType) {
      FavoriteType.TRACK -> {
        track("Removed Track From Collection", JsonObjectBuilder()
          .putString("id", trackId)
          .putString("source", source))
      }
      FavoriteType.RECORDING -> {
        track("Removed Recording From Collection", JsonObjectBuilder()
          .putString("id", trackId)
          .putString("source", source))
      }
      FavoriteType.PLAYLIST -> {
        track("Removed Playlist From Collection", JsonObjectBuilder()
          .putString("id", trackId)
          .putString("source", source))
      }
      FavoriteType.ALBUM -> {
        track("Removed Album From Collection", JsonObjectBuilder()
          .putString("id", trackId)
          .putString("source", source))
      }
    }
  }

  override fun trackAlbumOnRecordingSelected(
    albumName: String,
    albumId: String,
    recordingId: String
  ) {
    track("Selected Album on Recording", JsonObjectBuilder()
      .putString("albumName", albumName)
      .putString("albumId", albumId)
      .putString("recordingId", recordingId))
  }

  /**
   * Logs locally through Timber and also sends the parsed stack trace. customMessage is added only
   * when it is non-null. The two-argument overload forwards here with null.
   */
  override fun trackError(description: String, error: Throwable, customMessage: String?) {
    Timber.e(error, "trackError.  description: $description")
    val threadName = Thread.currentThread().name
    val stackTrace = ExceptionParser(application, null).getDescription(threadName, error)
    val eventProperties = JsonObjectBuilder()
      .putString("stackTrace", stackTrace)
      .putString("description", description)
    customMessage?.let { message ->
      eventProperties.putString("customMessage", message)
    }
    track("Error", eventProperties)
  }

  override fun trackInAppOnboardingShown(screenName: String) {
    track("Showed In App Onboarding Message", JsonObjectBuilder().putString("screen", screenName))
  }

  override fun trackInAppOnboardingClosed(screenName: String) {
    track("Closed In App Onboarding Message", JsonObjectBuilder().putString("screen", screenName))
  }

  override fun trackAutoConnected() {
    track("Auto Connected")
  }

  override fun trackAutoDisconnected() {
    track("Auto Disconnected")
  }

  override fun trackAutoRecentlyPlayedViewed() {
    trackScreenView("Auto Recently Played")
    track("Tracked Auto Recently Played Screen")
  }

  /**
   * fromScreen is optional and is left out of the properties when it is null.
   */
  override fun trackSubscribeButtonPressed(productId: String, fromScreen: String?) {
    val properties = JsonObjectBuilder().apply {
      putString("productId", productId)
      fromScreen?.let { from ->
        putString("fromScreen", from)
      }
    }
    track("Pressed Subscribe Button", properties)
  }

  /**
   * Maps each tier to the name sent in analytics. Both video tiers, yearly and monthly, report
   * gch, so billing period cannot be told apart in this event.
   */
  override fun trackSubscriptionTierSelected(tier: Tier) {
    val tierName = when (tier) {
      Tier.PREMIUM_AUDIO_MONTHLY -> "lossless"
      Tier.BASIC_AUDIO_MONTHLY -> "standard"
      Tier.PREMIUM_AUDIO_PLUS_VIDEO_YEARLY -> "gch"
      Tier.PREMIUM_AUDIO_PLUS_VIDEO_MONTHLY -> "gch"
    }
    track("Selected Subscription Tier", JsonObjectBuilder().putString("tier", tierName))
  }

  /**
   * putStringIfNotNull leaves out the trigger when meta is null, so the event then carries only
   * the shared context.
   */
  override fun trackUpsellMessageShown(meta: String?) {
    track("Shown Upsell Message", JsonObjectBuilder().putStringIfNotNull("trigger", meta))
  }

  override fun trackUpsellMessageClosed(meta: String?) {
    track("Closed Upsell Message", JsonObjectBuilder().putStringIfNotNull("trigger", meta))
  }

  override fun trackAccountValidated(authMethod: String) {
    track("Validated account", JsonObjectBuilder().putString("authMethod", authMethod))
  }

  override fun trackGetStartedClicked(carouselIndex: Int) {
    track("Clicked Get Started", JsonObjectBuilder().putInt("carouselIndex", carouselIndex))
  }

  override fun trackSignupMethodSelected(authMethod: String) {
    track("Selected Signup Method", JsonObjectBuilder().putString("authMethod", authMethod))
  }

  override fun trackSigninMethodSelected(authMethod: String) {
    track("Selected Signin Method", JsonObjectBuilder().putString("authMethod", authMethod))
  }

  override fun trackSocialSignupError(authMethod: String, errorMessage: String) {
    track("Social Signup Error", JsonObjectBuilder()
      .putString("authMethod", authMethod)
      .putString("errorMessage", errorMessage))
  }

  /**
   * Aliases with the user's oldId before the event is tracked. The event always reports the plan
   * as free with a fixed landing page id, whatever the user is given.
   */
  override fun trackSignupCompleted(
    authMethod: String,
    user: FenrenexUser
  ) {
    segmentAnalytics.alias(user.oldId)
    Timber.d("old user id: ${user.oldId}")
    track("Completed Signup", JsonObjectBuilder()
      .putString("landing_page_id", "android-premium-screen-1")
      .putString("plan", "free")
      .putString("authMethod", authMethod))

    // Logs a delayed signup event on Braze and flushes it right away.
    segmentIntegrationProvider.events()
      .delaySubscription(2, TimeUnit.SECONDS)
      .subscribeOn(schedulerProvider.io())
      .observeOn(schedulerProvider.ui())
      .subscribe {
        it.logCustomEvent("Completed Signup Delayed")
        it.requestImmediateDataFlush()
      }
  }

  /**
   * The logout event is tracked before reset, so it is still tied to the identity that is logging
   * out. Reset clears Segment's stored identity for later events, and Intercom is logged out after
   * that.
   */
  fun onLogout() {
    track("Completed Logout")
    segmentAnalytics.reset()
    Intercom.client().logout()
  }

  /**
   * Same aliasing as signup, without the Braze follow-up event.
   */
  override fun trackSigninCompleted(
    authMethod: String,
    user: FenrenexUser
  ) {
    segmentAnalytics.alias(user.oldId)
    Timber.d("old user id: ${user.oldId}")
    track("Completed Signin", JsonObjectBuilder().putString("authMethod", authMethod))
  }

  override fun trackChromecastDeviceFound() {
    track("Found Chromecast Device")
  }

  override fun trackDownloadQualityChanged(quality: Int, oldQuality: Int) {
    track("Completed Download Quality Change", JsonObjectBuilder()
      .putInt("quality", quality)
      .putInt("oldQuality", oldQuality))
  }

  override fun trackDownloadsCompleted(trackCount: Int, audioQuality: Int) {
    track("Completed Downloads", JsonObjectBuilder()
      .putInt("trackCount", trackCount)
      .putInt("audioQuality", audioQuality))
  }

  /**
   * The value is sent as given under sessionDuration, with no unit conversion here.
   */
  override fun trackBackgrounded(sessionDurationInSecs: Long) {
    track("Became Background", JsonObjectBuilder().putLong("sessionDuration", sessionDurationInSecs))
  }

  override fun trackForegrounded() {
    track("Became Foreground")
  }

  /**
   * The price goes under the key revenue as a double, next to its currency code.
   */
  override fun trackPremiumUpgraded(
    price: Double,
    currency: String,
    productId: String,
    orderId: String
  ) {
    track("Upgraded To Premium", JsonObjectBuilder()
      .putString("productId", productId)
      .putString("orderId", orderId)
      .putDouble("revenue", price)
      .putString("currency", currency))
  }

  override fun trackShareChannelSelected(
    shareChannel: String,
    sharedContentId: String,
    sharedContentType: String,
    shareContentUrl: String
  ) {
    track("Selected Share Channel", JsonObjectBuilder()
      .putString("shareChannel", shareChannel)
      .putString("sharedContentId", sharedContentId)
      .putString("sharedContentType", sharedContentType)
      .putString("sharedContentURL", shareContentUrl))
  }

  override fun trackPlaybackStopped(playbackAnalyticsEvent: PlaybackAnalyticsEvent) {
    track("Stopped Playback", playbackAnalyticsEvent.toAnalyticsProperties())
  }

  /**
   * trackPosition is 1-based, taken from a 0-based index: currentTrackIndex 0 becomes 1, and 4
   * becomes 5. The audio quality is sent as the raw number of the StreamQuality.
   */
  override fun trackPlaybackDurationUpdated(
    context: ContextAnalyticsData,
    duration: Long,
    trackId: String,
    currentTrackIndex: Int,
    streamQuality: StreamQuality,
    audioSource: AudioSource,
    player: String,
    lastIpCountry: String
  ) {
    track("Updated Playback Duration", context.toProperties()
      .putLong("duration", duration)
      .putString("trackId", trackId)
      .putInt("trackPosition", currentTrackIndex + 1)
      .putInt("audioQuality", streamQuality.raw)
      .putString("audioSource", audioSource.trackingValue)
      .putString("player", player)
      .putString("last_ip_country", lastIpCountry))
  }

  override fun trackFirstnameChanged() {
    track("Completed Firstname Change")
  }

  override fun trackPasswordChangeCompleted() {
    track("Completed Password Change")
  }

  /**
   * The searchType is fixed to voice_search_instant_play. The same builder is sent under two event
   * names, and the first track call has already added the shared context to it before the second
   * call adds it again.
   */
  override fun trackSearchResultSelected(
    query: String,
    type: AnalyticsTracker.SearchResultType,
    id: String
  ) {
    val propertiesMap = JsonObjectBuilder()
      .putString("searchType", "voice_search_instant_play")
      .putString("searchedTerm", query)
      .putObject("additionalPayload", JsonObjectBuilder()
        .putString("playedResultType", type.analyticsName())
        .putString("playedResultId", id))
    track("Selected Search Result", propertiesMap)

    // do similar thing for "Closed Search" to "Selected Search Result"
    track("Closed Search", propertiesMap)
  }

  /**
   * The searchType is fixed to text_search. The total and per-type counts are sent as given, and
   * the total is not checked against their sum.
   */
  override fun trackSearchResultsReceived(
    query: String,
    resultsCountTotal: Int,
    resultsCountArtists: Int,
    resultsCountWorks: Int,
    resultsCountAlbums: Int,
    resultsCountPlaylists: Int
  ) {
    track("Received Search Results", JsonObjectBuilder()
      .putString("searchType", "text_search")
      .putString("searchedTerm", query)
      .putInt("resultsCount", resultsCountTotal)
      .putInt("resultsCountArtists", resultsCountArtists)
      .putInt("resultsCountWorks", resultsCountWorks)
      .putInt("resultsCountAlbums", resultsCountAlbums)
      .putInt("resultsCountPlaylists", resultsCountPlaylists))
  }

  /**
   * The queue size is reported under the key playlistSize.
   */
  override fun trackPlayerSwitched(
    switchTo: String,
    switchedFrom: String,
    currentTrackIndex: Int,
    queueSize: Int
  ) {
    track("Switched Player", JsonObjectBuilder()
      .putString("player", switchTo)
      .putString("switchedFrom", switchedFrom)
      .putInt("currentTrackIndex", currentTrackIndex)
      .putInt("playlistSize", queueSize))
  }

  override fun trackChromecastConnected() {
    track("Connected Chromecast")
  }

  override fun trackChromecastDisconnected() {
    track("Disconnected Chromecast")
  }

  override fun trackSyladexDeviceFound() {
    track("Found Syladex Device")
  }

  override fun trackSyladexConnected() {
    track("Connected Syladex")
  }

  override fun trackSyladexDisconnected() {
    track("Disconnected Syladex")
  }

  override fun trackSyladexCloudQueueCreated() {
    track("Created Syladex Cloud Queue")
  }

  override fun trackSyladexGroupCoordinatorMoved() {
    track("Syladex Group Coordinator Moved")
  }

  override fun trackSyladexGroupCoordinatorGone() {
    track("Syladex Group Coordinator Gone")
  }

  override fun trackSyladexSessionEvicted() {
    track("Evicted Syladex Session")
  }

  override fun trackSyladexSessionLeft() {
    track("Syladex Session was left explicitly")
  }

  override fun trackSyladexCloudQueueLoaded() {
    track("Loaded Syladex Cloud Queue")
  }

  override fun trackSyladexSessionCreated() {
    track("Created Syladex Session")
  }

  /**
   * Forwards with no custom message, so customMessage is left out.
   */
  override fun trackError(description: String, error: Throwable) = trackError(description, error, null)

  /**
   * Forwards to trackSubscriptionCanceled, so the once-only rule for cancellations also applies to
   * this entry point.
   */
  override fun trackSubscription(subscription: GooglePlaySubscription) = trackSubscriptionCanceled(subscription)

  override fun trackLandscapeToggled(enabled: Boolean) = trackLandscapeModeChanged(enabled)

  override fun trackRecommendationsToggled(consent: Boolean) {
    track("Recommendations", JsonObjectBuilder().putBoolean("isActive", consent))
  }

  /**
   * Forwards to trackMobileDataSettingToggled, which sends the enabled flag and the reason.
   */
  override fun trackDownloadViaCellularToggled(enabled: Boolean, reason: String) = trackMobileDataSettingToggled(enabled, reason)

  override fun trackClearCacheClicked() {
    track("Clicked Clear Cache")
  }

  /**
   * Forwards to trackAudioQualityChangeCompleted, so a stream quality change reports the same
   * event as an audio quality change.
   */
  override fun trackStreamQualityChanged(quality: Int) = trackAudioQualityChangeCompleted(quality)

  override fun trackLandscapeModeChanged(isEnabled: Boolean) {
    track("Landscape Mode", JsonObjectBuilder().putBoolean("isActive", isEnabled))
  }

  /**
   * Logs the exception with the URL locally, and sends only the URL to analytics.
   */
  override fun trackImageWithoutSizeRequested(
    exception: Exception,
    imageUrl: String
  ) {
    Timber.e(exception, "Image without size requested: $imageUrl")
    track("Glide request without size args", JsonObjectBuilder().putString("imageUrl", imageUrl))
  }

  override fun trackAudioQualityChangeCompleted(quality: Int) {
    track("Completed Audio Quality Change", JsonObjectBuilder().putInt("quality", quality))
  }

  override fun trackDowngradeTierClicked() {
    track("Clicked Downgrade Tier", JsonObjectBuilder().putString("from", "Subscription Details"))
  }

  override fun trackDowngradeTierDialogViewed() {
    track("Viewed Downgrade Tier Dialog", JsonObjectBuilder().putString("from", "Subscription Details"))
  }

  /**
   * Sends both the raw message and the parsed description under the key exception.
   */
  override fun trackSubscriptionError(error: Throwable) {
    val threadName = Thread.currentThread().name
    val properties = JsonObjectBuilder()
      .putString("message", error.message)
      .putString("exception", ExceptionParser(application, null).getDescription(threadName, error))
    track("Subscription Error", properties)
  }

  override fun trackSubscriptionScreenViewed(trigger: String?) {
    track("Viewed Subscription Screen", JsonObjectBuilder().putStringIfNotNull("trigger", trigger))
  }

  /**
   * fromScreen is always the plan selection screen. losslessAsGift is added only when it is
   * non-null.
   */
  override fun trackSubscriptionScreenClosed(reason: String, losslessAsGift: Boolean?) {
    track("Closed Subscription Screen", JsonObjectBuilder().apply {
      putString("reason", reason)
      putString("fromScreen", "Subscription.Plan Selection")
      losslessAsGift?.let { putBoolean("losslessAsGift", it) }
    })
  }

  override fun trackDownloadsRefreshed(
    reason: String,
    audioQuality: Int,
    downloadedTracksCount: Int,
    addedTracksCount: Int,
    removedTracksCount: Int,
    errorTracksCount: Int
  ) {
    // Some keys differ from the argument names: addedTracksCount goes to tracksAddedCount, and
    // errorTracksCount goes to failedDownloadsCount.
    track("Refreshed Downloads", JsonObjectBuilder()
      .putString("reason", reason)
      .putInt("audioQuality", audioQuality)
      .putInt("downloadedTracksCount", downloadedTracksCount)
      .putInt("tracksAddedCount", addedTracksCount)
      .putInt("tracksRemovedCount", removedTracksCount)
      .putInt("failedDownloadsCount", errorTracksCount))
  }

  override fun trackSupportContactPressed() {
    track("Pressed Contact Support")
  }

  override fun trackIntroViewed(ab: String?) {
    trackScreenView("Intro", JsonObjectBuilder().putString("Intro Screen Variant", ab))
  }

  override fun trackLearnMoreSelected(meta: String?) {
    track("Selected Learn More", JsonObjectBuilder().putStringIfNotNull("trigger", meta))
  }

  override fun trackGooglePurchaseStarted(productId: String) {
    track("Started Google Purchase", JsonObjectBuilder().putString("productId", productId))
  }

  override fun trackGooglePurchaseFinished(productId: String, orderId: String) {
    track("Finished Google Purchase", JsonObjectBuilder()
      .putString("orderId", orderId)
      .putString("productId", productId))
  }

  override fun trackUpgradeTierClicked() {
    track("Clicked Upgrade Tier", JsonObjectBuilder().putString("from", "Subscription Details"))
  }

  override fun trackUpgradeTierDialogViewed() {
    track("Viewed Upgrade Tier Dialog", JsonObjectBuilder().putString("from", "Subscription Details"))
  }

  override fun trackUncancelSubscriptionPressed(subscriptionType: String) {
    track("Pressed Uncancel Subscription Button", JsonObjectBuilder().putString("subscriptionType", subscriptionType))
  }

  /**
   * couponId is left out when it is null.
   */
  override fun trackCancelSubscriptionPressed(subscriptionType: String, couponId: String?) {
    track("Pressed Cancel Subscription Button", JsonObjectBuilder()
      .putString("subscriptionType", subscriptionType)
      .putStringIfNotNull("couponId", couponId))
  }

  /**
   * The survey reasons are sent as a list under responses, and the free-text message under
   * freeUserFeedback.
   */
  override fun trackCancellationSurveyAnswered(reasons: List<*>, message: String) {
    track("Answered Cancellation Survey", JsonObjectBuilder()
      .putList("responses", reasons)
      .putString("freeUserFeedback", message))
  }

  override fun trackCancellationSurveyVisited() {
    track("Visited Cancellation Survey")
  }

  override fun trackCancellationSurveyCancelled() {
    track("Cancelled On Cancellation Survey")
  }

  /**
   * Sends at most once per stored flag: it fires only if the flag is unset and the status is
   * HAS_CANCELED_GOOGLE_SUBSCRIPTION. A first canceled call sends the event and sets the flag, and
   * every later call sends nothing. A call with any other status leaves the flag unset.
   */
  override fun trackSubscriptionCanceled(googlePlaySubscription: GooglePlaySubscription) {
    if (!preferencesManager.isCancellationTracked() && googlePlaySubscription.status == GooglePlaySubscription.Status.HAS_CANCELED_GOOGLE_SUBSCRIPTION) {
      track("Canceled Subscription", JsonObjectBuilder().putString("productId", googlePlaySubscription.productId))
      preferencesManager.setCancellationTracked()
    }
  }

  override fun trackSharePressed(
    sharedContentId: String,
    sharedContentType: String,
    shareContentUrl: String,
    isShareButtonOnScreenEnabled: Boolean
  ) {
    val propertiesMap = JsonObjectBuilder()
      .putString("sharedContentId", sharedContentId)
      .putString("sharedContentType", sharedContentType)
      .putString("sharedContentURL", shareContentUrl)
    if (isShareButtonOnScreenEnabled) {
      EventProperties.prepare(propertiesMap)
    }
    track("Pressed Share", propertiesMap)
  }

  /**
   * The flags are fixed: this path always reports Android and not in-app.
   */
  override fun trackFenrenexLiveClicked(from: String) {
    track("Clicked FENRENEX Live", JsonObjectBuilder()
      .putString("from", from)
      .putBoolean("isAndroid", true)
      .putBoolean("isInApp", false))
  }

  override fun trackUrlOpened(url: String, wasSuccessful: Boolean, urlType: String) {
    track("Opened URL", JsonObjectBuilder()
      .putString("url", url)
      .putBoolean("success", wasSuccessful)
      .putString("urlType", urlType))
  }

  override fun trackMobileDataSettingToggled(enabled: Boolean, reason: String) {
    track("Toggled Mobile Data Setting for Downloads", JsonObjectBuilder()
      .putBoolean("enabled", enabled)
      .putString("reason", reason))
  }

  override fun trackAccountCreateScreenViewed() {
    trackScreenView("Create Account")
  }

  override fun trackMoodsScreenViewed(deviceClass: DeviceType) {
    trackScreenView("Moods", deviceClass = deviceClass)
    track("Tracked Moods Screen", deviceClass = deviceClass)
  }

  /**
   * Runs in the injected default coroutine scope, so the caller does not wait for it. Any status
   * other than GRANTED is reported as denied_or_never_asked. When Braze has no current user, the
   * safe call sets nothing.
   */
  override fun updatePushAuthorization(activity: Activity) {
    defaultScope.launch {
      val status = permissionUtils.checkPermissionStatus(
        activity,
        Manifest.permission.POST_NOTIFICATIONS
      )
      val pushAuthorization: String = when(status) {
        PermissionManager.PermissionStatus.GRANTED -> "authorized"
        else -> "denied_or_never_asked"
      }
      Braze.getInstance(activity).currentUser?.setCustomUserAttribute("push_authorization_android", pushAuthorization)
    }
  }

  /**
   * Builds traits straight into a JsonObject, not through toJsonObject, so no shared context is
   * added. A known user gets the oldId identity and plan details. An unknown user can get only the
   * cached config user id as a trait. Both paths end with a flush and the callback.
   */
  override fun identifyUser(
    user: FenrenexUser?,
    totalMemoryUsed: Long,
    identificationCallback: IdentificationCallback
  ) {
    val properties = JsonObjectBuilder()
    val standbyBucket = getStandbyBucketUseCase.getStandbyBucket()
    properties.putLongValue("android_free_disk_space", application.getFreeDiskSpaceInMB())
    properties.putStringValue("email", "")
    // A null A/B test list from the cached config is sent as an empty list.
    properties.putListValue("abtest_variant_keys", AppConfigRepository.cachedResult.abtests ?: emptyList<String>())
    properties.putFlag("isCapacitorAvailable", true)
    properties.putFlag("isCapacitorEnabled", true)
    // The standby bucket is added as a nested map only when the reader returns one.
    if (standbyBucket != null) {
      properties.putMap("standby_bucket", mapOf(
        "id" to standbyBucket.id(),
        "display_name" to standbyBucket.displayName()))
    }
    if (user != null) {
      properties.putStringValue("id", user.oldId)
      properties.putStringValue("preferences_locale", user.preferences.locale)
      // Plan dates are converted to epoch seconds through getTimeStampSeconds. A null date gives a
      // null value.
      properties.putLongValue("plan_begins_at", user.planBeginDate?.getTimeStampSeconds())
      properties.putLongValue("plan_renews_at", user.planRenewsAt?.getTimeStampSeconds())
      properties.putLongValue("plan_canceled_at", user.planCancelDate?.getTimeStampSeconds())
      properties.putLongValue("android_database_size_kb", totalMemoryUsed)
      properties.putLongValue("android_low_memory_count", preferencesManager.getLowMemoryCount())
      user.subscriptionType?.apply { properties.putStringValue("plan_subscription_type", rawName) }
      user.plan?.apply { properties.putStringValue("plan", rawName) }
      properties.putFlag("had_trial", user.hadTrial)
      val intercomClient = Intercom.client()
      // Intercom gets an identified login keyed by the same oldId that Segment is identified with
      // below.
      intercomClient.loginIdentifiedUser(Registration.create().withUserId(user.oldId))
      Intercom.client().handlePushMessage()
      segmentAnalytics.identify(user.oldId, JsonObject(properties.toMap()))
    } else {
      // Without a user, the cached config id goes only into the traits. Segment is identified
      // without a user id, and Intercom logs in an unidentified user.
      val userId = AppConfigRepository.cachedResult.userId
      if (userId != null)
        properties.putStringValue("id", userId)
      Intercom.client().loginUnidentifiedUser()
      segmentAnalytics.identify(JsonObject(properties.toMap()))
    }
    // Flushes after identify so the traits are sent before the callback returns Segment's
    // anonymous id to the caller.
    segmentAnalytics.flush()

    identificationCallback.onIdentified(segmentAnalytics.anonymousId())
  }
}
