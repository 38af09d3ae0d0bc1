/*
 * Declares every analytics event the app can report as one interface, so screens, players and
 * billing code depend on this contract rather than on a concrete tracker. Members are grouped by
 * area: errors and user identity, authentication, downloads, favorites, device sessions, playback,
 * search, ads, pricing and app state. Most arguments are plain values, the app's model types or
 * the context and search data classes, and a few optional ones carry defaults declared here. The
 * interface fixes no call order; identifyUser reports back through a SegmentIdentificationCallback
 * declared in AnalyticsTracker.
 */
package com.fenrenex.app.analytics

import com.fenrenex.app.analytics.model.ContextAnalyticsData
import com.fenrenex.app.analytics.model.SearchClosedAnalyticsData
import com.fenrenex.app.analytics.model.SearchCompletedAnalyticsData
import com.fenrenex.app.favorites.FavoriteType
import com.fenrenex.app.model.GooglePlaySubscription
import com.fenrenex.app.model.FenrenexUser
import com.fenrenex.app.page.recording.Album
import com.fenrenex.app.player.model.AudioSource
import com.fenrenex.app.player.model.PlaybackAnalyticsEvent
import com.fenrenex.app.player.settings.StreamQuality
import com.fenrenex.app.subscriptions.Tier

/**
 * No member has a body, so each implementation must override all of them; adding an event here
 * means adding it to every implementing class, or the build fails.
 */
interface BaseAnalyticsTracker {

    /**
     * The nullable result means callers must handle a missing id before passing it on.
     */
    fun getAnonymousUserId(): String?

    fun identifyUser(user: FenrenexUser, identificationCallback: AnalyticsTracker.SegmentIdentificationCallback)
    /**
     * This is the general-purpose variant that pairs the Throwable with a free-text description;
     * the subscription and playback variants below take only the Throwable.
     */
    fun trackError(description: String, error: Throwable)
    fun trackSubscriptionError(error: Throwable)
    fun trackPlaybackError(error: Throwable)
    fun trackAutoRecommendedPlaybackSwitch(switchValue: Boolean)
    fun initCrashTracking()

    // Content
    fun trackDiscoverItemSelected(contentId: String, contentType: String, groupId: String)
    fun trackSelectedAlbumOnRecording(album: Album, recordingId: String)

    // Authentication
    fun trackCompletedSignup(authenticationMethod: String, user: FenrenexUser)
    fun trackCompletedSignin(authenticationMethod: String, user: FenrenexUser)
    fun trackSocialSignUpError(authMethod: String, errorMessage: String)
    fun trackTermsAndConditionsScreen(authMethod: String)
    fun trackSelectedSignupMethod(authMethod: String)
    fun trackSelectedSigninMethod(authMethod: String)
    fun trackCreateAccountPageVisited()
    fun trackPasswordReset()
    fun trackCompletedLogout()
    fun trackPasswordChange()
    fun trackValidatedAccountWithPassword(authMethod: String)

    // Downloads
    fun startedDownloading(size: Int, onWifiConnection: Boolean, triggeredBy: String)
    /**
     * Quality is passed as a raw Int here and in the other download methods, while
     * trackUpdatePlaybackDuration takes a StreamQuality, so a caller holding a StreamQuality must
     * map it to an Int first. The disabled counterpart below has no cellular flag.
     */
    fun trackEnabledDownloads(
        numberOfTracks: Int,
        context: ContextAnalyticsData,
        audioQuality: Int,
        downloadUsingCellularEnabled: Boolean
    )
    fun trackDisabledDownloads(numberOfTracks: Int, context: ContextAnalyticsData, audioQuality: Int)
    /**
     * All five parameters are Int, so swapped arguments still compile; named arguments at call
     * sites keep each count in its intended slot.
     */
    fun trackRefreshedDownloads(
        audioQuality: Int,
        downloadedTracksCount: Int,
        tracksAddedCount: Int,
        tracksRemovedCount: Int,
        failedDownloadsCount: Int
    )
    /**
     * The selected quality comes before the old one, and both are Int, so the compiler will not
     * flag them if swapped.
     */
    fun trackCompletedDownloadQualityChange(selectedQuality: Int, oldQuality: Int)
    fun trackMobileDataDownloadSetting(enabled: Boolean, reason: String)
    fun trackCompositionVisited(compositionId: String)
    fun trackPlaylistDescriptionVisited()
    fun trackFoundSyladexDevice()

