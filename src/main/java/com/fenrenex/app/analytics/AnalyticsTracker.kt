/*
 * Sends the app's analytics events and screen views to Segment, identifies users to Segment and
 * Intercom, and records crashes so they can be reported on a later launch. Nearly every public
 * method builds a Properties object and passes it to trackEvent or trackScreen. Both of those go
 * through withOfflineState, so every payload also carries an isOffline flag taken from
 * connectivity at the moment of the call. Crash reporting has two phases: initCrashTracking
 * installs a handler that saves a description of an uncaught exception in preferences, and a later
 * initCrashTracking call sends that saved description as a Crashed event and clears it. Identity
 * is changed by identifyUser, by the alias calls on signin and signup, and by reset on logout.
 */
package com.fenrenex.app.analytics

import android.app.Application
import android.os.Build
import com.google.android.exoplayer2.upstream.HttpDataSource
import com.fenrenex.app.analytics.model.ContextAnalyticsData
import com.fenrenex.app.analytics.model.SearchClosedAnalyticsData
import com.fenrenex.app.analytics.model.SearchCompletedAnalyticsData
import com.fenrenex.app.discover.EXPLORE_A_THEME_PLAYLIST_ID
import com.fenrenex.app.discover.LEARN_ESSENTIALS_PLAYLIST_ID
import com.fenrenex.app.discover.RELAX_YOUR_MIND_PLAYLIST_ID
import com.fenrenex.app.favorites.FavoriteType
import com.fenrenex.app.model.GooglePlaySubscription
import com.fenrenex.app.model.FenrenexUser
import com.fenrenex.app.model.getTimeStampSeconds
import com.fenrenex.app.page.recording.Album
import com.fenrenex.app.player.model.AudioSource
import com.fenrenex.app.player.model.PlaybackAnalyticsEvent
import com.fenrenex.app.player.settings.StreamQuality
import com.fenrenex.app.remoteconfig.AppConfigRepository
import com.fenrenex.app.subscriptions.Tier
import com.fenrenex.app.util.ExceptionParser
import com.fenrenex.app.util.PreferencesManager
import com.fenrenex.core.util.DeviceUtil
import com.fenrenex.app.util.device.getDatabaseSizeInKB
import com.fenrenex.app.util.device.getFreeDiskSpaceInMB
import com.fenrenex.app.util.scheduler.BaseSchedulerProvider
import com.segment.analytics.Analytics
import com.segment.analytics.Properties
import com.segment.analytics.Traits
import io.intercom.android.sdk.Intercom
import io.intercom.android.sdk.identity.Registration
import java.util.concurrent.TimeUnit
import timber.log.Timber

/**
 * Implements BaseAnalyticsTracker by turning each interface call into a Segment track or screen
 * call with a fixed event name. State shared across calls lives in preferencesManager (the
 * one-shot cancellation flag, the saved crash description, the low-memory count) and in the stored
 * previous exception handler.
 */
