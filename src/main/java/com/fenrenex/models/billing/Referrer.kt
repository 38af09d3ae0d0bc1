package com.fenrenex.models.billing

/**
 * analyticsTriggerName is null only for Unknown, so callers reading it must handle null.
 */
enum class Referrer(val analyticsTriggerName: String?) {
    /**
     * The origin of this request is unknown
     */
    Unknown(null),

    /**
     * The request came from the audio ad player
     */
    AdPlayer("audioAd"),

    /**
     * The user wanted to download something for offline access
     */
    DownloadToggle("offlineListening"),

    TrackSelection("trackPlay"),

    SkipTrack("skip"),

    ExternalPlayback("deviceSelector"),

    /**
     * The user wanted to add more playlists to their collection
     */
    PlaylistCollection("playlistCollectionArchive"),

    /**
     * The user wanted to add more albums to their collection
     */
    AlbumCollection("albumCollectionArchive"),

    /**
     * The user exhausted their playlist limit
     */
    PlaylistLimitDialog("addPlaylistToCollection"),

    /**
     * The user exhausted their album limit
     */
    AlbumLimitDialog("addAlbumToCollection"),
}
