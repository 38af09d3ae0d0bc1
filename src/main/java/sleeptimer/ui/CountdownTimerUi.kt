/*
 * Shows the time left until a wall-clock end timestamp as MM:SS, re-reading the clock about once a
 * second inside LifecycleAwareLaunchedEffect, which is keyed on the lifecycle owner and the end
 * timestamp. With stopAtZero, the displayed value is clamped to zero once the deadline passes.
 * Without it, the loop just stops at the first non-positive reading.
 */
package sleeptimer.ui

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableLongStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.text.TextStyle
import app.compose.lifecycle.LifecycleAwareLaunchedEffect
import kotlinx.coroutines.delay
import java.util.Locale
import java.util.concurrent.TimeUnit

@Composable
fun CountdownTimerUi(
    modifier: Modifier = Modifier,
    textStyle: TextStyle,
    endTimestampMillis: Long,
    stopAtZero: Boolean = false
) {
    val lifecycleOwner = LocalLifecycleOwner.current
    // Computed from the clock at composition and recomputed by remember whenever
    // endTimestampMillis changes, so a new deadline shows at once.
    var timeRemaining by remember(endTimestampMillis) { mutableLongStateOf(endTimestampMillis - System.currentTimeMillis()) }

    LifecycleAwareLaunchedEffect(lifecycleOwner, endTimestampMillis) {
        if (timeRemaining <= 0) return@LifecycleAwareLaunchedEffect // Already expired, don't do anything

        // The first tick waits a full second because the starting value was just computed.
        delay(1000L)
        while (true) {
            timeRemaining = endTimestampMillis - System.currentTimeMillis()

            if (timeRemaining <= 0 && stopAtZero) {
                timeRemaining = 0
                break // We reached 0 seconds, stop launching the loop
            }

            if (timeRemaining <= 0) break

            delay(1000L)
        }
    }

    // For example, 125000 ms gives 2 minutes and 125 % 60 = 5 seconds, shown as 02:05; minutes are
    // never wrapped into hours, so 90 minutes shows as 90:00.
    val minutes = TimeUnit.MILLISECONDS.toMinutes(timeRemaining)
    val seconds = TimeUnit.MILLISECONDS.toSeconds(timeRemaining) % 60
    val timeText = String.format(Locale.getDefault(), "%02d:%02d", minutes, seconds)

    Text(
        text = timeText,
        modifier = modifier,
        style = textStyle
    )
}
