/*
 * Renders a sleep timer banner at the top of the screen. It expands and fades in whenever the
 * state is not Off, showing an icon plus either a countdown to the end time or a fixed label.
 * Separately, on each state change it reports a suggested status bar colour to the caller: idle
 * for Off, the active colour otherwise.
 */
package sleeptimer.ui

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.expandVertically
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.shrinkVertically
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.asPaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBars
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.sleeptimer2.SleepTimerState
import app.compose.StatusBarColors
import sleeptimer.R

/**
 * Content height below the status bar inset; because padding precedes height in the modifier
 * chain, the row's total height is the inset plus this value.
 */
private val defaultHeight: Dp = 40.dp

/**
 * Uses stopAtZero so the banner holds at 00:00 once the end time has passed.
 */
@Composable
private fun SleepTimerCountdown(endTimestampMillis: Long) {
    CountdownTimerUi(
        endTimestampMillis = endTimestampMillis, stopAtZero = true,
        textStyle = MaterialTheme.typography.bodySmall.copy(fontSize = 14.sp, color = MaterialTheme.colorScheme.onSurface)
    )
}

/**
 * Single line with ellipsis, so long text cannot wrap out of the fixed-height row.
 */
@Composable
private fun SleepTimerLabel(text: String) {
    Text(
        text = text,
        color = MaterialTheme.colorScheme.onSurface,
        fontSize = 14.sp,
        maxLines = 1,
        overflow = TextOverflow.Ellipsis,
    )
}

@Composable
fun SleepTimerStatusUi(
    sleepTimerState: SleepTimerState,
    onColorSuggested: (Color) -> Unit
) {
    val idleColor = StatusBarColors.getIdleColor()
    val sleepTimerActiveColor = StatusBarColors.getActiveSleepTimerColor()

    // Keyed on the state, so the callback runs on first composition and again only when the state
    // value changes.
    LaunchedEffect(sleepTimerState) {
        onColorSuggested.invoke(
            if (sleepTimerState is SleepTimerState.Off) idleColor else sleepTimerActiveColor
        )
    }

    AnimatedVisibility(
        visible = sleepTimerState != SleepTimerState.Off,
        enter = expandVertically() + fadeIn(),
        exit = shrinkVertically() + fadeOut()
    ) {

        // Background is applied before this padding, so the banner colour fills the status bar
        // area while the content sits below it.
        val statusBarPadding = WindowInsets.statusBars.asPaddingValues().calculateTopPadding()

        Row(
            Modifier
                .background(sleepTimerActiveColor)
                .padding(top = statusBarPadding)
                .fillMaxWidth()
                .height(defaultHeight),
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Re-checked inside the block so that, while the row animates out after the state
            // becomes Off, only the coloured background remains.
            if (sleepTimerState != SleepTimerState.Off) {
                Icon(
                    painter = painterResource(R.drawable.ic_sleep_timer),
                    contentDescription = null,
                    tint = MaterialTheme.colorScheme.onSurface,
                    modifier = Modifier
                        .padding(end = 8.dp)
                        .size(12.dp)
                )

                // Both timed variants share the same countdown and differ only in where the end
                // timestamp comes from.
                if (sleepTimerState is SleepTimerState.PredefinedTime) {
                    SleepTimerCountdown(sleepTimerState.endTimestampMillis)
                }

                if (sleepTimerState is SleepTimerState.CustomTime) {
                    SleepTimerCountdown(sleepTimerState.endTimestampMillis)
                }

                // These two modes read no timestamp here and show a fixed string resource instead.
                if (sleepTimerState is SleepTimerState.EndOfTrack) {
                    SleepTimerLabel(stringResource(R.string.end_of_track))
                }

                if (sleepTimerState is SleepTimerState.AfterQueueFinishes) {
                    SleepTimerLabel(stringResource(R.string.after_queue_finishes))
                }

            }
        }

    }

}
