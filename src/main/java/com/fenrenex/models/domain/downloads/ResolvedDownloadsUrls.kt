/*
 * Holds a list of tracks, each paired with its resolved URL.
 */
package com.fenrenex.models.domain.downloads

import androidx.annotation.Keep

@Keep
data class ResolvedDownloadsUrls(val results: List<TrackWithUrl>)
