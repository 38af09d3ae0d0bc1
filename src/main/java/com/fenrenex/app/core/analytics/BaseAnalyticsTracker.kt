package com.fenrenex.app.core.analytics

import com.fenrenex.app.common.data.model.FavoriteType
import com.fenrenex.app.common.data.model.FenrenexUser
import com.fenrenex.app.common.data.repository.GooglePlaySubscription
import com.fenrenex.app.core.analytics.model.ContextAnalyticsData
import com.fenrenex.app.core.player.model.AudioSource
import com.fenrenex.app.core.player.model.PlaybackAnalyticsEvent
import com.fenrenex.app.core.player.settings.StreamQuality
import com.fenrenex.app.features.recording.Album
import com.fenrenex.app.features.search.analytics.SearchClosedAnalyticsData
import com.fenrenex.app.features.search.analytics.SearchCompletedAnalyticsData
import com.fenrenex.app.features.subscriptions.Tier
import com.segment.analytics.Properties

/**
 * The events the app reports; AnalyticsTracker sends them to Segment.
 */
interface BaseAnalyticsTracker {
    fun trackSelectedAlbumOnRecording(album: Album, recordingId: String)
    fun trackCompletedPromotionStep(step: String, promotion: String)
    fun trackConnectedChromecast()
    fun trackDisconnectedChromecast()
    fun trackPressedCancelSubscription(subscriptionType: String, couponId: String?)
    fun trackPressedUncancelSubscription(subscriptionType: String)
    fun trackSubscriptionError(error: Throwable)
    fun trackPausedPlayback(playbackAnalyticsEvent: PlaybackAnalyticsEvent)
    fun trackStoppedPlayback(playbackAnalyticsEvent: PlaybackAnalyticsEvent)
    fun trackUpgradedToPremium(revenue: Double, currency: String, productId: String, orderId: String)
    fun trackStartedGooglePurchase(productId: String, fromScreen: String)
    fun trackFinishedGooglePurchase(productId: String, orderId: String)
    fun trackCancelledSubscriptionIfNecessary(googlePlaySubscription: GooglePlaySubscription)
    fun trackUncanceledSubscription()
    fun trackCompletedSignin(authMethod: String, user: FenrenexUser)
    fun trackCompletedSignup(authMethod: String, user: FenrenexUser)
    fun trackCompletedLogout()
    fun trackPasswordReset()
    fun trackPasswordChange()
    fun initCrashTracking()
    fun trackPlaybackError(error: Throwable)
    fun trackError(description: String, error: Throwable, customMessage: String? = null)
    fun identifyUser(user: FenrenexUser?, identificationCallback: AnalyticsTracker.SegmentIdentificationCallback)
    fun getAnonymousUserId(): String
    fun trackForeground()
    fun trackBackground(sessionDuration: Long)
    fun trackMaxiPlayerOpened(currentTrackId: String)
    fun trackMaxiPlayerClosed()
    fun trackResumedPlayback(playbackAnalyticsEvent: PlaybackAnalyticsEvent)
    fun trackStartedPlayback(playbackAnalyticsEvent: PlaybackAnalyticsEvent)
    fun trackSearchOpened()
    fun trackSearchResultSelected(searchAnalyticsData: SearchCompletedAnalyticsData)
    fun trackSearchClosed(searchAnalyticsData: SearchClosedAnalyticsData, successful: Boolean)
    fun trackSearchNoResults(searchedTerm: String)
    fun trackPlayerSwitch(switchTo: String, switchedFrom: String, currentTrackIndex: Int, playlistSize: Int)
    fun trackProfileVisited(profileId: String)
    fun trackProfileCompositionsVisited(profileId: String)
    fun trackProfileRecordingsVisited(profileId: String)
    fun trackBrowsePageVisited()
    fun trackRecordingVisited(recordingId: String)
    fun trackRecordingInfoVisited(recordingId: String)
    fun trackCompositionVisited(compositionId: String)
    fun trackPlayPressed(element: String, context: ContextAnalyticsData, screen: String)
    fun trackPausePressed(element: String, context: ContextAnalyticsData, screen: String)
    fun trackPreviousPressed(element: String, context: ContextAnalyticsData, screen: String)
    fun trackNextPressed(element: String, context: ContextAnalyticsData, screen: String)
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
    fun trackDiscoverPageVisited()
    fun trackMoodsPageVisited()
    fun trackPlaylistPageVisited(id: String)
    fun trackTelraTorPageVisited(id: String)
    fun trackDiscoverItemSelected(
        contentId: String,
        contentTitle: String,
        contentType: String,
        groupId: String
    )
    fun trackTelraTorEnterEditMode(playlistId: String)
    fun trackTelraTorLeftEditMode(playlistId: String)
    fun trackTelraTorDeleted(playlistId: String)
    fun trackTelraTorRenamed(playlistId: String)
    fun trackTelraTorTrackRemoved(playlistId: String, trackId: String)
    fun trackTelraTorTrackMoved(playlistId: String, trackId: String, fromPosition: Int, toPosition: Int)
    fun trackCollectionPageVisited()
    fun trackCollectionTracksPageVisited()
    fun trackCollectionRecordingsPageVisited()
    fun trackCollectionPlaylistsPageVisited()
    fun trackCollectionAlbumsPageVisited()
    fun trackCreateAccountPageVisited()
    fun trackIntroPageVisited(introScreenVariant: String? = null)
    fun trackedAddedItemToCollection(trackId: String, source: String, favoriteType: FavoriteType)
    fun trackRemovedItemFromCollection(trackId: String, source: String, favoriteType: FavoriteType)
    fun trackPressedContactSupport()
    fun visitedSubscriptionDetails()
    fun trackSelectedSubscriptionPlan(productId: String)
    fun visitedSubscriptionPage(trigger: String? = null)
    fun visitedSubscriptionPlansPage()
    fun trackUpsellMessageShown(trigger: String?)
    fun trackSelectedLearnMore(trigger: String?)
    fun trackClosedUpsellMessage(trigger: String?)
    fun trackChurnSurveyVisited()
    fun trackCancelledChurnSurvey()
    fun trackChurnSurvey(reasons: List<String>, message: String)
    fun viewedUpgradeTierDialogFromSettingsAudioQuality()
    fun viewedUpgradeTierDialogFromSettingsDownloadQuality()
    fun viewedUpgradeTierDialogFromSubscriptionDetails()
    fun clickedUpgradeTierFromSettingsAudioQuality()
    fun clickedUpgradeTierFromSubscriptionDetails()
    fun viewedDowngradeTierDialogFromSubscriptionDetails()
    fun clickedDowngradeTierFromSubscriptionDetails()
    fun selectedSubscriptionTier(tier: Tier)
    fun startedDownloading(size: Int, onWifiConnection: Boolean, triggeredBy: String)
    fun trackPressedEnabledDownloads(
        numberOfTracks: Int,
        context: ContextAnalyticsData,
        audioQuality: Int,
        downloadUsingCellularEnabled: Boolean
    )
    fun trackRefreshedDownloads(
        reason: String,
        audioQuality: Int,
        downloadedTracksCount: Int,
        tracksAddedCount: Int,
        tracksRemovedCount: Int,
        failedDownloadsCount: Int
    )
    fun trackPressedDisabledDownloads(numberOfTracks: Int, context: ContextAnalyticsData, audioQuality: Int)
    fun trackSelectedSignupMethod(authMethod: String)
    fun trackSelectedSigninMethod(authMethod: String)
    fun trackSocialSignUpError(authMethod: String, errorMessage: String)
    fun trackGetStartedClicked(carouselIndex: Int)
    fun trackRecentlyPlayedItemClicked(itemId: String, itemType: String)
    fun trackFoundChromecastDevice()
    fun trackPlaylistDescriptionVisited()
    fun trackMobileDataDownloadSetting(enabled: Boolean, reason: String)
    fun trackTermsAndConditionsScreen(authMethod: String)
    fun trackValidatedAccountWithPassword(authMethod: String)
    fun trackFoundSyladexDevice()
    fun trackSyladexConnected()
    fun trackSyladexDisconnected()
    fun trackCreatedSyladexCloudQueue()
    fun trackRestoredSyladexCloudQueue()
    fun trackSyladexGroupCoordinatorGone()
    fun trackPurgedSyladexSession()
    fun trackSyladexGroupCoordinatorMoved()
    fun trackEvictedSyladexSession()
    fun trackSyladexSessionLeftExplicitly()
    fun trackCompletedAudioQualityChange(selectedQuality: Int)
    fun trackCompletedDownloadQualityChange(selectedQuality: Int, oldQuality: Int)
    fun trackClosedSubscriptionScreen(reason: String, fromScreen: String?, losslessAsGift: Boolean?)
    fun trackInAppOnbaordingMessageShown(screenName: String)
    fun trackInAppOnboardingMessageClosed(screenName: String)
    fun trackRecommendedPlaybackSnackBarClosed()
    fun trackAddToTelraTor(
        context: ContextAnalyticsData,
        itemType: String,
        itemId: String?,
        playlistId: String
    )
    fun trackCreatedTelraTor(context: ContextAnalyticsData, playlistId: String)
    fun trackAutoRecommendedPlaybackSwitch(switchValue: Boolean)
    fun trackPressedSubscribe(productId: String, fromScreen: String? = null)
    fun pressedSubscriptionFaq(faqId: Int, action: String)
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
    fun trackSelectedAd(adId: String, progress: Long, context: ContextAnalyticsData, playbackCountry: String)
    fun trackAdPlaybackStartTimeoutError(
        adId: String,
        queue: List<String>? = null,
        queueId: Int? = null,
        adPosition: Int? = null,
        isPreload: Boolean? = null,
        isLast: Boolean? = null
    )
    fun trackOpenedUrl(url: String, success: Boolean, urlType: String)
    fun trackDownloadsCompleted(trackCount: Int, downloadQuality: Int)
    fun trackPressedShare(
        sharedContentId: String,
        sharedContentType: String,
        shareContentUrl: String,
        fromCapacitor: Boolean
    )
    fun trackSelectedShareChannel(
        shareChannel: String,
        sharedContentId: String,
        sharedContentType: String,
        shareContentUrl: String
    )
    fun trackSelectedEvent(context: ContextAnalyticsData, event: String)
    fun trackClickedFenrenexLive(from: String)
    fun trackSelectedEventCategoryViewAll(
        liveEvents: List<String>,
        context: ContextAnalyticsData,
        category: String
    )
    fun trackViewedProfileAboutScreen(profileId: String)
    fun trackWebEvent(event: String, properties: Properties?)
    fun trackWebScreen(screen: String, properties: Properties?)
    fun trackBenchmarkResult(properties: Properties)
}
