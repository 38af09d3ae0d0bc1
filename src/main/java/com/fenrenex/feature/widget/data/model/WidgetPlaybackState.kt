/*
 * Pairs the widget's buffering flag with its play/pause button state.
 */
package com.fenrenex.feature.widget.data.model

import androidx.annotation.Keep
import kotlinx.serialization.Serializable

@Keep
@Serializable
data class WidgetPlaybackState(
    val isBuffering: Boolean,
    val playPauseState: PlayPauseState,
)
