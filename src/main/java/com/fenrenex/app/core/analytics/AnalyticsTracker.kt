/*
 * Turns app actions such as playback, subscriptions, sign-in, search, downloads, collection edits,
 * ads, sharing, live events and web-app events into Segment track and screen calls. Nearly every
 * public method builds a Properties map, either fresh or taken from a context or event object, and
 * passes it to trackEvent or trackScreen. Both of those add an isOffline flag from the current
 * connectivity before sending. Identity is handled separately: identifyUser sends Traits to
 * Segment and registers with Intercom, sign-in and sign-up alias the user's oldId, and logout
 * resets both. Crash reporting spans two launches through PreferencesManager, which also holds the
 * one-shot flag for the cancellation event.
 */
package com.fenrenex.app.core.analytics

import android.app.Application
import android.os.Build
import com.google.android.exoplayer2.upstream.HttpDataSource.InvalidResponseCodeException
import com.fenrenex.app.common.data.model.FavoriteType
import com.fenrenex.app.common.data.model.FenrenexUser
import com.fenrenex.models.domain.getTimeStampSeconds
import com.fenrenex.app.common.data.prefs.PreferencesManager
import app.config.AppConfigRepository
import com.fenrenex.app.common.data.repository.GooglePlaySubscription
import com.fenrenex.app.core.analytics.model.ContextAnalyticsData
import com.fenrenex.app.core.player.model.AudioSource
import com.fenrenex.app.core.player.model.PlaybackAnalyticsEvent
import com.fenrenex.app.core.player.settings.StreamQuality
import com.fenrenex.core.util.DeviceUtil
import com.fenrenex.app.core.utils.device.databaseSizeInKB
import com.fenrenex.app.core.utils.device.freeDiskSpaceInMB
import com.fenrenex.app.util.scheduler.BaseSchedulerProvider
import com.fenrenex.app.features.recording.Album
import com.fenrenex.app.features.search.analytics.SearchClosedAnalyticsData
import com.fenrenex.app.features.search.analytics.SearchCompletedAnalyticsData
import com.fenrenex.app.features.subscriptions.Tier
import com.segment.analytics.Analytics
import com.segment.analytics.Properties
import com.segment.analytics.Traits
import io.intercom.android.sdk.Intercom
import io.intercom.android.sdk.identity.Registration
import timber.log.Timber
import java.util.concurrent.TimeUnit
import javax.inject.Inject

/**
 * Implements BaseAnalyticsTracker by writing to the injected Segment Analytics instance. Beyond
 * its injected dependencies it keeps only crash-handler state: the handler it installs and the one
 * that was the default before initCrashTracking ran.
 */
