package com.fenrenex.app.features.subscriptions

/**
 * Entry points for upselling the paid subscription.
 * @param analyticsTriggerName name passed to analytics for upsell events from this entry point.
 */
enum class Referrer(val analyticsTriggerName: String?) {
    /**
     * No trigger name, so upsell events from this entry point pass null to analytics.
     */
    Unknown(null),
    AdPlayer("audioAd"),
    DownloadToggle("offlineListening"),
    TrackSelection("trackPlay"),
    SkipTrack("skip"),
    ExternalPlayback("deviceSelector"),
    PlaylistCollection("playlistCollectionArchive"),
    AlbumCollection("albumCollectionArchive"),
    PlaylistLimitDialog("addPlaylistToCollection"),
    AlbumLimitDialog("addAlbumToCollection")
}
