/*
 * Holds the full widget snapshot of track metadata, ad, playback and skip state as one
 * serializable value, so it can be stored as JSON and restored whole.
 */
package com.fenrenex.feature.widget.data

import com.fenrenex.feature.widget.data.model.PlayPauseState
import com.fenrenex.feature.widget.data.model.WidgetAdState
import com.fenrenex.feature.widget.data.model.WidgetPlaybackState
import com.fenrenex.feature.widget.data.model.WidgetSkipState
import com.fenrenex.feature.widget.data.model.WidgetTrackMetadata
import kotlinx.serialization.Serializable

@Serializable
data class WidgetState(
    val trackMetadata: WidgetTrackMetadata,
    val adState: WidgetAdState,
    val playbackState: WidgetPlaybackState,
    val skipState: WidgetSkipState,
) {
    companion object {
        /**
         * Built once and shared; getDefault always returns this same instance, with no ad, a
         * PlayPauseState.Disabled playback state and both skip flags false.
         */
        private val EMPTY = WidgetState(
            trackMetadata = WidgetTrackMetadata(
                "",
                "",
                "",
                "",
                "",
            ),
            adState = WidgetAdState.NoAd,
            playbackState = WidgetPlaybackState(
                false,
                PlayPauseState.Disabled,
            ),
            skipState = WidgetSkipState(
                false,
                false,
            ),
        )
        fun getDefault(): WidgetState = EMPTY
    }
}
