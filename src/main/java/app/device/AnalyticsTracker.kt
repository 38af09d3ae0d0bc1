package app.device

import android.app.Activity
import app.analytics3.PlaybackAnalyticsEvent
import com.fenrenex.core.player.AudioSource
import com.fenrenex.models.billing.GooglePlaySubscription
import com.fenrenex.models.billing.Tier
import com.fenrenex.models.domain.FavoriteType
import com.fenrenex.models.domain.FenrenexUser
import com.fenrenex.models.domain.StreamQuality

/**
 * The app's analytics events; SegmentAnalyticsTracker sends them.
 */
interface AnalyticsTracker {

  /**
   * What a voice search played, as the analytics payload names it.
   */
  interface SearchResultType {
    fun analyticsName(): String
  }

  /** The kinds a voice search plays. */
  enum class Section : SearchResultType {
    Playlist, Album, Person, Mood;

    override fun analyticsName() = name.lowercase()
  }

  fun initializeCrashHandling()
  fun trackMaxiPlayerOpened(currentTrackId: String)
  fun trackMaxiPlayerClosed()
  fun trackNextPressed(element: String, context: ContextAnalyticsData, screen: String)
  fun trackPreviousPressed(element: String, context: ContextAnalyticsData, screen: String)
  fun trackPlayPressed(element: String, context: ContextAnalyticsData, screen: String)
  fun trackPausePressed(element: String, context: ContextAnalyticsData, screen: String)
  fun trackPlayHistoryItemSelected(itemId: String, itemType: String)
  fun trackRecordingDetailsViewed(recordingId: String)
  fun trackContinuousPlaybackAutoPlayToggled(isEnabled: Boolean)
  fun trackContinuousPlaybackSnackBarClosed()
  fun trackRecommendedPlaybackSnackBarShown()
  fun trackTrackOptionsViewed()
  fun trackEnableDownloadsPressed(
    trackCount: Int,
    context: ContextAnalyticsData,
    audioQuality: Int,
    downloadUsingCellularEnabled: Boolean
  )
  fun trackDisableDownloadsPressed(trackCount: Int, context: ContextAnalyticsData, audioQuality: Int)
  fun trackAdIdServed(
    adId: String,
    adLocale: String,
    timestamp: Long,
    playbackDuration: Long,
    context: ContextAnalyticsData,
    playbackCountry: String
  )
  fun trackAdIdCompleted(
    adId: String,
    adLocale: String,
    timestamp: Long,
    playbackDuration: Long,
    context: ContextAnalyticsData,
    playbackCountry: String
  )
  fun trackAdSelected(adId: String, progress: Long, context: ContextAnalyticsData, playbackCountry: String)
  fun trackScreenWithProperties(screen: String, properties: JsonObjectBuilder?)
  fun trackEvent(event: String, properties: JsonObjectBuilder?)
  fun trackPlaybackResumed(playbackAnalyticsEvent: PlaybackAnalyticsEvent)
  fun trackPlaybackStarted(playbackAnalyticsEvent: PlaybackAnalyticsEvent)
  fun trackPlaybackPaused(playbackAnalyticsEvent: PlaybackAnalyticsEvent)
  fun trackPlaybackError(error: Throwable)
  fun trackAdPlaybackStartTimeout(
    adId: String,
    queue: List<Int>?,
    queueId: Int?,
    adPosition: Int?,
    isPreload: Boolean?,
    isLast: Boolean?
  )
  fun trackCollectionViewed(deviceClass: DeviceType)
  fun trackCollectionTracksViewed(deviceClass: DeviceType)
  fun trackCollectionAlbumsViewed(deviceClass: DeviceType)
  fun trackCollectionRecordingsViewed(deviceClass: DeviceType)
  fun trackCollectionPlaylistsViewed(deviceClass: DeviceType)
  fun trackCollectionPlaylistCategoriesViewed()
  fun trackCollectionCuratedPlaylistsViewed()
  fun trackCollectionBelsaTixViewed()
  fun trackPlaylistViewed(id: String)
  fun trackPlaylistDescriptionViewed()
  fun trackTelraTorViewed(id: String)
  fun trackTelraTorCreated(context: ContextAnalyticsData, playlistId: String)
  fun trackTelraTorTrackRemoved(playlistId: String, trackId: String)
  fun trackTelraTorEditModeLeft(playlistId: String)
  fun trackTelraTorTrackMoved(playlistId: String, trackId: String, fromPosition: Int, toPosition: Int)
  fun trackCollectionItemAdded(trackId: String, source: String, favoriteType: FavoriteType)
  fun trackCollectionItemRemoved(trackId: String, source: String, favoriteType: FavoriteType)
  fun trackAlbumOnRecordingSelected(albumName: String, albumId: String, recordingId: String)
  fun trackError(description: String, error: Throwable, customMessage: String? = null)
  fun logError(message: String, throwable: Throwable, customMessage: String? = null) = trackError(message, throwable, customMessage)
  fun trackInAppOnboardingShown(screenName: String)
  fun trackInAppOnboardingClosed(screenName: String)
  fun trackAutoConnected()
  fun trackAutoDisconnected()
  fun trackAutoRecentlyPlayedViewed()
  fun trackSubscribeButtonPressed(productId: String, fromScreen: String?)
  fun trackSubscriptionTierSelected(tier: Tier)
  fun trackUpsellMessageShown(meta: String?)
  fun trackUpsellMessageClosed(meta: String?)
  fun trackAccountValidated(authMethod: String)
  fun trackGetStartedClicked(carouselIndex: Int)
  fun trackSignupMethodSelected(authMethod: String)
  fun trackSigninMethodSelected(authMethod: String)
  fun trackSocialSignupError(authMethod: String, errorMessage: String)
  fun trackSignupCompleted(authMethod: String, user: FenrenexUser)
  fun trackSigninCompleted(authMethod: String, user: FenrenexUser)
  fun trackChromecastDeviceFound()
  fun trackSubscription(subscription: GooglePlaySubscription)
  fun trackLandscapeToggled(enabled: Boolean)
  fun trackRecommendationsToggled(consent: Boolean)
  fun trackDownloadViaCellularToggled(enabled: Boolean, reason: String)
  fun trackClearCacheClicked()
  fun trackStreamQualityChanged(quality: Int)
  fun trackDownloadQualityChanged(quality: Int, oldQuality: Int)
  fun trackDownloadsCompleted(trackCount: Int, audioQuality: Int)
  fun trackBackgrounded(sessionDurationInSecs: Long)
  fun trackForegrounded()
  fun trackPremiumUpgraded(price: Double, currency: String, productId: String, orderId: String)
  fun trackShareChannelSelected(
    shareChannel: String,
    sharedContentId: String,
    sharedContentType: String,
    shareContentUrl: String
  )
  fun trackPlaybackStopped(playbackAnalyticsEvent: PlaybackAnalyticsEvent)
  fun trackPlaybackDurationUpdated(
    context: ContextAnalyticsData,
    duration: Long,
    trackId: String,
    currentTrackIndex: Int,
    streamQuality: StreamQuality,
    audioSource: AudioSource,
    player: String,
    lastIpCountry: String
  )
  fun trackFirstnameChanged()
  fun trackPasswordChangeCompleted()
  fun trackSearchResultSelected(query: String, type: AnalyticsTracker.SearchResultType, id: String)
  fun trackSearchResultsReceived(
    query: String,
    resultsCountTotal: Int,
    resultsCountArtists: Int,
    resultsCountWorks: Int,
    resultsCountAlbums: Int,
    resultsCountPlaylists: Int
  )
  fun trackPlayerSwitched(switchTo: String, switchedFrom: String, currentTrackIndex: Int, queueSize: Int)
  fun trackChromecastConnected()
  fun trackChromecastDisconnected()
  fun trackSyladexDeviceFound()
  fun trackSyladexConnected()
  fun trackSyladexDisconnected()
  fun trackSyladexCloudQueueCreated()
  fun trackSyladexGroupCoordinatorMoved()
  fun trackSyladexGroupCoordinatorGone()
  fun trackSyladexSessionEvicted()
  fun trackSyladexSessionLeft()
  fun trackLandscapeModeChanged(isEnabled: Boolean)
  fun trackImageWithoutSizeRequested(exception: Exception, imageUrl: String)
  fun trackAudioQualityChangeCompleted(quality: Int)
  fun trackDowngradeTierClicked()
  fun trackDowngradeTierDialogViewed()
  fun trackSubscriptionError(error: Throwable)
  fun trackSubscriptionScreenViewed(trigger: String?)
  fun trackSubscriptionScreenClosed(reason: String, losslessAsGift: Boolean?)
  fun trackDownloadsRefreshed(
    reason: String,
    audioQuality: Int,
    downloadedTracksCount: Int,
    addedTracksCount: Int,
    removedTracksCount: Int,
    errorTracksCount: Int
  )
  fun trackSupportContactPressed()
  fun trackIntroViewed(ab: String?)
  fun trackLearnMoreSelected(meta: String?)
  fun trackGooglePurchaseStarted(productId: String)
  fun trackGooglePurchaseFinished(productId: String, orderId: String)
  fun trackUpgradeTierClicked()
  fun trackUpgradeTierDialogViewed()
  fun trackUncancelSubscriptionPressed(subscriptionType: String)
  fun trackCancelSubscriptionPressed(subscriptionType: String, couponId: String?)
  fun trackCancellationSurveyAnswered(reasons: List<*>, message: String)
  fun trackCancellationSurveyVisited()
  fun trackCancellationSurveyCancelled()
  fun trackSubscriptionCanceled(googlePlaySubscription: GooglePlaySubscription)
  fun trackSharePressed(
    sharedContentId: String,
    sharedContentType: String,
    shareContentUrl: String,
    isShareButtonOnScreenEnabled: Boolean
  )
  fun trackFenrenexLiveClicked(from: String)
  fun trackUrlOpened(url: String, wasSuccessful: Boolean, urlType: String)
  fun trackMobileDataSettingToggled(enabled: Boolean, reason: String)
  fun trackAccountCreateScreenViewed()
  fun trackMoodsScreenViewed(deviceClass: DeviceType)
  fun updatePushAuthorization(activity: Activity)
  fun identifyUser(user: FenrenexUser?, totalMemoryUsed: Long, identificationCallback: IdentificationCallback)
  fun trackImageRequestWithoutSize(exception: Exception, imageUrl: String) = trackImageWithoutSizeRequested(exception, imageUrl)
  fun trackShare(shareChannel: String, sharedContentType: String, source: String, sharedContentId: String) =
    trackShareChannelSelected(shareChannel, sharedContentId, sharedContentType, source)
  fun trackShare(sharedContentType: String, sharedContentId: String, shareContentUrl: String) =
    trackSharePressed(sharedContentId, sharedContentType, shareContentUrl, false)
  fun trackScreenView(screen: String, properties: JsonObjectBuilder = JsonObjectBuilder(), deviceClass: DeviceType? = null)
  fun trackEvent(category: String, action: String, label: String) =
    trackEvent(action, JsonObjectBuilder().putString("category", category).putString("label", label))
  fun trackFavoriteAdded(assetId: String, source: String, assetType: FavoriteType) = trackCollectionItemAdded(assetId, source, assetType)
  fun trackFavoriteRemoved(assetId: String, source: String, assetType: FavoriteType) = trackCollectionItemRemoved(assetId, source, assetType)
  fun trackPlaylistEditFinished(playlistId: String) = trackTelraTorEditModeLeft(playlistId)
  fun trackPlaylistTrackRemoved(playlistId: String, trackId: String) = trackTelraTorTrackRemoved(playlistId, trackId)
  fun trackPlaylistTrackMoved(playlistId: String, trackId: String, fromPosition: Int, toPosition: Int) =
    trackTelraTorTrackMoved(playlistId, trackId, fromPosition, toPosition)
  fun trackRecordingViewed(recordingId: String) = trackRecordingDetailsViewed(recordingId)
  fun trackAlbumClicked(albumName: String, albumId: String, recordingId: String) =
    trackAlbumOnRecordingSelected(albumName, albumId, recordingId)
  fun trackMoodsViewed(deviceClass: DeviceType) = trackMoodsScreenViewed(deviceClass)
  fun trackBelsaTixViewed() = trackCollectionBelsaTixViewed()
  fun trackCuratedPlaylistsViewed() = trackCollectionCuratedPlaylistsViewed()
  fun trackRecentlyPlayedViewed() = trackAutoRecentlyPlayedViewed()
  fun trackCollectionShown(deviceClass: DeviceType) = trackCollectionViewed(deviceClass)
  fun trackRecentlyPlayedItemClick(itemId: String, itemType: String) = trackPlayHistoryItemSelected(itemId, itemType)
  fun trackSyladexDevicesDiscovered() = trackSyladexDeviceFound()
  fun trackSettingChanged(enabled: Boolean, reason: String) = trackMobileDataSettingToggled(enabled, reason)
  fun trackFavorited(trackId: String, source: String, favoriteType: FavoriteType) = trackCollectionItemAdded(trackId, source, favoriteType)
  fun trackUnfavorited(trackId: String, source: String, favoriteType: FavoriteType) = trackCollectionItemRemoved(trackId, source, favoriteType)
  fun trackDownloadEnabled(trackCount: Int, context: ContextAnalyticsData, audioQuality: Int, downloadUsingCellularEnabled: Boolean) =
    trackEnableDownloadsPressed(trackCount, context, audioQuality, downloadUsingCellularEnabled)
  fun trackDownloadDisabled(trackCount: Int, context: ContextAnalyticsData, audioQuality: Int) =
    trackDisableDownloadsPressed(trackCount, context, audioQuality)
  fun trackSearchResults(query: String, total: Int, artists: Int, works: Int, albums: Int, playlists: Int) =
    trackSearchResultsReceived(query, total, artists, works, albums, playlists)
  fun trackPlayerSwitch(switchTo: String, switchedFrom: String, currentTrackIndex: Int, queueSize: Int) =
    trackPlayerSwitched(switchTo, switchedFrom, currentTrackIndex, queueSize)
  fun trackSyncStatus(
    trigger: String,
    favoritesQueued: Int,
    viewAllTracksQueued: Int,
    pendingActions: Int,
    queued: Int,
    playlistTracksQueued: Int
  ) = trackEvent("Synced Downloads", JsonObjectBuilder()
    .putString("trigger", trigger)
    .putInt("favoritesQueued", favoritesQueued)
    .putInt("viewAllTracksQueued", viewAllTracksQueued)
    .putInt("pendingActions", pendingActions)
    .putInt("queued", queued)
    .putInt("playlistTracksQueued", playlistTracksQueued))
}
