/*
 * Draws a Glance widget row of three media controls (skip previous, play/pause, skip next)
 * centered within a width the caller supplies. MediaControlUi lays out the row and hands each
 * private button its flag and click callback. Each button centers a white-tinted icon in a 28dp
 * box and attaches a click handler only when its own condition holds. The isError flag reaches
 * every button as isWatch and then getButtonSize, which picks the icon size.
 */
package app.mediacontrol

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.glance.ColorFilter
import androidx.glance.GlanceModifier
import androidx.glance.Image
import androidx.glance.ImageProvider
import androidx.glance.LocalContext
import androidx.glance.action.clickable
import androidx.glance.appwidget.CircularProgressIndicator
import androidx.glance.layout.Alignment
import androidx.glance.layout.Box
import androidx.glance.layout.ContentScale
import androidx.glance.layout.Row
import androidx.glance.layout.Spacer
import androidx.glance.layout.fillMaxHeight
import androidx.glance.layout.height
import androidx.glance.layout.size
import androidx.glance.layout.width
import androidx.glance.unit.ColorProvider
import com.fenrenex.feature.widget.data.model.PlayPauseState
import widget.R

/**
 * Used as both the row height and the square size of every button box, so a 20dp icon keeps 4dp of
 * margin on each side and a 24dp icon keeps 2dp.
 */
private val rowPadding = 28.dp
private val smallSize = 20.dp
private val largeSize = 24.dp
private val enabledColor = Color.White
/**
 * The same white at 38% opacity, used as the tint for a control that cannot be pressed.
 */
private val disabledColor = enabledColor.copy(alpha = 0.38f)

@Composable
fun MediaControlUi(
    width: Dp,
    playPauseEnabled: Boolean,
    skipPreviousEnabled: Boolean,
    skipNextEnabled: Boolean,
    playPauseState: PlayPauseState,
    onSkipPrevious: () -> Unit,
    onSkipNext: () -> Unit,
    onPlayPause: () -> Unit,
    isError: Boolean,
) {
    // The weighted spacers at both ends split whatever width the buttons and gaps leave, which
    // centers the group. For example, with width 200dp, three 28dp boxes plus two 16dp gaps take
    // 116dp, leaving 42dp on each side.
    Row(
        modifier = GlanceModifier
            .width(width)
            .height(rowPadding),
    ) {
        Spacer(GlanceModifier.fillMaxHeight().defaultWeight())
        // isError is passed on as isWatch, so setting it enlarges all three icons from 20dp to
        // 24dp.
        SkipPreviousButton(
            modifier = GlanceModifier.size(rowPadding),
            enabled = skipPreviousEnabled,
            isWatch = isError,
            onClick = onSkipPrevious
        )
        Spacer(GlanceModifier.fillMaxHeight().width(16.dp))
        PlayPauseButton(
            modifier = GlanceModifier.size(rowPadding),
            enabled = playPauseEnabled,
            playPauseState = playPauseState,
            isWatch = isError,
            onClick = onPlayPause
        )
        Spacer(GlanceModifier.fillMaxHeight().width(16.dp))
        SkipNextButton(
            modifier = GlanceModifier.size(rowPadding),
            enabled = skipNextEnabled,
            isWatch = isError,
            onClick = onSkipNext
        )
        Spacer(GlanceModifier.fillMaxHeight().defaultWeight())
    }
}

// While `enabled` is set a progress indicator replaces the play/pause icon.
@Composable
private fun PlayPauseButton(
    modifier: GlanceModifier = GlanceModifier,
    enabled: Boolean,
    playPauseState: PlayPauseState,
    isWatch: Boolean,
    onClick: () -> Unit
) {
    // Only the Disabled state drops the click handler; the enabled flag plays no part in whether
    // the box reacts to taps.
    Box(
        modifier = if (playPauseState == PlayPauseState.Disabled) modifier else modifier.clickable { onClick() },
        contentAlignment = Alignment.Center,
    ) {
        if (enabled) {
            CircularProgressIndicator(
                modifier = GlanceModifier.size(getButtonSize(isWatch)),
                color = ColorProvider(enabledColor)
            )
        } else {
            Image(
                provider = ImageProvider(
                    when (playPauseState) {
                        PlayPauseState.Play -> R.drawable.ic_play
                        PlayPauseState.Pause -> R.drawable.ic_pause
                        PlayPauseState.Disabled -> R.drawable.ic_play
                    }
                ),
                contentDescription = when (playPauseState) {
                    PlayPauseState.Play -> LocalContext.current.getString(R.string.play)
                    PlayPauseState.Pause -> LocalContext.current.getString(R.string.pause)
                    // A null description gives the dimmed icon no spoken text for accessibility
                    // services.
                    PlayPauseState.Disabled -> null
                },
                modifier = GlanceModifier.size(getButtonSize(isWatch)),
                contentScale = ContentScale.Fit,
                colorFilter = ColorFilter.tint(
                    ColorProvider(
                        when (playPauseState) {
                            PlayPauseState.Play -> enabledColor
                            PlayPauseState.Pause -> enabledColor
                            PlayPauseState.Disabled -> disabledColor
                        }
                    )
                ),
            )
        }
    }
}

@Composable
private fun SkipNextButton(
    modifier: GlanceModifier = GlanceModifier,
    enabled: Boolean,
    isWatch: Boolean,
    onClick: () -> Unit
) {

    // Here one flag drives both the click handler and the tint, so a disabled skip control is
    // dimmed and ignores taps.
    Box(
        modifier = if (enabled) modifier.clickable { onClick() } else modifier,
        contentAlignment = Alignment.Center,
    ) {
        Image(
            provider = ImageProvider(
                R.drawable.ic_skip_next
            ),
            contentDescription = LocalContext.current.getString(R.string.skip_next),
            modifier = GlanceModifier.size(getButtonSize(isWatch)),
            contentScale = ContentScale.Fit,
            colorFilter = ColorFilter.tint(
                ColorProvider(
                    if (enabled) enabledColor else disabledColor
                )
            ),
        )
    }
}

@Composable
private fun SkipPreviousButton(
    modifier: GlanceModifier = GlanceModifier,
    enabled: Boolean,
    isWatch: Boolean,
    onClick: () -> Unit
) {
    // Follows the same rule as SkipNextButton: enabled decides both clickability and whether the
    // tint is full or 38% white.
    Box(
        modifier = if (enabled) modifier.clickable { onClick() } else modifier,
        contentAlignment = Alignment.Center,
    ) {
        Image(
            provider = ImageProvider(
                R.drawable.ic_skip_previous
            ),
            contentDescription = LocalContext.current.getString(R.string.skip_previous),
            modifier = GlanceModifier.size(getButtonSize(isWatch)),
            contentScale = ContentScale.Fit,
            colorFilter = ColorFilter.tint(
                ColorProvider(
                    if (enabled) enabledColor else disabledColor
                )
            )
        )
    }
}

/**
 * true yields 24dp and false 20dp; both fit inside the 28dp box that MediaControlUi gives each
 * button.
 */
private fun getButtonSize(isError: Boolean) = if (isError) largeSize else smallSize
