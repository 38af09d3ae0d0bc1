/*
 * Holds compile-time constants for exposing media content to Android Auto: root and media IDs for
 * browse nodes, the platform's browse extras keys, and the values those keys accept. As const
 * vals, each is inlined where it is used.
 */
package com.fenrenex.core

object AutoConstants {
    const val EXTRA_DOWNLOAD_STATUS = "android.media.extra.DOWNLOAD_STATUS"

    /**
     * FENRENEX_ROOT_ID and FENRENEX_EMPTY_ROOT_ID must stay different strings, because the two
     * roots are told apart only by value.
     */
    const val FENRENEX_ROOT_ID = "root"
    /**
     * A root distinct from FENRENEX_ROOT_ID.
     */
    const val FENRENEX_EMPTY_ROOT_ID = "@empty@"

    // Android Auto media IDs
    const val AUTO_UNAUTHENTICATED_MEDIA_ID = "AUTO_UNAUTHENTICATED_MEDIA_ID"
    /**
     * Each media ID below equals its own constant name, so the IDs stay unique as long as the
     * names do; new IDs should follow the same pattern.
     */
    const val AUTO_TAB_DISCOVER_MEDIA_ID = "AUTO_TAB_DISCOVER_MEDIA_ID"

    const val AUTO_TAB_BROWSE_MEDIA_ID = "AUTO_TAB_BROWSE_MEDIA_ID"
    const val AUTO_TAB_COLLECTION_MEDIA_ID = "AUTO_TAB_COLLECTION_MEDIA_ID"
    const val AUTO_EMPTY_COLLECTION_CURATED_PLAYLISTS_MEDIA_ID = "AUTO_EMPTY_COLLECTION_CURATED_PLAYLISTS_MEDIA_ID"
    const val AUTO_EMPTY_COLLECTION_PERSONAL_PLAYLISTS_MEDIA_ID = "AUTO_EMPTY_COLLECTION_PERSONAL_PLAYLISTS_MEDIA_ID"
    const val AUTO_EMPTY_COLLECTION_ALBUMS_MEDIA_ID = "AUTO_EMPTY_COLLECTION_ALBUMS_MEDIA_ID"
    const val AUTO_EMPTY_COLLECTION_RECORDINGS_MEDIA_ID = "AUTO_EMPTY_COLLECTION_RECORDINGS_MEDIA_ID"
    const val AUTO_EMPTY_COLLECTION_TRACKS_MEDIA_ID = "AUTO_EMPTY_COLLECTION_TRACKS_MEDIA_ID"
    const val AUTO_COLLECTION_CURATED_MEDIA_ID = "AUTO_COLLECTION_CURATED_MEDIA_ID"
    const val AUTO_COLLECTION_YOUR_PLAYLISTS_MEDIA_ID = "AUTO_COLLECTION_YOUR_PLAYLISTS_MEDIA_ID"
    const val AUTO_COLLECTION_PLAYLISTS_MEDIA_ID = "AUTO_COLLECTION_PLAYLISTS_MEDIA_ID"
    const val AUTO_COLLECTION_ALBUMS_MEDIA_ID = "AUTO_COLLECTION_ALBUMS_MEDIA_ID"
    const val AUTO_COLLECTION_RECORDINGS_MEDIA_ID = "AUTO_COLLECTION_RECORDINGS_MEDIA_ID"
    const val AUTO_COLLECTION_TRACKS_MEDIA_ID = "AUTO_COLLECTION_TRACKS_MEDIA_ID"
    const val AUTO_TAB_RECENT_MEDIA_ID = "AUTO_TAB_RECENT_MEDIA_ID"
    const val AUTO_TAB_MOODS_MEDIA_ID = "AUTO_TAB_MOODS_MEDIA_ID"

    /**
     * Extras key for the group title hint of media items.
     */
    const val CONTENT_STYLE_GROUP_TITLE = "android.media.browse.CONTENT_STYLE_GROUP_TITLE_HINT"

    /**
     * Extras key for the content style hint of browsable media items.
     */
    const val CONTENT_STYLE_BROWSABLE_HINT = "android.media.browse.CONTENT_STYLE_BROWSABLE_HINT"

    /**
     * Like the content-style keys, this string must match the platform's key exactly.
     */
    const val CONTENT_SEARCH_SUPPORTED = "android.media.browse.SEARCH_SUPPORTED"

    /**
     * Extras key for the content style hint of playable media items.
     */
    const val CONTENT_STYLE_PLAYABLE_HINT = "android.media.browse.CONTENT_STYLE_PLAYABLE_HINT"

    /**
     * Values for the CONTENT_STYLE_*_HINT keys: 1 asks for a list layout and 2 for a grid.
     */
    const val CONTENT_STYLE_LIST = 1
    const val CONTENT_STYLE_GRID = 2

    /**
     * Download status values:
     * [STATUS_NOT_DOWNLOADED],
     * [STATUS_DOWNLOADING],
     * or [STATUS_DOWNLOADED].
     */
    const val STATUS_NOT_DOWNLOADED = 0L
    /**
     * These are Long, so they must be put into and read from extras as long values; Bundle.getInt
     * on them returns the default instead.
     */
    const val STATUS_DOWNLOADING = 1L
    const val STATUS_DOWNLOADED = 2L

    const val ANDROID_AUTO_PACKAGE_NAME = "com.google.android.projection.gearhead"

    const val DEFAULT_ALBUM_COVER_URL = "https://images.example/sys/ph/artist-default.jpg"
}
