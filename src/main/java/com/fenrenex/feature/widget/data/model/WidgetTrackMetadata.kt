/*
 * Plain serializable record of a track's text details, with album art given as a URL string.
 */
package com.fenrenex.feature.widget.data.model

import androidx.annotation.Keep
import kotlinx.serialization.Serializable

@Keep
@Serializable
data class WidgetTrackMetadata(
    val workTitle: String,
    val workPart: String,
    val artist: String,
    val composer: String,
    val albumArtUrl: String,
)