    // Favorites
    fun trackedAddedItemToCollection(trackId: String, source: String, favoriteType: FavoriteType)
    fun trackRemovedItemFromCollection(trackId: String, source: String, favoriteType: FavoriteType)

    // Intro
    fun trackIntroPageVisited(introScreenVariant: String? = null)

    // Creating / Sending Syladex Cloud Queue
    fun trackCreatedSyladexCloudQueue()
    fun trackRestoredSyladexCloudQueue()

    // Syladex Session
    fun trackSyladexConnected()
    fun trackEvictedSyladexSession()
    fun trackSyladexDisconnected()
    fun trackSyladexGroupCoordinatorGone()
    fun trackSyladexGroupCoordinatorMoved()
    fun trackSyladexSessionLeftExplicitly()
    fun trackPurgedSyladexSession()

    // Chromecast device connection
    fun trackFoundChromecastDevice()
    fun trackConnectedChromecast()
    fun trackDisconnectedChromecast()

    fun trackRecordingVisited(recordingId: String)
    fun trackRecordingInfoVisited(recordingId: String)
    fun trackMoodsPageVisited()

    // Playlists
    fun trackPlaylistPageVisited(id: String)

    // Collection
    fun trackCollectionPageVisited()
    fun trackCollectionAlbumsPageVisited()
    fun trackCollectionPlaylistsPageVisited()
    fun trackCollectionRecordingsPageVisited()
    fun trackCollectionTracksPageVisited()

    fun trackDiscoverPageVisited()
    fun trackBrowsePageVisited()

    // Profile
    fun trackProfileVisited(profileId: String)
    fun trackProfileCompositionsVisited(profileId: String)
    fun trackProfileRecordingsVisited(profileId: String)

    fun trackRecentlyPlayedItemClicked(itemId: String, itemType: String)
    fun trackPressedFabItem(selectedItem: String)
    fun trackFabOpened()
    fun trackFabClosed()

    /**
     * Revenue is a Double with the currency as a separate String; the productId and orderId pair
     * matches trackFinishedGooglePurchase, so both calls can be fed from the same purchase.
     */
    fun trackUpgradedToPremium(revenue: Double, currency: String, productId: String, orderId: String)
    /**
     * Start, pause, resume and stop all take the same PlaybackAnalyticsEvent type, so one event
     * object built by the player can be passed to whichever transition occurred.
     */
    fun trackStartedPlayback(playbackAnalyticsEvent: PlaybackAnalyticsEvent)
    fun trackPausedPlayback(playbackAnalyticsEvent: PlaybackAnalyticsEvent)
    fun trackResumedPlayback(playbackAnalyticsEvent: PlaybackAnalyticsEvent)
    fun trackStoppedPlayback(playbackAnalyticsEvent: PlaybackAnalyticsEvent)

    fun trackSearchOpened()
    /**
     * Success is a separate flag rather than part of SearchClosedAnalyticsData, so the same data
     * object can describe both outcomes.
     */
    fun trackSearchClosed(searchAnalyticsData: SearchClosedAnalyticsData, successful: Boolean)
    fun trackSearchNoResults(searchedTerm: String)
    fun trackSearchResultSelected(searchAnalyticsData: SearchCompletedAnalyticsData)

    // Churn survey
    fun trackChurnSurvey(reasons: List<String>, message: String)
    fun trackChurnSurveyVisited()
    fun trackCancelledChurnSurvey()

