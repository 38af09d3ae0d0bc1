/*
 * Holds two composable lambdas for a loading indicator: a full-width column that centres a 64dp
 * spinner, and a transparent full-width surface that hosts that column as its content.
 */
package composable

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.size
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

/**
 * Because this is an object, both lambdas are created once and shared by every caller instead of
 * being rebuilt at each call site.
 */
object CircularProgressBarScreenSingletons {
    // Column holding the progress indicator
    val progressBarContent: @Composable () -> Unit = {
        Column(
            modifier = Modifier.fillMaxWidth(),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // No progress value is passed, so the spinner animates indefinitely. Its colour
            // follows the theme's onSurface rather than a fixed colour.
            CircularProgressIndicator(
                modifier = Modifier.size(64.dp),
                color = MaterialTheme.colorScheme.onSurface,
                strokeWidth = 4.dp
            )
        }
    }

    // Surface wrapping the progress content
    val circularProgressBarScreen: @Composable () -> Unit = {
        Surface(
            modifier = Modifier.fillMaxWidth(),
            color = Color.Transparent,
            content = progressBarContent
        )
    }
}
