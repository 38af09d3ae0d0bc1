/*
 * Builds the text-and-controls column of the media widget. It picks the texts to show from either
 * the ad state or the track metadata and passes them to TrackInfo. Below an 8.dp gap it adds
 * MediaControlUi only when no ad is active. The click callbacks are handed through unchanged, so
 * the caller decides what each button does.
 */
package app.mediacontrol

import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.glance.GlanceModifier
import androidx.glance.layout.Alignment
import androidx.glance.layout.Column
import androidx.glance.layout.Spacer
import androidx.glance.layout.fillMaxHeight
import androidx.glance.layout.height
import androidx.glance.layout.width
import com.fenrenex.feature.widget.data.model.PlayPauseState
import com.fenrenex.feature.widget.data.model.WidgetAdState
import com.fenrenex.feature.widget.data.model.WidgetPlaybackState
import com.fenrenex.feature.widget.data.model.WidgetSkipState
import com.fenrenex.feature.widget.data.model.WidgetTrackMetadata

@Composable
fun ContentUi(
    fraction: Dp,
    trackMetadata: WidgetTrackMetadata,
    adState: WidgetAdState,
    playbackWidgetState: WidgetPlaybackState,
    skipState: WidgetSkipState,
    onSkipPrevious: () -> Unit,
    onSkipNext: () -> Unit,
    onPlayPause: () -> Unit,
    enabled: Boolean,
) {
    // fraction is used as the width of the column, the track info, the spacer and the controls, so
    // all of them line up at one width.
    Column(
        modifier = GlanceModifier
            .fillMaxHeight()
            .width(fraction),
        verticalAlignment = Alignment.Top,
    ) {
        // While an ad plays, its texts take the place of the track metadata.
        val workTitle = when (val ad = adState) {
            is WidgetAdState.NoAd -> trackMetadata.workTitle
            is WidgetAdState.AdActive -> ad.title
        }
        val workPart = when (val ad = adState) {
            is WidgetAdState.NoAd -> trackMetadata.workPart
            is WidgetAdState.AdActive -> ad.description
        }
        // An ad has no composer, so an empty string is passed during an ad instead of the track's
        // composer.
        val composer = when (adState) {
            is WidgetAdState.NoAd -> trackMetadata.composer
            is WidgetAdState.AdActive -> ""
        }
        val artist = when (val ad = adState) {
            is WidgetAdState.NoAd -> trackMetadata.artist
            is WidgetAdState.AdActive -> ad.subtitle
        }
        TrackInfo(
            workTitle = workTitle,
            workPart = workPart,
            composer = composer,
            artist = artist,
            fraction = fraction,
            enabled = enabled,
        )
        Spacer(
            modifier = GlanceModifier
                .width(fraction)
                .height(8.dp),
        )
        // During an ad no media controls are drawn at all, so the column holds only the ad texts
        // and the spacer.
        if (adState is WidgetAdState.NoAd) {
            // Disable media buttons when buffering.
            val mediaEnabled = !playbackWidgetState.isBuffering
            // A skip button is enabled only when playback is not buffering and the skip state's
            // own flag is set. For example, skipNextEnabled true while buffering still yields
            // false. While buffering, the play/pause state is also forced to Disabled.
            MediaControlUi(
                width = fraction,
                playPauseEnabled = playbackWidgetState.isBuffering,
                skipPreviousEnabled = mediaEnabled && skipState.skipPreviousEnabled,
                skipNextEnabled = mediaEnabled && skipState.skipNextEnabled,
                playPauseState = if (!playbackWidgetState.isBuffering) playbackWidgetState.playPauseState else PlayPauseState.Disabled,
                onSkipPrevious = onSkipPrevious,
                onSkipNext = onSkipNext,
                onPlayPause = onPlayPause,
                isError = enabled,
            )
        }
    }
}
