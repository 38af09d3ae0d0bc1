/*
 * Wraps the list of track ids, each paired with a resolved URL that may be null.
 */
package com.fenrenex.app.common.data.downloads

data class ResolvedDownloadsUrls(
    val results: List<TrackWithUrl>
)
