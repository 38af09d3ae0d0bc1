package com.fenrenex.app.common.data.downloads

/**
 * Links a track id to its url, which is null when there is none.
 */
data class TrackWithUrl(
    /**
     * Track id
     */
    val id: String,

    /**
     * Track url, if any
     */
    val url: String?
)