class AnalyticsTracker(
    private val application: Application,
    private val segmentAnalytics: Analytics,
    private val schedulerProvider: BaseSchedulerProvider,
    private val segmentIntegrationProvider: SegmentIntegrationProvider,
    private val preferencesManager: PreferencesManager
) : BaseAnalyticsTracker {

    /**
     * Holds whatever default uncaught-exception handler was installed before initCrashTracking
     * ran, so caughtExceptionHandler can pass each exception on to it after saving the
     * description. It stays null until initCrashTracking is called.
     */
    private var defaultUncaughtExceptionHandler: Thread.UncaughtExceptionHandler? = null

    /**
     * Reports which album was chosen for a recording, sending the album's title and id together
     * with the recording id.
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
     * Single path for all track events: the default empty Properties lets events without data call
     * it with just a name, and every payload gets isOffline added before it reaches Segment.
     */
    private fun trackEvent(event: String, properties: Properties = Properties()) {
        segmentAnalytics.track(event, withOfflineState(properties))
    }

    /**
     * Screen-view counterpart of trackEvent; it also goes through withOfflineState, so screen
     * views carry isOffline in the same way as events.
     */
    private fun trackScreen(screen: String, properties: Properties = Properties()) {
        segmentAnalytics.screen(screen, withOfflineState(properties))
    }

    /**
     * putValue returns the same Properties instance, so the caller's object, including any
     * trackingData object passed in, gains the isOffline key. The value is the negation of
     * DeviceUtil.isConnected, so it is true when no connection is reported.
     */
    private fun withOfflineState(properties: Properties): Properties =
        // add isOffline property
        properties.putValue("isOffline", !DeviceUtil.isConnected(application))

    override fun trackConnectedChromecast() = trackEvent("Connected Chromecast")

    override fun trackDisconnectedChromecast() = trackEvent("Disconnected Chromecast")

    /**
     * The subscription type is passed through unchanged as the only property, next to isOffline.
     */
    override fun trackPressedCancelSubscription(subscriptionType: String) {
        val properties = Properties()
            .putValue("subscriptionType", subscriptionType)

        trackEvent("Pressed Cancel Subscription Button", properties)
    }

    override fun trackPressedUncancelSubscription(subscriptionType: String) {
        val properties = Properties()
            .putValue("subscriptionType", subscriptionType)

        trackEvent("Pressed Uncancel Subscription Button", properties)
    }

    /**
     * error.message may be null and is put as is. The exception description is built with the name
     * of the thread that calls this method, which is not necessarily the thread where the error
     * was raised.
     */
    override fun trackSubscriptionError(error: Throwable) {
        val properties = Properties().putValue("message", error.message)

        val exceptionParser = ExceptionParser(application, null)
        properties.putValue("exception", exceptionParser.getDescription(Thread.currentThread().name, error))

        trackEvent("Subscription Error", properties)
    }

    /**
     * The event's trackingData is sent directly; withOfflineState then adds isOffline to that same
     * object. The other playback methods below follow the same pattern.
     */
    override fun trackPausedPlayback(playbackAnalyticsEvent: PlaybackAnalyticsEvent) =
        trackEvent("Paused Playback", playbackAnalyticsEvent.trackingData)

    override fun trackStoppedPlayback(playbackAnalyticsEvent: PlaybackAnalyticsEvent) =
        trackEvent("Stopped Playback", playbackAnalyticsEvent.trackingData)

    /**
     * Revenue and currency are sent exactly as received; no conversion or rounding happens here.
     */
    override fun trackUpgradedToPremium(revenue: Double, currency: String, productId: String, orderId: String) {
        val properties = Properties()
            .putValue("productId", productId)
            .putValue("orderId", orderId)
            .putValue("revenue", revenue)
            .putValue("currency", currency)

        trackEvent("Upgraded To Premium", properties)
    }

    /**
     * The from property records which screen started the purchase flow, as given by the caller.
     */
    override fun trackStartedGooglePurchase(productId: String, fromScreen: String) {
        val properties = Properties()
            .putValue("productId", productId)
            .putValue("from", fromScreen)

        trackEvent("Started Google Purchase", properties)
    }

    override fun trackFinishedGooglePurchase(productId: String, orderId: String) {
        val properties = Properties()
            .putValue("orderId", orderId)
            .putValue("productId", productId)

        trackEvent("Finished Google Purchase", properties)
    }

    /**
     * Reports a cancellation at most once per stored flag. If the flag is already set, nothing
     * happens. Otherwise only a subscription in the HAS_CANCELED_GOOGLE_SUBSCRIPTION state sends
     * the event and sets the flag; any other state leaves the flag unset, so a later call can
     * still report the cancellation.
     */
    override fun trackCancelledSubscriptionIfNecessary(googlePlaySubscription: GooglePlaySubscription) {
        if (!preferencesManager.isCancellationTracked) {
            if (googlePlaySubscription.state ==
                GooglePlaySubscription.State.HAS_CANCELED_GOOGLE_SUBSCRIPTION
            ) {
                val properties = Properties().putValue("productId", googlePlaySubscription.productId)

                trackEvent("Canceled Subscription", properties)

                // The flag is set only after the event has been handed to Segment, so repeated
                // checks of the same cancelled subscription send nothing further.
                preferencesManager.setCancellationTracked()
            }
        }
    }

    override fun trackUncanceledSubscription() = trackEvent("Uncanceled Subscription")

    /**
     * alias is called with the user's oldId before the signin event is sent, and the same id is
     * written to the debug log.
     */
    override fun trackCompletedSignin(authMethod: String, user: FenrenexUser) {
        segmentAnalytics.alias(user.oldId)

        Timber.d("old user id: ${user.oldId}")

        val properties = Properties().putValue("authMethod", authMethod)

        trackEvent("Completed Signin", properties)
    }

    /**
     * Same alias step as signin. The landing_page_id and plan values are fixed literals, not taken
     * from the user object.
     */
    override fun trackCompletedSignup(authMethod: String, user: FenrenexUser) {
        segmentAnalytics.alias(user.oldId)

        Timber.d("old user id: ${user.oldId}")

        val properties = Properties()
            .putValue("landing_page_id", "android-premium-screen-1")
            .putValue("plan", "free")
            .putValue("authMethod", authMethod)

        trackEvent("Completed Signup", properties)

        // The Appboy integration is obtained from the provider and subscribed to only after a
        // two-second delay. The work runs on the io scheduler and the callback runs on the ui
        // scheduler, where it logs a separate custom event and asks for an immediate data flush so
        // that event is sent right away.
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
     * The logout event is sent before reset, so it still goes out under the logged-in identity.
     * Reversing the order would record it after Segment has cleared the stored user id and traits.
     * The Intercom session is ended as well.
     */
    override fun trackCompletedLogout() {
        trackEvent("Completed Logout")

        segmentAnalytics.reset()
        Intercom.client().logout()
    }

    override fun trackPasswordReset() = trackEvent("Completed Password Reset")

    override fun trackPasswordChange() = trackEvent("Completed Password Change")

    /**
     * Called from inside the uncaught-exception handler. It only stores the description in
     * preferences; sending happens on a later initCrashTracking call.
     */
    private fun saveException(exception: Throwable) {
        val description = ExceptionParser(application, null).getDescription(Thread.currentThread().name, exception)

        preferencesManager.saveExceptionDescription(description)
    }

    /**
     * Sends a stored crash description together with the SDK level of the device that sends it,
     * which is the same device that saved it.
     */
    private fun trackException(exceptionDescription: String) {
        val properties = Properties()
            .putValue("description", exceptionDescription)
            .putValue("androidSdkVersion", Build.VERSION.SDK_INT)

        trackEvent("Crashed", properties)
    }

    /**
     * The existing handler must be captured before it is replaced, so that caughtExceptionHandler
     * has a handler to delegate to.
     */
    override fun initCrashTracking() {
        defaultUncaughtExceptionHandler = Thread.getDefaultUncaughtExceptionHandler()
        Thread.setDefaultUncaughtExceptionHandler(caughtExceptionHandler)

        // A non-null description means a crash was saved earlier. It is sent and then cleared, so
        // each saved crash is reported once.
        preferencesManager.exceptionDescription?.let {
            trackException(it)
            preferencesManager.saveExceptionDescription(null)
        }
    }

    /**
     * This property is initialised when the tracker is constructed, so it already exists when
     * initCrashTracking installs it, even though it is declared below that method. Saving happens
     * before delegation, so the description is stored before the previous handler receives the
     * exception.
     */
    private val caughtExceptionHandler = Thread.UncaughtExceptionHandler { thread, t ->
        saveException(t)

        // This handler is installed only by initCrashTracking, and that method assigns the field
        // first.
        defaultUncaughtExceptionHandler!!.uncaughtException(thread, t)
    }

    /**
     * Builds a playback error payload from the parsed description, the message when there is one,
     * and an HTTP status when available.
     */
    override fun trackPlaybackError(error: Throwable) {
        val exceptionDescription = ExceptionParser(application, null).getDescription(Thread.currentThread().name, error)

        val properties = Properties().putValue("description", exceptionDescription)

        // The message key is left out when the throwable has no message, rather than being sent as
        // null.
        if (error.message != null) {
            properties.putValue("message", error.message)
        }

        // Only the immediate cause is checked. For example, an error whose direct cause is an
        // ExoPlayer InvalidResponseCodeException with status 404 gets httpResponseCode 404; an
        // HTTP failure nested one level deeper adds no code.
        error.cause?.let { cause ->
            if (cause is HttpDataSource.InvalidResponseCodeException) {
                properties.putValue("httpResponseCode", cause.responseCode)
            }
        }

        trackEvent("Playback Error", properties)
    }

    /**
     * The error is also logged as a warning through Timber before the event is built. The
     * stackTrace key holds the ExceptionParser description.
     */
    override fun trackError(description: String, error: Throwable) {
        Timber.w(error, "trackError.  description: $description")

        val stackTrace = ExceptionParser(application, null).getDescription(Thread.currentThread().name, error)

        val properties = Properties()
            .putValue("stackTrace", stackTrace)
            .putValue("description", description)

        trackEvent("Error", properties)
    }

    /**
     * Builds traits, identifies the user to both Segment and Intercom, flushes Segment, and
     * returns Segment's anonymous id through the callback. The disk-space and A/B-test traits are
     * set for both known and anonymous users.
     */
    override fun identifyUser(user: FenrenexUser?, identificationCallback: SegmentIdentificationCallback) {
        val traits = Traits().apply {
            // Free disk space in MB, measured at the time identifyUser is called.
            putValue("android_free_disk_space", getFreeDiskSpaceInMB(application))

            putValue("email", "")

            // When the remote config has no abtests, an empty array is used, so the
            // abtest_variant_keys trait is always present.
            val variantKeys = AppConfigRepository.getInMemoryConfig().abtests ?: arrayOf<String>()
            putValue("abtest_variant_keys", variantKeys)
        }

        // For a known user, oldId serves as the Segment user id, the id trait, and the Intercom
        // user id.
        if (user != null) {
            traits.apply {
                putValue("id", user.oldId)
                putValue("preferences_locale", user.preferences.locale)
                // The date conversions use ?. on nullable dates, so a missing date is still put,
                // with a null value. This differs from plan_subscription_type and plan, which are
                // left out entirely when null.
                putValue("plan_begins_at", user.planBeginDate?.getTimeStampSeconds())
                putValue("plan_renews_at", user.planRenewsAt?.getTimeStampSeconds())
                putValue("plan_canceled_at", user.planCancelDate?.getTimeStampSeconds())
                // Database size and the stored low-memory count are only sent for identified
                // users.
                putValue("android_database_size_kb", getDatabaseSizeInKB(application))
                putValue("android_low_memory_count", preferencesManager.getLowMemoryCount())
                user.subscriptionType?.let { putValue("plan_subscription_type", it.rawName) }
                user.plan?.let { putValue("plan", it.rawName) }

                putValue("had_trial", user.hadTrial)
            }

            // Intercom registration uses the same oldId, so both services key the user
            // identically. handlePushMessage is called immediately after registration.
            Intercom.client().registerIdentifiedUser(Registration.create().withUserId(user.oldId))
            Intercom.client().handlePushMessage()

            segmentAnalytics.identify(user.oldId, traits, null)
        } else {
            // For an anonymous user, the id trait comes from the in-memory remote config userId
            // when one exists; otherwise no id trait is set.
            AppConfigRepository.getInMemoryConfig().userId?.let { traits.putValue("id", it) }

            Intercom.client().registerUnidentifiedUser()

            segmentAnalytics.identify(null, traits, null)
        }

        // Flushing sends the queued identify and any pending events right away rather than waiting
        // for the next batch.
        segmentAnalytics.flush()

        // The anonymous id is read after identify, in both branches, and passed to the callback.
        val anonymousId = segmentAnalytics.analyticsContext.traits().anonymousId()
        identificationCallback.onUserIdentified(anonymousId)
    }

    /**
     * Reads from the same source as the value identifyUser passes to its callback.
     */
    override fun getAnonymousUserId(): String {
        return segmentAnalytics.analyticsContext.traits().anonymousId()
    }

    override fun trackForeground() = trackEvent("Became Foreground")

    /**
     * sessionDuration is passed through unchanged; its unit is whatever the caller measured.
     */
    override fun trackBackground(sessionDuration: Long) {
        val properties = Properties().putValue("sessionDuration", sessionDuration)
        trackEvent("Became Background", properties)
    }

    /**
     * Opening the full-screen player is recorded as a screen view, not an event, along with the
     * current track id.
     */
    override fun trackMaxiPlayerOpened(currentTrackId: String) {
        val properties = Properties().putValue("currentTrackId", currentTrackId)
        trackScreen("MaxiPlayer", properties)
    }

    override fun trackMaxiPlayerClosed() {
        trackScreen("Closed MaxiPlayer")
    }

    override fun trackResumedPlayback(playbackAnalyticsEvent: PlaybackAnalyticsEvent) =
        trackEvent("Resumed Playback", playbackAnalyticsEvent.trackingData)

    override fun trackStartedPlayback(playbackAnalyticsEvent: PlaybackAnalyticsEvent) =
        trackEvent("Started Playback", playbackAnalyticsEvent.trackingData)

    override fun trackSearchOpened() = trackEvent("Opened Search")

    override fun trackSearchResultSelected(searchAnalyticsData: SearchCompletedAnalyticsData) =
        trackEvent("Selected Search Result", searchAnalyticsData.trackingData)

    /**
     * successful is added directly to the object returned by trackingData, and isOffline is then
     * added to that same object.
     */
    override fun trackSearchClosed(searchAnalyticsData: SearchClosedAnalyticsData, successful: Boolean) {
        val properties = searchAnalyticsData.trackingData.putValue("successful", successful)
        trackEvent("Closed Search", properties)
    }

    override fun trackSearchNoResults(searchedTerm: String) {
        val properties = Properties().putValue("searchedTerm", searchedTerm)
        trackEvent("No Results", properties)
    }

    override fun trackProfileVisited(profileId: String) {
        val properties = Properties().putValue("profileId", profileId)
        trackScreen("Profile", properties)
    }

    override fun trackProfileCompositionsVisited(profileId: String) {
        val properties = Properties().putValue("composer", profileId)
        trackScreen("ProfileWorks", properties)
    }

    override fun trackProfileRecordingsVisited(profileId: String) {
        val properties = Properties().putValue("artist", profileId)
        trackScreen("ProfileRecordings", properties)
    }

    /**
     * Records both a screen view and a separate event for the same visit. The Discover, Moods and
     * Collection pages do the same.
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

    override fun trackCompositionVisited(compositionId: String) {
        val properties = Properties().putValue("workId", compositionId)
        trackScreen("Work", properties)
    }

    /**
     * element and screenName are added onto the context's trackingData. The pause, previous and
     * next methods below follow the same pattern with different event names.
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
     * Reports how much playback time has passed since the last report, together with the track and
     * audio settings in use.
     */
    override fun trackUpdatePlaybackDuration(
        context: ContextAnalyticsData,
        playbackTimeSinceLastSent: Long,
        trackId: String,
        trackPosition: Int,
        streamQuality: StreamQuality,
        audioSource: AudioSource,
        player: String,
        lastIpCountry: String
    ) {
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
     * The playlist id is attached to the Playlist screen view.
     */
    override fun trackPlaylistPageVisited(id: String) {
        val properties = Properties().putValue("playlistId", id)
        trackScreen("Playlist", properties)
    }

    /**
     * The discover group id is sent under the key category.
     */
    override fun trackDiscoverItemSelected(contentId: String, contentType: String, groupId: String) {
        val properties = Properties()
            .putValue("id", contentId)
            .putValue("type", contentType)
            .putValue("category", groupId)

        trackEvent("Selected Content From Category", properties)
    }

    override fun trackCollectionPageVisited() {
        trackScreen("Collection")
        trackEvent("Tracked Collection Screen")
    }

    override fun trackCollectionTracksPageVisited() = trackScreen("Collection Tracks")

    override fun trackCollectionRecordingsPageVisited() = trackScreen("Collection Recordings")

    override fun trackCollectionPlaylistsPageVisited() = trackScreen("Collection Playlists")

    override fun trackCollectionAlbumsPageVisited() = trackScreen("Collection Albums")

    override fun trackCreateAccountPageVisited() = trackScreen("Create Account")

    /**
     * This uses putValue, not putOptional, so a null variant is still put under the key.
     */
    override fun trackIntroPageVisited(introScreenVariant: String?) {
        val properties = Properties().putValue("Intro Screen Variant", introScreenVariant)
        trackScreen("Intro", properties)
    }

    /**
     * All four branches send the same id and source properties; favoriteType selects only the
     * event name. trackId holds the id of whichever kind of item was added.
     */
    override fun trackedAddedItemToCollection(trackId: String, source: String, favoriteType: FavoriteType) {
        when (favoriteType) {
            FavoriteType.TRACK -> {
                val properties = Properties()
                    .putValue("id", trackId)
                    .putValue("source", source)

                trackEvent("Added Track To Collection", properties)
            }
            FavoriteType.RECORDING -> {
                val properties = Properties()
                    .putValue("id", trackId)
                    .putValue("source", source)
                trackEvent("Added Recording To Collection", properties)
            }
            FavoriteType.PLAYLIST -> {
                val properties = Properties()
                    .putValue("id", trackId)
                    .putValue("source", source)
                trackEvent("Added Playlist To Collection", properties)
            }
            FavoriteType.ALBUM -> {
                val properties = Properties()
                    .putValue("id", trackId)
                    .putValue("source", source)
                trackEvent("Added Album To Collection", properties)
            }
        }
    }

    /**
     * Mirror of trackedAddedItemToCollection with Removed event names and the same id and source
     * keys.
     */
    override fun trackRemovedItemFromCollection(trackId: String, source: String, favoriteType: FavoriteType) {
        when (favoriteType) {
            FavoriteType.TRACK -> {
                val properties = Properties()
                    .putValue("id", trackId)
                    .putValue("source", source)

                trackEvent("Removed Track From Collection", properties)
            }
            FavoriteType.RECORDING -> {
                val properties = Properties()
                    .putValue("id", trackId)
                    .putValue("source", source)
                trackEvent("Removed Recording From Collection", properties)
            }
            FavoriteType.PLAYLIST -> {
                val properties = Properties()
                    .putValue("id", trackId)
                    .putValue("source", source)
                trackEvent("Removed Playlist From Collection", properties)
            }
            FavoriteType.ALBUM -> {
                val properties = Properties()
                    .putValue("id", trackId)
                    .putValue("source", source)
                trackEvent("Removed Album From Collection", properties)
            }
        }
    }

    override fun trackPressedContactSupport() = trackEvent("Pressed Contact Support")

    override fun visitedSubscriptionDetails() = trackEvent("Visited Subscription Details")

    override fun trackSelectedSubscriptionPlan(productId: String) {
        val properties = Properties().putValue("productId", productId)
        trackEvent("Selected Subscription Plan", properties)
    }

    /**
     * putOptional leaves trigger out of the payload when it is null. The upsell methods below do
     * the same.
     */
    override fun visitedSubscriptionPage(trigger: String?) {
        trackEvent("Viewed Subscription Screen", Properties().putOptional("trigger", trigger))
    }

    override fun visitedSubscriptionPlansPage() = trackEvent("Visited Subscription Plan Selection")

    override fun trackUpsellMessageShown(trigger: String?) {
        trackEvent("Shown Upsell Message", Properties().putOptional("trigger", trigger))
    }

    override fun trackSelectedLearnMore(trigger: String?) {
        trackEvent("Selected Learn More", Properties().putOptional("trigger", trigger))
    }

    override fun trackClosedUpsellMessage(trigger: String?) {
        trackEvent("Closed Upsell Message", Properties().putOptional("trigger", trigger))
    }

    override fun trackChurnSurveyVisited() {
        trackEvent("Visited Cancellation Survey")
    }

    override fun trackCancelledChurnSurvey() {
        trackEvent("Cancelled On Cancellation Survey")
    }

    /**
     * The list of reasons is put as a single value under responses, with the free-text feedback
     * beside it.
     */
    override fun trackChurnSurvey(reasons: List<String>, message: String) {
        val properties = Properties()
            .putValue("responses", reasons)
            .putValue("freeUserFeedback", message)

        trackEvent("Answered Cancellation Survey", properties)
    }

    /**
     * The from value is a fixed literal per method, so the shared event name Viewed Upgrade Tier
     * Dialog is told apart only by from. The clicked and downgrade methods follow the same scheme.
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
        val properties = Properties().putValue("from", "Subscription Details")
        trackEvent("Viewed Downgrade Tier Dialog", properties)
    }

    override fun clickedDowngradeTierFromSubscriptionDetails() {
        val properties = Properties().putValue("from", "Subscription Details")
        trackEvent("Clicked Downgrade Tier", properties)
    }

    /**
     * The when here is used as an expression, so it must cover every Tier value; adding a Tier
     * forces a new branch here.
     */
    override fun selectedSubscriptionTier(tier: Tier) {
        val tierName = when (tier) {
            Tier.LOSSLESS -> "lossless"
            Tier.STANDARD -> "standard"
        }

        val properties = Properties().putValue("tier", tierName)
        trackEvent("Selected Subscription Tier", properties)
    }

    /**
     * size is reported as trackCount, and triggeredBy as reason.
     */
    override fun startedDownloading(size: Int, onWifiConnection: Boolean, triggeredBy: String) {
        val properties = Properties()
            .putValue("trackCount", size)
            .putValue("connectedToWifi", onWifiConnection)
            .putValue("reason", triggeredBy)

        trackEvent("Started Downloading Offline Favourites", properties)
    }

    /**
     * Counts and settings are added onto the context's trackingData. audioQuality is the caller's
     * integer as given.
     */
    override fun trackEnabledDownloads(
        numberOfTracks: Int,
        context: ContextAnalyticsData,
        audioQuality: Int,
        downloadUsingCellularEnabled: Boolean
    ) {
        val properties = context.trackingData
            .putValue("trackCount", numberOfTracks)
            .putValue("audioQuality", audioQuality)
            .putValue("downloadUsingCellularEnabled", downloadUsingCellularEnabled)

        trackEvent("Pressed Enable Downloads", properties)
    }

    /**
     * All counts are sent as given; nothing is derived or checked against the others.
     */
    override fun trackRefreshedDownloads(
        audioQuality: Int,
        downloadedTracksCount: Int,
        tracksAddedCount: Int,
        tracksRemovedCount: Int,
        failedDownloadsCount: Int
    ) {
        val properties = Properties()
            .putValue("audioQuality", audioQuality)
            .putValue("downloadedTracksCount", downloadedTracksCount)
            .putValue("tracksAddedCount", tracksAddedCount)
            .putValue("tracksRemovedCount", tracksRemovedCount)
            .putValue("failedDownloadsCount", failedDownloadsCount)

        trackEvent("Refreshed Downloads", properties)
    }

    /**
     * Same context-plus-counts pattern as trackEnabledDownloads, without the cellular setting.
     */
    override fun trackDisabledDownloads(numberOfTracks: Int, context: ContextAnalyticsData, audioQuality: Int) {
        val properties = context.trackingData
            .putValue("trackCount", numberOfTracks)
            .putValue("audioQuality", audioQuality)

        trackEvent("Pressed Disable Downloads", properties)
    }

    override fun trackSelectedSignupMethod(authMethod: String) {
        val properties = Properties().putValue("authMethod", authMethod)
        trackEvent("Selected Signup Method", properties)
    }

    override fun trackSelectedSigninMethod(authMethod: String) {
        val properties = Properties().putValue("authMethod", authMethod)
        trackEvent("Selected Signin Method", properties)
    }

    /**
     * The error message is sent as given, next to the auth method.
     */
    override fun trackSocialSignUpError(authMethod: String, errorMessage: String) {
        val properties = Properties()
            .putValue("authMethod", authMethod)
            .putValue("errorMessage", errorMessage)

        trackEvent("Social Signup Error", properties)
    }

    /**
     * The carousel index is sent as received, with no offset applied.
     */
    override fun trackGetStartedClicked(carouselIndex: Int) {
        val properties = Properties().putValue("carouselIndex", carouselIndex)
        trackEvent("Clicked Get Started", properties)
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

    /**
     * Records the new state of the mobile-data download setting and the caller's reason for the
     * change.
     */
    override fun trackMobileDataDownloadSetting(enabled: Boolean, reason: String) {
        val properties = Properties()
            .putValue("enabled", enabled)
            .putValue("reason", reason)

        trackEvent("Toggled Mobile Data Setting for Downloads", properties)
    }

    /**
     * Recorded as a screen view with the auth method, not as an event.
     */
    override fun trackTermsAndConditionsScreen(authMethod: String) {
        val properties = Properties().putValue("authMethod", authMethod)
        trackScreen("Terms and conditions", properties)
    }

    override fun trackValidatedAccountWithPassword(authMethod: String) {
        val properties = Properties().putValue("authMethod", authMethod)
        trackEvent("Validated account", properties)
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

    override fun trackFabClosed() {
        trackEvent("Pressed Close Floating Action Button")
    }

    override fun trackFabOpened() {
        trackEvent("Pressed Open Floating Action Button")
    }

    /**
     * Only the three playlist ids imported from discover map to fixed labels. Any other id throws
     * IllegalStateException to the caller and sends no event.
     */
    override fun trackPressedFabItem(selectedItem: String) {
        val properties = when (selectedItem) {
            EXPLORE_A_THEME_PLAYLIST_ID -> Properties().putValue("selectedItem", "Play something curated")
            LEARN_ESSENTIALS_PLAYLIST_ID -> Properties().putValue("selectedItem", "Listen to the essentials")
            RELAX_YOUR_MIND_PLAYLIST_ID -> Properties().putValue("selectedItem", "Hear some relaxing music")
            else -> throw IllegalStateException("Unknown fab selected Item : $selectedItem ")
        }

        if (properties != null) {
            trackEvent("Pressed Floating Action Button Item", properties)
        }
    }

    /**
     * The chosen audio quality integer is sent as received.
     */
    override fun trackCompletedAudioQualityChange(selectedQuality: Int) {
        val properties = Properties().putValue("quality", selectedQuality)

        trackEvent("Completed Audio Quality Change", properties)
    }

    /**
     * Both the new and previous download quality are sent, so a change from 1 to 2 appears as
     * quality 2 and oldQuality 1.
     */
    override fun trackCompletedDownloadQualityChange(selectedQuality: Int, oldQuality: Int) {
        val properties = Properties()
            .putValue("quality", selectedQuality)
            .putValue("oldQuality", oldQuality)

        trackEvent("Completed Download Quality Change", properties)
    }

    /**
     * fromScreen is added only when it is non-null; reason is always present.
     */
    override fun trackClosedSubscriptionScreen(reason: String, fromScreen: String?) {
        val properties = Properties()
        properties.putValue("reason", reason)
        fromScreen?.let {
            properties.putValue("fromScreen", fromScreen)
        }
        trackEvent("Closed Subscription Screen", properties)
    }

    override fun trackInAppOnbaordingMessageShown(screenName: String) {
        val properties = Properties()
            .putValue("screen", screenName)

        trackEvent("Showed In App Onboarding Message", properties)
    }

    override fun trackInAppOnboardingMessageClosed(screenName: String) {
        val properties = Properties()
            .putValue("screen", screenName)

        trackEvent("Closed In App Onboarding Message", properties)
    }

    override fun trackRecommendedPlaybackSnackBarClosed() {
        trackEvent("Continuous Playback SnackBar Closed")
    }

    /**
     * The switch value is sent under isActive.
     */
    override fun trackAutoRecommendedPlaybackSwitch(switchValue: Boolean) {
        val properties = Properties().putValue("isActive", switchValue)

        trackEvent("Continuous Playback Auto Play", properties)
    }

    /**
     * Same optional fromScreen handling as trackClosedSubscriptionScreen, with productId always
     * present.
     */
    override fun trackPressedSubscribe(productId: String, fromScreen: String?) {
        val properties = Properties()
        properties.putValue("productId", productId)
        fromScreen?.let {
            properties.putValue("fromScreen", fromScreen)
        }
        trackEvent("Pressed Subscribe Button", properties)
    }

    /**
     * The FAQ id and action are sent as received.
     */
    override fun pressedSubscriptionFaq(faqId: Int, action: String) {
        val properties = Properties()
            .putValue("faqId", faqId)
            .putValue("action", action)

        trackEvent("Pressed Subscription Faq Item", properties)
    }

    /**
     * The served and completed ad events share the same property set, added onto the context's
     * trackingData. The timestamp and playbackDuration are passed through without conversion.
     */
    override fun trackServedAdId(
        adId: String,
        adLocale: String,
        timestamp: Long,
        playbackDuration: Long,
        context: ContextAnalyticsData,
        playbackCountry: String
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
        playbackCountry: String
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
     * progress is sent as given, alongside the ad id and playback country.
     */
    override fun trackSelectedAd(adId: String, progress: Long, context: ContextAnalyticsData, playbackCountry: String) {
        val properties = context.trackingData
            .putValue("adId", adId)
            .putValue("progress", progress)
            .putValue("playbackCountry", playbackCountry)

        trackEvent("Selected Ad", properties)
    }

    /**
     * adId is always sent, and each nullable field only when non-null. For example, queueId null
     * and adPosition 2 produce an adPosition key but no queueId key.
     */
    override fun trackAdPlaybackStartTimeoutError(
        adId: String,
        queue: List<String>?,
        queueId: Int?,
        adPosition: Int?,
        isPreload: Boolean?,
        isLast: Boolean?
    ) {
        trackEvent(
            event = "Ad Playback Start Timeout Error",
            properties = Properties()
                .putValue("adId", adId)
                .putOptional("queue", queue)
                .putOptional("queueId", queueId)
                .putOptional("adPosition", adPosition)
                .putOptional("isPreload", isPreload)
                .putOptional("isLast", isLast)
        )
    }

    /**
     * Lets the caller of identifyUser receive Segment's anonymous id once identification and
     * flushing have been done.
     */
    interface SegmentIdentificationCallback {
        fun onUserIdentified(segmentAnonymousId: String)
    }
}

/**
 * Adds the key only when value is non-null and returns the same Properties through apply, so it
 * chains like putValue. putOptional("trigger", null) leaves the map unchanged, while
 * putOptional("trigger", "x") adds the entry.
 */
internal fun Properties.putOptional(key: String, value: Any?): Properties =
    apply { value?.let { put(key, it) } }