    // Ads
    fun trackSelectedAd(adId: String, progress: Long, context: ContextAnalyticsData, playbackCountry: String)
    /**
     * Only adId is required; the queue details default to null. Kotlin forbids overriding
     * functions from redeclaring defaults, so these defaults apply to every implementation and
     * callers may pass any subset by name.
     */
    fun trackAdPlaybackStartTimeoutError(
        adId: String,
        queue: List<String>? = null,
        queueId: Int? = null,
        adPosition: Int? = null,
        isPreload: Boolean? = null,
        isLast: Boolean? = null
    )
    /**
     * This has the same parameter list as trackCompletedAdId below; timestamp and playbackDuration
     * are both Long, so the compiler does not check their order.
     */
    fun trackServedAdId(
        adId: String,
        adLocale: String,
        timestamp: Long,
        playbackDuration: Long,
        context: ContextAnalyticsData,
        playbackCountry: String
    )
    fun trackCompletedAdId(
        adId: String,
        adLocale: String,
        timestamp: Long,
        playbackDuration: Long,
        context: ContextAnalyticsData,
        playbackCountry: String
    )

    fun trackCompletedAudioQualityChange(selectedQuality: Int)

    fun trackInAppOnbaordingMessageShown(screenName: String)
    fun trackInAppOnboardingMessageClosed(screenName: String)

    // Audio
    fun trackPlayPressed(element: String, context: ContextAnalyticsData, screen: String)
    fun trackPausePressed(element: String, context: ContextAnalyticsData, screen: String)
    fun trackNextPressed(element: String, context: ContextAnalyticsData, screen: String)
    fun trackPreviousPressed(element: String, context: ContextAnalyticsData, screen: String)
    /**
     * StreamQuality and AudioSource are typed, but player and lastIpCountry are plain Strings, so
     * the type system does not check those two values.
     */
    fun trackUpdatePlaybackDuration(
        context: ContextAnalyticsData,
        playbackTimeSinceLastSent: Long,
        trackId: String,
        trackPosition: Int,
        streamQuality: StreamQuality,
        audioSource: AudioSource,
        player: String,
        lastIpCountry: String
    )

    // Pricing
    fun visitedSubscriptionPage(trigger: String? = null)
    fun visitedSubscriptionDetails()
    fun visitedSubscriptionPlansPage()

    fun clickedUpgradeTierFromSubscriptionDetails()
    fun viewedUpgradeTierDialogFromSubscriptionDetails()
    fun clickedUpgradeTierFromSettingsAudioQuality()
    fun viewedUpgradeTierDialogFromSettingsAudioQuality()
    fun viewedUpgradeTierDialogFromSettingsDownloadQuality()
    fun clickedDowngradeTierFromSubscriptionDetails()
    fun viewedDowngradeTierDialogFromSubscriptionDetails()

    // Close subscription screen
    fun trackClosedSubscriptionScreen(reason: String, fromScreen: String? = null)
    // Start subscription purchase
    fun trackPressedSubscribe(skuId: String, fromScreen: String? = null)
    // Selected subscription tiers / plan
    fun selectedSubscriptionTier(tier: Tier)
    fun trackSelectedSubscriptionPlan(productId: String)
    // Cancel subscription
    fun trackPressedCancelSubscription(subscriptionType: String)
    // Cancelled subscription
    fun trackCancelledSubscriptionIfNecessary(googlePlaySubscription: GooglePlaySubscription)
    // Uncancel subscription
    fun trackPressedUncancelSubscription(subscriptionType: String?)
    fun trackUncanceledSubscription()

    /**
     * fromScreen is required here, whereas trackPressedSubscribe and trackClosedSubscriptionScreen
     * declare it nullable with a null default.
     */
    fun trackStartedGooglePurchase(productId: String, fromScreen: String)
    fun trackFinishedGooglePurchase(productId: String, orderId: String)

    fun trackGetStartedClicked(carouselIndex: Int)

    fun pressedSubscriptionFaq(faqId: Int, action: String)

    fun trackSelectedLearnMore(trigger: String)

    fun trackUpsellMessageShown(trigger: String)
    fun trackClosedUpsellMessage(trigger: String)

    fun trackPressedContactSupport()

    fun trackMaxiPlayerOpened(currentTrackId: String)
    fun trackMaxiPlayerClosed()

    fun trackCompletedPromotionStep(step: String, promotion: String)
    fun trackRecommendedPlaybackSnackBarClosed()

    // App State
    fun trackForeground()
    /**
     * Only the background call carries a duration, so the caller must measure the session length
     * itself; trackForeground takes no arguments.
     */
    fun trackBackground(sessionDuration: Long)
}
