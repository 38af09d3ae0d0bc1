/*
 * Pairs a track id with a URL that may be null.
 */
package com.fenrenex.models.domain.downloads

import androidx.annotation.Keep

@Keep
data class TrackWithUrl(
    val id: String,
    val url: String?
)