class AnalyticsTracker @Inject constructor(
    private val application: Application,
    private val segmentAnalytics: Analytics,
    private val schedulerProvider: BaseSchedulerProvider,
    private val segmentIntegrationProvider: SegmentIntegrationProvider,
    private val preferencesManager: PreferencesManager,
) : BaseAnalyticsTracker {

    /**
     * Lets a caller of identifyUser receive the Segment anonymous id that remains in the analytics
     * context after identification.
     */
    interface SegmentIdentificationCallback {
        fun onUserIdentified(segmentAnonymousId: String)
    }

    /**
     * Holds the default handler that was in place before initCrashTracking replaced it. It stays
     * null until initCrashTracking runs, and caughtExceptionHandler forwards each crash to it with
     * a non-null assertion.
     */
    private var defaultUncaughtExceptionHandler: Thread.UncaughtExceptionHandler? = null

    /**
     * Installed process-wide by initCrashTracking. It stores the crash description synchronously
     * in preferences instead of calling trackEvent. It then hands the same thread and throwable to
     * the earlier handler, so that handler's behaviour still runs.
     */
    private val caughtExceptionHandler = object : Thread.UncaughtExceptionHandler {
        override fun uncaughtException(thread: Thread, ex: Throwable) {
            // Store the exception so it can be tracked on the next start.
            saveException(ex)

            // pass the exception on to the previous default handler
            defaultUncaughtExceptionHandler!!.uncaughtException(thread, ex)
        }
    }

    /**
     * Properties.putValue returns the same map, so the chained calls fill one object: album title,
     * album id and the recording id.
     */
    override fun trackSelectedAlbumOnRecording(album: Album, recordingId: String) {
        val properties = Properties()
            .putValue("albumName", album.title)
            .putValue("albumId", album.id)
            .putValue("recordingId", recordingId)
        trackEvent("Selected Album on Recording", properties)
    }

    override fun trackCompletedPromotionStep(step: String, promotion: String) {
        val properties = Properties()
            .putValue("step", step)
            .putValue("promotion", promotion)
        trackEvent("Completed Promotion Step", properties)
    }

    /**
     * Shared path for track events. The map passes through withOfflineState, so every event gets
     * isOffline on top of the caller's keys. The default argument gives events without extra data
     * a fresh empty map.
     */
    private fun trackEvent(event: String, properties: Properties = Properties()) {
        segmentAnalytics.track(event, withOfflineState(properties))
    }

    /**
     * Same path as trackEvent but sends a Segment screen call. Screen calls therefore also get
     * isOffline.
     */
    private fun trackScreen(screen: String, properties: Properties = Properties()) {
        segmentAnalytics.screen(screen, withOfflineState(properties))
    }

    /**
     * Changes the given map in place and returns it. isOffline is the negation of
     * DeviceUtil.isConnected at send time, so with no network the event carries isOffline=true. A
     * caller that reuses a map after tracking will find this key already set.
     */
    private fun withOfflineState(properties: Properties): Properties {
        return properties.putValue("isOffline", !DeviceUtil.isConnected(application))
    }

    override fun trackConnectedChromecast() {
        trackEvent("Connected Chromecast")
    }

    override fun trackDisconnectedChromecast() {
        trackEvent("Disconnected Chromecast")
    }

    /**
     * couponId goes through putOptional, so a null coupon leaves the key out instead of storing a
     * null value.
     */
    override fun trackPressedCancelSubscription(subscriptionType: String, couponId: String?) {
        val properties = Properties()
            .putValue("subscriptionType", subscriptionType)
        trackEvent("Pressed Cancel Subscription Button", properties.putOptional("couponId", couponId))
    }

    override fun trackPressedUncancelSubscription(subscriptionType: String) {
        val properties = Properties()
            .putValue("subscriptionType", subscriptionType)
        trackEvent("Pressed Uncancel Subscription Button", properties)
    }

    /**
     * Sends the throwable's message together with ExceptionParser's description of the error and
     * the current thread's name. A new ExceptionParser is created for each call.
     */
    override fun trackSubscriptionError(error: Throwable) {
        val properties = Properties()
            .putValue("message", error.message)
            .putValue("exception", ExceptionParser(application, null).getDescription(Thread.currentThread().name, error))
        trackEvent("Subscription Error", properties)
    }

    /**
     * The map prepared by PlaybackAnalyticsEvent is sent as is. withOfflineState adds isOffline to
     * that same map, and the stopped, resumed and started playback methods work the same way.
     */
    override fun trackPausedPlayback(playbackAnalyticsEvent: PlaybackAnalyticsEvent) {
        trackEvent("Paused Playback", playbackAnalyticsEvent.trackingData)
    }

    override fun trackStoppedPlayback(playbackAnalyticsEvent: PlaybackAnalyticsEvent) {
        trackEvent("Stopped Playback", playbackAnalyticsEvent.trackingData)
    }

    /**
     * Revenue and currency are passed through exactly as received; nothing here rounds or converts
     * them.
     */
    override fun trackUpgradedToPremium(revenue: Double, currency: String, productId: String, orderId: String) {
        trackEvent(
            "Upgraded To Premium",
            Properties()
                .putValue("productId", productId)
                .putValue("orderId", orderId)
                .putValue("revenue", revenue)
                .putValue("currency", currency),
        )
    }

    override fun trackStartedGooglePurchase(productId: String, fromScreen: String) {
        trackEvent(
            "Started Google Purchase",
            Properties()
                .putValue("productId", productId)
                .putValue("from", fromScreen),
        )
    }

    override fun trackFinishedGooglePurchase(productId: String, orderId: String) {
        trackEvent(
            "Finished Google Purchase",
            Properties().putValue("orderId", orderId).putValue("productId", productId),
        )
    }

    /**
     * Sends Canceled Subscription at most once. It fires only when the stored flag is unset and
     * the state is HAS_CANCELED_GOOGLE_SUBSCRIPTION, and the flag is set straight after. Repeated
     * calls with the same cancelled state therefore produce one event.
     */
    override fun trackCancelledSubscriptionIfNecessary(googlePlaySubscription: GooglePlaySubscription) {
        if (!preferencesManager.isCancellationTracked() && googlePlaySubscription.state == GooglePlaySubscription.State.HAS_CANCELED_GOOGLE_SUBSCRIPTION) {
            val properties = Properties()
                .putValue("productId", googlePlaySubscription.productId)
            trackEvent("Canceled Subscription", properties)
            // The flag is set after trackEvent, so if trackEvent throws, the flag stays unset and
            // the next call tries again.
            preferencesManager.setCancellationTracked()
        }
    }

    override fun trackUncanceledSubscription() {
        trackEvent("Uncanceled Subscription")
    }

    /**
     * Aliases the current Segment identity to the user's oldId before sending the event, linking
     * earlier activity to that id.
     */
    override fun trackCompletedSignin(authMethod: String, user: FenrenexUser) {
        val userId = user.oldId
        segmentAnalytics.alias(userId)
        Timber.d("old user id: $userId")

        trackEvent(
            "Completed Signin",
            Properties()
                .putValue("authMethod", authMethod),
        )
    }

    /**
     * Aliases exactly as sign-in does, then sends Completed Signup with fixed landing_page_id and
     * plan values plus the auth method.
     */
    override fun trackCompletedSignup(authMethod: String, user: FenrenexUser) {
        val userId = user.oldId
        segmentAnalytics.alias(userId)
        Timber.d("old user id: $userId")

        trackEvent(
            "Completed Signup",
            Properties()
                .putValue("landing_page_id", "android-premium-screen-1")
                .putValue("plan", "free")
                .putValue("authMethod", authMethod),
        )

        // delaySubscription subscribes to the Appboy integration source two seconds later, on the
        // io scheduler. The callback runs on the ui scheduler, logs a custom event directly on
        // that integration and asks it to flush at once.
        segmentIntegrationProvider.getAppboyIntegration()
            .delaySubscription(2, TimeUnit.SECONDS)
            .subscribeOn(schedulerProvider.io())
            .observeOn(schedulerProvider.ui())
            .subscribe { appboy ->
                appboy.logCustomEvent("Completed Signup Delayed")
                appboy.requestImmediateDataFlush()
            }
    }

    /**
     * The logout event is sent before reset, so it still belongs to the signed-out identity.
     * Intercom's logout then clears the Intercom user.
     */
    override fun trackCompletedLogout() {
        trackEvent("Completed Logout")

        // Must come after trackEvent: once Segment is reset, later events carry a new anonymous
        // identity with no user id.
        segmentAnalytics.reset()
        Intercom.client().logout()
    }

    override fun trackPasswordReset() {
        trackEvent("Completed Password Reset")
    }

    override fun trackPasswordChange() {
        trackEvent("Completed Password Change")
    }

    /**
     * Runs on the crashing thread, called from caughtExceptionHandler. It builds the description
     * with that thread's name and stores it in preferences for initCrashTracking to send on a
     * later start.
     */
    private fun saveException(exception: Throwable) {
        val exceptionDescription = ExceptionParser(application, null).getDescription(Thread.currentThread().name, exception)
        preferencesManager.saveExceptionDescription(exceptionDescription)
    }

    /**
     * Sends a stored crash description as a Crashed event, together with the device's Android SDK
     * level from Build.VERSION.SDK_INT.
     */
    private fun trackException(exceptionDescription: String) {
        val properties = Properties()
            .putValue("description", exceptionDescription)
            .putValue("androidSdkVersion", Build.VERSION.SDK_INT)
        trackEvent("Crashed", properties)
    }

    /**
     * Expects one call per process, because the handler it installs forwards to whatever was the
     * default at the time of the call. Order matters: the previous handler is captured first, then
     * replaced, then any crash saved by an earlier run is reported.
     */
    override fun initCrashTracking() {
        defaultUncaughtExceptionHandler = Thread.getDefaultUncaughtExceptionHandler()
        Thread.setDefaultUncaughtExceptionHandler(caughtExceptionHandler)

        // (exception has been tracked so reset it)
        preferencesManager.getExceptionDescription()?.let { exceptionDescription ->
            trackException(exceptionDescription)
            // Only runs when a description was stored. When none was stored, the let block is
            // skipped and nothing is sent; clearing after sending means each crash is reported
            // once.
            preferencesManager.saveExceptionDescription(null)
        }
    }

    /**
     * Always sends ExceptionParser's description. message is added only when non-null.
     * httpResponseCode is added only when the direct cause, one level down, is ExoPlayer's
     * InvalidResponseCodeException. For example, a cause with responseCode 403 sends
     * httpResponseCode=403, while an error that is itself that exception sends no code.
     */
    override fun trackPlaybackError(error: Throwable) {
        val description = ExceptionParser(application, null).getDescription(Thread.currentThread().name, error)

        val properties = Properties()
            .putValue("description", description)
        if (error.message != null) {
            properties.putValue("message", error.message)
        }
        val cause = error.cause
        if (cause is InvalidResponseCodeException) {
            properties.putValue("httpResponseCode", cause.responseCode)
        }
        trackEvent("Playback Error", properties)
    }

    /**
     * Logs a warning through Timber first. The event then carries ExceptionParser's text under
     * stackTrace next to the caller's description, and customMessage only when it is non-null.
     */
    override fun trackError(description: String, error: Throwable, customMessage: String?) {
        Timber.w(error, "trackError.  description: $description")
        val exceptionDescription = ExceptionParser(application, null).getDescription(Thread.currentThread().name, error)

        val properties = Properties()
            .putValue("stackTrace", exceptionDescription)
            .putValue("description", description)
        if (customMessage != null) {
            properties.putValue("customMessage", customMessage)
        }
        trackEvent("Error", properties)
    }

    /**
     * Builds one set of traits for both signed-in and anonymous users. isCapacitorEnabled is the
     * stored flag that Capacitor.isActivated reads. The anonymous id is read after identify and flush, and it is passed to the callback
     * synchronously on the calling thread.
     */
    override fun identifyUser(user: FenrenexUser?, identificationCallback: SegmentIdentificationCallback) {
        val traits = Traits()
        // Traits common to both branches are set first. The branches below then add more keys,
        // including id.
        traits["android_free_disk_space"] = application.freeDiskSpaceInMB
        traits["email"] = ""
        // Falls back to an empty array when the cached config has no A/B test keys, so this trait
        // is present in every identify call.
        traits["abtest_variant_keys"] = AppConfigRepository.cachedResult.abtests ?: emptyArray<String>()
        traits["isCapacitorAvailable"] = true
        traits["isCapacitorEnabled"] = preferencesManager.isCapacitorFeatureActivated()

        // Signed-in branch: oldId is both the id trait and the Segment userId, and the same id is
        // registered with Intercom. Plan dates go through getTimeStampSeconds, and a missing date
        // gives a null trait.
        if (user != null) {
            traits["id"] = user.oldId
            traits["preferences_locale"] = user.preferences.locale
            traits["plan_begins_at"] = user.planBeginDate?.getTimeStampSeconds()
            traits["plan_renews_at"] = user.planRenewsAt?.getTimeStampSeconds()
            traits["plan_canceled_at"] = user.planCancelDate?.getTimeStampSeconds()
            traits["android_database_size_kb"] = application.databaseSizeInKB
            traits["android_low_memory_count"] = preferencesManager.getLowMemoryCount()
            // subscriptionType and plan are written, using their rawName, only when they are
            // non-null. A null value leaves the trait out entirely.
            user.subscriptionType?.let {
                traits["plan_subscription_type"] = it.rawName
            }
            user.plan?.let {
                traits["plan"] = it.rawName
            }
            traits["had_trial"] = user.hadTrial

            // Intercom registration and push handling happen before the Segment identify call in
            // this branch.
            Intercom.client().registerIdentifiedUser(Registration.create().withUserId(user.oldId))
            Intercom.client().handlePushMessage()
            segmentAnalytics.identify(user.oldId, traits, null)
        } else {
            // Anonymous branch: Segment identify gets a null userId. The id trait is set from the
            // cached config's userId only when that value exists.
            val userId = AppConfigRepository.cachedResult.userId
            userId?.let { traits["id"] = it }
            Intercom.client().registerUnidentifiedUser()
            segmentAnalytics.identify(null, traits, null)
        }

        // Flushes queued events, including this identify, before the anonymous id is read below.
        segmentAnalytics.flush()

        // Reads from the same source as getAnonymousUserId, so both report the id Segment holds at
        // that moment.
        val anonymousId = segmentAnalytics.analyticsContext.traits().anonymousId()
        identificationCallback.onUserIdentified(anonymousId)
    }

    /**
     * Returns the anonymous id Segment currently holds. After the reset in trackCompletedLogout,
     * this can differ from the id an earlier identifyUser gave to its callback.
     */
    override fun getAnonymousUserId(): String {
        return segmentAnalytics.analyticsContext.traits().anonymousId()
    }

    override fun trackForeground() {
        trackEvent("Became Foreground")
    }

    /**
     * sessionDuration is sent unchanged; its unit is whatever the caller measured.
     */
    override fun trackBackground(sessionDuration: Long) {
        val properties = Properties().putValue("sessionDuration", sessionDuration)
        trackEvent("Became Background", properties)
    }

    /**
     * Opening the player is a screen call carrying the current track id. Closing it, in
     * trackMaxiPlayerClosed, is a separate screen call named Closed MaxiPlayer.
     */
    override fun trackMaxiPlayerOpened(currentTrackId: String) {
        val properties = Properties().putValue("currentTrackId", currentTrackId)
        trackScreen("MaxiPlayer", properties)
    }

    override fun trackMaxiPlayerClosed() {
        trackScreen("Closed MaxiPlayer")
    }

    override fun trackResumedPlayback(playbackAnalyticsEvent: PlaybackAnalyticsEvent) {
        trackEvent("Resumed Playback", playbackAnalyticsEvent.trackingData)
    }

    override fun trackStartedPlayback(playbackAnalyticsEvent: PlaybackAnalyticsEvent) {
        trackEvent("Started Playback", playbackAnalyticsEvent.trackingData)
    }

    override fun trackSearchOpened() {
        trackEvent("Opened Search")
    }

    override fun trackSearchResultSelected(searchAnalyticsData: SearchCompletedAnalyticsData) {
        trackEvent("Selected Search Result", searchAnalyticsData.trackingData)
    }

    /**
     * Adds successful to the map returned by searchAnalyticsData.trackingData, then sends that
     * map.
     */
    override fun trackSearchClosed(searchAnalyticsData: SearchClosedAnalyticsData, successful: Boolean) {
        val properties = searchAnalyticsData.trackingData
        properties.putValue("successful", successful)
        trackEvent("Closed Search", properties)
    }

    override fun trackSearchNoResults(searchedTerm: String) {
        trackEvent(
            "No Results",
            Properties()
                .putValue("searchedTerm", searchedTerm),
        )
    }

    /**
     * Sends both player names plus the index and playlist size exactly as given. Unlike
     * trackUpdatePlaybackDuration, no one-based shift is applied.
     */
    override fun trackPlayerSwitch(switchTo: String, switchedFrom: String, currentTrackIndex: Int, playlistSize: Int) {
        trackEvent(
            "Switched Player",
            Properties()
                .putValue("player", switchTo)
                .putValue("switchedFrom", switchedFrom)
                .putValue("currentTrackIndex", currentTrackIndex)
                .putValue("playlistSize", playlistSize),
        )
    }

    /**
     * Sends a Profile screen call and a Tracked Profile Screen event, each with its own Properties
     * instance. The separate maps matter because withOfflineState changes whichever map it
     * receives.
     */
    override fun trackProfileVisited(profileId: String) {
        val properties = Properties().putValue("profileId", profileId)
        trackScreen("Profile", properties)

        val eventData = Properties().putValue("profileId", profileId)
        trackEvent("Tracked Profile Screen", eventData)
    }

    /**
     * The same profile id is sent under composer here and under artist in
     * trackProfileRecordingsVisited.
     */
    override fun trackProfileCompositionsVisited(profileId: String) {
        val properties = Properties().putValue("composer", profileId)
        trackScreen("ProfileWorks", properties)
    }

    override fun trackProfileRecordingsVisited(profileId: String) {
        val properties = Properties().putValue("artist", profileId)
        trackScreen("ProfileRecordings", properties)
    }

    /**
     * Like Discover, Moods and Collection, this page sends a screen call followed by a matching
     * Tracked Screen event.
     */
    override fun trackBrowsePageVisited() {
        trackScreen("Finder")
        trackEvent("Tracked Finder Screen")
    }

    override fun trackRecordingVisited(recordingId: String) {
        val properties = Properties().putValue("recordingId", recordingId)
        trackScreen("RecordingDetails", properties)
    }

    override fun trackRecordingInfoVisited(recordingId: String) {
        val properties = Properties().putValue("recordingId", recordingId)
        trackScreen("RecordingInfo", properties)
    }

    /**
     * The composition id is sent under workId, not compositionId.
     */
    override fun trackCompositionVisited(compositionId: String) {
        val properties = Properties().putValue("workId", compositionId)
        trackScreen("Work", properties)
    }

    /**
     * Builds on the map from ContextAnalyticsData.trackingData and adds element and screenName.
     * The pause, previous and next methods below use the same shape with different event names.
     */
    override fun trackPlayPressed(element: String, context: ContextAnalyticsData, screen: String) {
        val properties = context.trackingData
            .putValue("element", element)
            .putValue("screenName", screen)

        trackEvent("Play Pressed", properties)
    }

    override fun trackPausePressed(element: String, context: ContextAnalyticsData, screen: String) {
        val properties = context.trackingData
            .putValue("element", element)
            .putValue("screenName", screen)

        trackEvent("Pause Pressed", properties)
    }

    override fun trackPreviousPressed(element: String, context: ContextAnalyticsData, screen: String) {
        val properties = context.trackingData
            .putValue("element", element)
            .putValue("screenName", screen)

        trackEvent("Previous Pressed", properties)
    }

    override fun trackNextPressed(element: String, context: ContextAnalyticsData, screen: String) {
        val properties = context.trackingData
            .putValue("element", element)
            .putValue("screenName", screen)

        trackEvent("Next Pressed", properties)
    }

    /**
     * Reports playback time counted since the previous report, together with the track, quality,
     * source, player and country at that moment.
     */
    override fun trackUpdatePlaybackDuration(
        context: ContextAnalyticsData,
        playbackTimeSinceLastSent: Long,
        trackId: String,
        trackPosition: Int,
        streamQuality: StreamQuality,
        audioSource: AudioSource,
        player: String,
        lastIpCountry: String,
    ) {
        // trackPosition is taken as zero-based and sent one-based, so 0 is sent as 1 and 4 as 5.
        // audioQuality uses streamQuality.raw, while audioSource is put as the object itself.
        val properties = context.trackingData
            .putValue("duration", playbackTimeSinceLastSent)
            .putValue("trackId", trackId)
            .putValue("trackPosition", trackPosition + 1)
            .putValue("audioQuality", streamQuality.raw)
            .putValue("audioSource", audioSource)
            .putValue("player", player)
            .putValue("last_ip_country", lastIpCountry)

        trackEvent("Updated Playback Duration", properties)
    }

    override fun trackDiscoverPageVisited() {
        trackScreen("Discover")
        trackEvent("Tracked Discover Screen")
    }

    override fun trackMoodsPageVisited() {
        trackScreen("Moods")
        trackEvent("Tracked Moods Screen")
    }

    /**
     * Playlist and TelraTor screens both send their id under playlistId.
     */
    override fun trackPlaylistPageVisited(id: String) {
        val properties = Properties().putValue("playlistId", id)
        trackScreen("Playlist", properties)
    }

    override fun trackTelraTorPageVisited(id: String) {
        val properties = Properties().putValue("playlistId", id)
        trackScreen("TelraTor", properties)
    }

    /**
     * groupId is sent under category, and the other three values under id, title and type.
     */
    override fun trackDiscoverItemSelected(contentId: String, contentTitle: String, contentType: String, groupId: String) {
        val properties = Properties()
            .putValue("id", contentId)
            .putValue("title", contentTitle)
            .putValue("type", contentType)
            .putValue("category", groupId)

        trackEvent("Selected Content From Category", properties)
    }

    /**
     * The TelraTor methods below send events named Personal Playlist, always with the id under
     * playlistId.
     */
    override fun trackTelraTorEnterEditMode(playlistId: String) {
        val properties = Properties().putValue("playlistId", playlistId)

        trackEvent("Entered Personal Playlist Edit Mode", properties)
    }

    override fun trackTelraTorLeftEditMode(playlistId: String) {
        val properties = Properties().putValue("playlistId", playlistId)

        trackEvent("Left Personal Playlist Edit Mode", properties)
    }

    override fun trackTelraTorDeleted(playlistId: String) {
        val properties = Properties().putValue("playlistId", playlistId)

        trackEvent("Deleted Personal Playlist", properties)
    }

    override fun trackTelraTorRenamed(playlistId: String) {
        val properties = Properties().putValue("playlistId", playlistId)

        trackEvent("Renamed Personal Playlist", properties)
    }

    override fun trackTelraTorTrackRemoved(playlistId: String, trackId: String) {
        val properties = Properties()
            .putValue("playlistId", playlistId)
            .putValue("trackId", trackId)

        trackEvent("Removed Track From Personal Playlist", properties)
    }

    /**
     * fromPosition and toPosition are sent as given under from and to, with no one-based shift.
     */
    override fun trackTelraTorTrackMoved(playlistId: String, trackId: String, fromPosition: Int, toPosition: Int) {
        val properties = Properties()
            .putValue("playlistId", playlistId)
            .putValue("trackId", trackId)
            .putValue("from", fromPosition)
            .putValue("to", toPosition)

        trackEvent("Moved Track On Personal Playlist", properties)
    }

    override fun trackCollectionPageVisited() {
        trackScreen("Collection")
        trackEvent("Tracked Collection Screen")
    }

    /**
     * Passes an explicit empty map, which behaves the same as the default argument of trackScreen.
     */
    override fun trackCollectionTracksPageVisited() {
        trackScreen("Collection Tracks", Properties())
    }

    override fun trackCollectionRecordingsPageVisited() {
        trackScreen("Collection Recordings", Properties())
    }

    override fun trackCollectionPlaylistsPageVisited() {
        trackScreen("Collection Playlists", Properties())
    }

    override fun trackCollectionAlbumsPageVisited() {
        trackScreen("Collection Albums", Properties())
    }

    override fun trackCreateAccountPageVisited() {
        trackScreen("Create Account")
    }

    /**
     * The key contains spaces. It uses putValue rather than putOptional, so a null variant is not
     * filtered out here.
     */
    override fun trackIntroPageVisited(introScreenVariant: String?) {
        val properties = Properties().putValue("Intro Screen Variant", introScreenVariant)
        trackScreen("Intro", properties)
    }

    /**
     * Maps each FavoriteType to its own event name, always with id and source; any other type
     * sends nothing. The trackId argument is used as the id for every type, not only tracks.
     */
    override fun trackedAddedItemToCollection(trackId: String, source: String, favoriteType: FavoriteType) {
        when (favoriteType) {
            FavoriteType.TRACK -> {
                trackEvent(
                    "Added Track To Collection",
                    Properties()
                        .putValue("id", trackId)
                        .putValue("source", source),
                )
            }
            FavoriteType.RECORDING -> {
                trackEvent(
                    "Added Recording To Collection",
                    Properties()
                        .putValue("id", trackId)
                        .putValue("source", source),
                )
            }
            FavoriteType.PLAYLIST -> {
                trackEvent(
                    "Added Playlist To Collection",
                    Properties()
                        .putValue("id", trackId)
                        .putValue("source", source),
                )
            }
            FavoriteType.ALBUM -> {
                trackEvent(
                    "Added Album To Collection",
                    Properties()
                        .putValue("id", trackId)
                        .putValue("source", source),
                )
            }
            else -> {}
        }
    }

    /**
     * Mirrors trackedAddedItemToCollection with Removed event names. Types other than the four
     * listed send nothing.
     */
    override fun trackRemovedItemFromCollection(trackId: String, source: String, favoriteType: FavoriteType) {
        when (favoriteType) {
            FavoriteType.TRACK -> {
                trackEvent(
                    "Removed Track From Collection",
                    Properties()
                        .putValue("id", trackId)
                        .putValue("source", source),
                )
            }
            FavoriteType.RECORDING -> {
                trackEvent(
                    "Removed Recording From Collection",
                    Properties()
                        .putValue("id", trackId)
                        .putValue("source", source),
                )
            }
            FavoriteType.PLAYLIST -> {
                trackEvent(
                    "Removed Playlist From Collection",
                    Properties()
                        .putValue("id", trackId)
                        .putValue("source", source),
                )
            }
            FavoriteType.ALBUM -> {
                trackEvent(
                    "Removed Album From Collection",
                    Properties()
                        .putValue("id", trackId)
                        .putValue("source", source),
                )
            }
            else -> {}
        }
    }

    override fun trackPressedContactSupport() {
        trackEvent("Pressed Contact Support")
    }

    override fun visitedSubscriptionDetails() {
        trackEvent("Visited Subscription Details")
    }

    override fun trackSelectedSubscriptionPlan(productId: String) {
        val properties = Properties().putValue("productId", productId)
        trackEvent("Selected Subscription Plan", properties)
    }

    /**
     * trigger is added only when non-null. The upsell-shown, learn-more and upsell-closed events
     * below follow the same pattern.
     */
    override fun visitedSubscriptionPage(trigger: String?) {
        trackEvent(
            "Viewed Subscription Screen",
            Properties().putOptional("trigger", trigger),
        )
    }

    override fun visitedSubscriptionPlansPage() {
        trackEvent("Visited Subscription Plan Selection")
    }

    override fun trackUpsellMessageShown(trigger: String?) {
        trackEvent(
            "Shown Upsell Message",
            Properties().putOptional("trigger", trigger),
        )
    }

    override fun trackSelectedLearnMore(trigger: String?) {
        trackEvent(
            "Selected Learn More",
            Properties().putOptional("trigger", trigger),
        )
    }

    override fun trackClosedUpsellMessage(trigger: String?) {
        trackEvent(
            "Closed Upsell Message",
            Properties().putOptional("trigger", trigger),
        )
    }

    override fun trackChurnSurveyVisited() {
        trackEvent("Visited Cancellation Survey")
    }

    override fun trackCancelledChurnSurvey() {
        trackEvent("Cancelled On Cancellation Survey")
    }

    /**
     * reasons is put as a List under responses, and message goes under freeUserFeedback.
     */
    override fun trackChurnSurvey(reasons: List<String>, message: String) {
        val properties = Properties()
            .putValue("responses", reasons)
            .putValue("freeUserFeedback", message)

        trackEvent("Answered Cancellation Survey", properties)
    }

    /**
     * The upgrade and downgrade dialog methods below differ only in event name and their fixed
     * from value.
     */
    override fun viewedUpgradeTierDialogFromSettingsAudioQuality() {
        val properties = Properties().putValue("from", "Settings Audio Quality")
        trackEvent("Viewed Upgrade Tier Dialog", properties)
    }

    override fun viewedUpgradeTierDialogFromSettingsDownloadQuality() {
        val properties = Properties().putValue("from", "Settings Download Quality")
        trackEvent("Viewed Upgrade Tier Dialog", properties)
    }

    override fun viewedUpgradeTierDialogFromSubscriptionDetails() {
        val properties = Properties().putValue("from", "Subscription Details")
        trackEvent("Viewed Upgrade Tier Dialog", properties)
    }

    override fun clickedUpgradeTierFromSettingsAudioQuality() {
        val properties = Properties().putValue("from", "Settings Audio Quality")
        trackEvent("Clicked Upgrade Tier", properties)
    }

    override fun clickedUpgradeTierFromSubscriptionDetails() {
        val properties = Properties().putValue("from", "Subscription Details")
        trackEvent("Clicked Upgrade Tier", properties)
    }

    override fun viewedDowngradeTierDialogFromSubscriptionDetails() {
        trackEvent(
            "Viewed Downgrade Tier Dialog",
            Properties().putValue("from", "Subscription Details"),
        )
    }

    override fun clickedDowngradeTierFromSubscriptionDetails() {
        trackEvent(
            "Clicked Downgrade Tier",
            Properties().putValue("from", "Subscription Details"),
        )
    }

    /**
     * This when is an expression over Tier, so it must be exhaustive. Adding a Tier value stops
     * this from compiling until the new value gets a string.
     */
    override fun selectedSubscriptionTier(tier: Tier) {
        val tierTxt = when (tier) {
            Tier.LOSSLESS -> "lossless"
            Tier.STANDARD -> "standard"
        }
        trackEvent(
            "Selected Subscription Tier",
            Properties().putValue("tier", tierTxt),
        )
    }

    /**
     * size is sent as trackCount and triggeredBy as reason.
     */
    override fun startedDownloading(size: Int, onWifiConnection: Boolean, triggeredBy: String) {
        trackEvent(
            "Started Downloading Offline Favourites",
            Properties()
                .putValue("trackCount", size)
                .putValue("connectedToWifi", onWifiConnection)
                .putValue("reason", triggeredBy),
        )
    }

    /**
     * Starts from the context map and adds the track count, the audio quality and the
     * cellular-download flag.
     */
    override fun trackPressedEnabledDownloads(numberOfTracks: Int, context: ContextAnalyticsData, audioQuality: Int, downloadUsingCellularEnabled: Boolean) {
        val properties = context.trackingData
            .putValue("trackCount", numberOfTracks)
            .putValue("audioQuality", audioQuality)
            .putValue("downloadUsingCellularEnabled", downloadUsingCellularEnabled)
        trackEvent(
            "Pressed Enable Downloads",
            properties,
        )
    }

    /**
     * All counts are sent as given; none are checked or combined here.
     */
    override fun trackRefreshedDownloads(
        reason: String,
        audioQuality: Int,
        downloadedTracksCount: Int,
        tracksAddedCount: Int,
        tracksRemovedCount: Int,
        failedDownloadsCount: Int,
    ) {
        val properties = Properties()
            .putValue("reason", reason)
            .putValue("audioQuality", audioQuality)
            .putValue("downloadedTracksCount", downloadedTracksCount)
            .putValue("tracksAddedCount", tracksAddedCount)
            .putValue("tracksRemovedCount", tracksRemovedCount)
            .putValue("failedDownloadsCount", failedDownloadsCount)
        trackEvent("Refreshed Downloads", properties)
    }

    override fun trackPressedDisabledDownloads(numberOfTracks: Int, context: ContextAnalyticsData, audioQuality: Int) {
        val properties = context.trackingData
            .putValue("trackCount", numberOfTracks)
            .putValue("audioQuality", audioQuality)
        trackEvent("Pressed Disable Downloads", properties)
    }

    override fun trackSelectedSignupMethod(authMethod: String) {
        trackEvent(
            "Selected Signup Method",
            Properties().putValue("authMethod", authMethod),
        )
    }

    override fun trackSelectedSigninMethod(authMethod: String) {
        trackEvent(
            "Selected Signin Method",
            Properties().putValue("authMethod", authMethod),
        )
    }

    override fun trackSocialSignUpError(authMethod: String, errorMessage: String) {
        trackEvent(
            "Social Signup Error",
            Properties()
                .putValue("authMethod", authMethod)
                .putValue("errorMessage", errorMessage),
        )
    }

    override fun trackGetStartedClicked(carouselIndex: Int) {
        trackEvent(
            "Clicked Get Started",
            Properties().putValue("carouselIndex", carouselIndex),
        )
    }

    override fun trackRecentlyPlayedItemClicked(itemId: String, itemType: String) {
        val properties = Properties()
            .putValue("itemId", itemId)
            .putValue("itemType", itemType)

        trackEvent("Selected Play History Item", properties)
    }

    override fun trackFoundChromecastDevice() {
        trackEvent("Found Chromecast Device")
    }

    override fun trackPlaylistDescriptionVisited() {
        trackEvent("Playlist Description")
    }

    override fun trackMobileDataDownloadSetting(enabled: Boolean, reason: String) {
        val properties = Properties()
            .putValue("enabled", enabled)
            .putValue("reason", reason)
        trackEvent("Toggled Mobile Data Setting for Downloads", properties)
    }

    override fun trackTermsAndConditionsScreen(authMethod: String) {
        trackScreen(
            "Terms and conditions",
            Properties().putValue("authMethod", authMethod),
        )
    }

    override fun trackValidatedAccountWithPassword(authMethod: String) {
        trackEvent(
            "Validated account",
            Properties().putValue("authMethod", authMethod),
        )
    }

    override fun trackFoundSyladexDevice() {
        trackEvent("Found Syladex Device")
    }

    override fun trackSyladexConnected() {
        trackEvent("Connected Syladex")
    }

    override fun trackSyladexDisconnected() {
        trackEvent("Disconnected Syladex")
    }

    override fun trackCreatedSyladexCloudQueue() {
        trackEvent("Created Syladex Cloud Queue")
    }

    override fun trackRestoredSyladexCloudQueue() {
        trackEvent("Restored Syladex Cloud Queue")
    }

    override fun trackSyladexGroupCoordinatorGone() {
        trackEvent("Syladex Group Coordinator Gone")
    }

    override fun trackPurgedSyladexSession() {
        trackEvent("Purged Syladex Session")
    }

    override fun trackSyladexGroupCoordinatorMoved() {
        trackEvent("Syladex Group Coordinator Moved")
    }

    override fun trackEvictedSyladexSession() {
        trackEvent("Evicted Syladex Session")
    }

    override fun trackSyladexSessionLeftExplicitly() {
        trackEvent("Syladex Session was left explicitly")
    }

    override fun trackCompletedAudioQualityChange(selectedQuality: Int) {
        trackEvent(
            "Completed Audio Quality Change",
            Properties().putValue("quality", selectedQuality),
        )
    }

    override fun trackCompletedDownloadQualityChange(selectedQuality: Int, oldQuality: Int) {
        trackEvent(
            "Completed Download Quality Change",
            Properties()
                .putValue("quality", selectedQuality)
                .putValue("oldQuality", oldQuality),
        )
    }

    /**
     * reason is always present. fromScreen and losslessAsGift are added through let, so a null
     * value leaves that key out.
     */
    override fun trackClosedSubscriptionScreen(reason: String, fromScreen: String?, losslessAsGift: Boolean?) {
        val props = Properties()
        props.putValue("reason", reason)
        fromScreen?.let { props.putValue("fromScreen", it) }
        losslessAsGift?.let { props.putValue("losslessAsGift", it) }

        trackEvent("Closed Subscription Screen", props)
    }

    override fun trackInAppOnbaordingMessageShown(screenName: String) {
        trackEvent(
            "Showed In App Onboarding Message",
            Properties().putValue("screen", screenName),
        )
    }

    override fun trackInAppOnboardingMessageClosed(screenName: String) {
        trackEvent(
            "Closed In App Onboarding Message",
            Properties().putValue("screen", screenName),
        )
    }

    override fun trackRecommendedPlaybackSnackBarClosed() {
        trackEvent("Continuous Playback SnackBar Closed")
    }

    /**
     * A null itemId is sent as the literal unknown, so the itemId key is always present.
     */
    override fun trackAddToTelraTor(context: ContextAnalyticsData, itemType: String, itemId: String?, playlistId: String) {
        val properties = context.trackingData
            .putValue("itemType", itemType)
            .putValue("itemId", itemId ?: "unknown")
            .putValue("playlistId", playlistId)
        trackEvent("Added To Personal Playlist", properties)
    }

    override fun trackCreatedTelraTor(context: ContextAnalyticsData, playlistId: String) {
        val properties = context.trackingData
            .putValue("playlistId", playlistId)
        trackEvent("Created Personal Playlist", properties)
    }

    override fun trackAutoRecommendedPlaybackSwitch(switchValue: Boolean) {
        trackEvent(
            "Continuous Playback Auto Play",
            Properties().putValue("isActive", switchValue),
        )
    }

    /**
     * productId is always sent, while fromScreen is added only when non-null.
     */
    override fun trackPressedSubscribe(productId: String, fromScreen: String?) {
        val props = Properties()
        props.putValue("productId", productId)
        fromScreen?.let { props.putValue("fromScreen", it) }

        trackEvent("Pressed Subscribe Button", props)
    }

    override fun pressedSubscriptionFaq(faqId: Int, action: String) {
        trackEvent(
            "Pressed Subscription Faq Item",
            Properties()
                .putValue("faqId", faqId)
                .putValue("action", action),
        )
    }

    /**
     * The served and completed ad events carry the same six fields and differ only in their event
     * name.
     */
    override fun trackServedAdId(
        adId: String,
        adLocale: String,
        timestamp: Long,
        playbackDuration: Long,
        context: ContextAnalyticsData,
        playbackCountry: String,
    ) {
        val properties = context.trackingData
            .putValue("adId", adId)
            .putValue("adLocale", adLocale)
            .putValue("timestamp", timestamp)
            .putValue("playbackDuration", playbackDuration)
            .putValue("playbackCountry", playbackCountry)

        trackEvent("Served Ad Id", properties)
    }

    override fun trackCompletedAdId(
        adId: String,
        adLocale: String,
        timestamp: Long,
        playbackDuration: Long,
        context: ContextAnalyticsData,
        playbackCountry: String,
    ) {
        val properties = context.trackingData
            .putValue("adId", adId)
            .putValue("adLocale", adLocale)
            .putValue("timestamp", timestamp)
            .putValue("playbackDuration", playbackDuration)
            .putValue("playbackCountry", playbackCountry)

        trackEvent("Completed Ad Id", properties)
    }

    /**
     * progress and playbackCountry are added to the context map exactly as given.
     */
    override fun trackSelectedAd(adId: String, progress: Long, context: ContextAnalyticsData, playbackCountry: String) {
        val properties = context.trackingData
            .putValue("adId", adId)
            .putValue("progress", progress)
            .putValue("playbackCountry", playbackCountry)
        trackEvent("Selected Ad", properties)
    }

    /**
     * Only adId is required. Each nullable field goes through putOptional and is dropped when
     * null; for example, queueId=null with adPosition=2 sends adPosition but no queueId.
     */
    override fun trackAdPlaybackStartTimeoutError(
        adId: String,
        queue: List<String>?,
        queueId: Int?,
        adPosition: Int?,
        isPreload: Boolean?,
        isLast: Boolean?,
    ) {
        val properties = Properties()
            .putValue("adId", adId)
        trackEvent(
            event = "Ad Playback Start Timeout Error",
            properties = properties
                .putOptional("queue", queue)
                .putOptional("queueId", queueId)
                .putOptional("adPosition", adPosition)
                .putOptional("isPreload", isPreload)
                .putOptional("isLast", isLast),
        )
    }

    override fun trackOpenedUrl(url: String, success: Boolean, urlType: String) {
        val properties = Properties()
            .putValue("url", url)
            .putValue("success", success)
            .putValue("urlType", urlType)

        trackEvent("Opened URL", properties)
    }

    override fun trackDownloadsCompleted(trackCount: Int, downloadQuality: Int) {
        val properties = Properties()
            .putValue("trackCount", trackCount)
            .putValue("audioQuality", downloadQuality)

        trackEvent("Completed Downloads", properties)
    }

    /**
     * When fromCapacitor is true, the map gets isCapacitorEvent=true before sending. Otherwise
     * that key is absent.
     */
    override fun trackPressedShare(sharedContentId: String, sharedContentType: String, shareContentUrl: String, fromCapacitor: Boolean) {
        val properties = Properties()
            .putValue("sharedContentId", sharedContentId)
            .putValue("sharedContentType", sharedContentType)
            .putValue("sharedContentURL", shareContentUrl)

        if (fromCapacitor) {
            properties.tagAsCapacitorEvent()
        }

        trackEvent("Pressed Share", properties)
    }

    override fun trackSelectedShareChannel(shareChannel: String, sharedContentId: String, sharedContentType: String, shareContentUrl: String) {
        val properties = Properties()
            .putValue("shareChannel", shareChannel)
            .putValue("sharedContentId", sharedContentId)
            .putValue("sharedContentType", sharedContentType)
            .putValue("sharedContentURL", shareContentUrl)

        trackEvent("Selected Share Channel", properties)
    }

    // Live events
    override fun trackSelectedEvent(context: ContextAnalyticsData, event: String) {
        // Each live-event method adds fixed values isAndroid=true and isInApp=false.
        val properties = context.trackingData
            .putValue("liveEvent", event)
            .putValue("isAndroid", true)
            .putValue("isInApp", false)

        trackEvent("Selected Event", properties)
    }

    override fun trackClickedFenrenexLive(from: String) {
        val properties = Properties()
            .putValue("from", from)
            .putValue("isAndroid", true)
            .putValue("isInApp", false)

        trackEvent("Clicked FENRENEX Live", properties)
    }

    override fun trackSelectedEventCategoryViewAll(liveEvents: List<String>, context: ContextAnalyticsData, category: String) {
        val properties = context.trackingData
            .putValue("liveEvents", liveEvents)
            .putValue("isAndroid", true)
            .putValue("isInApp", false)

        trackEvent("Selected Event Category View All", properties)
    }

    override fun trackViewedProfileAboutScreen(profileId: String) {
        val properties = Properties()
            .putValue("profileId", profileId)

        trackEvent("Viewed ProfileAbout Screen", properties)
    }

    // Capacitor

    override fun trackWebEvent(event: String, properties: Properties?) {
        // Web events and screens go through the same trackEvent and trackScreen path, so they get
        // both isCapacitorEvent and isOffline.
        trackEvent(event, properties.tagAsCapacitorEvent())
    }

    override fun trackWebScreen(screen: String, properties: Properties?) {
        trackScreen(screen, properties.tagAsCapacitorEvent())
    }

    override fun trackBenchmarkResult(properties: Properties) {
        // The caller's properties are sent under a fixed event name and tagged the same way as web
        // events.
        trackEvent("Native System started Web App", properties.tagAsCapacitorEvent())
    }
}

/**
 * Adds the pair only when value is non-null and returns the receiver through apply, so it can be
 * chained after putValue.
 */
internal fun Properties.putOptional(key: String, value: Any?): Properties =
    apply { value?.let { put(key, it) } }

/**
 * Marks an event that came from the web app; a missing map becomes one holding only the tag.
 */
private fun Properties?.tagAsCapacitorEvent(): Properties = (this ?: Properties()).putValue("isCapacitorEvent", true)
