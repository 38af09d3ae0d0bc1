/*
 * Wraps the list of tracks with their resolved download URLs.
 */
package com.fenrenex.app.downloads

data class ResolvedDownloadsUrls(
    val results: List<TrackWithUrl>
)
