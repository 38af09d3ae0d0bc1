package app.compose

import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color

/** Status bar colours of the main screen: plain, and while a sleep timer runs. */
object StatusBarColors {
    @Composable
    fun getIdleColor(): Color = MaterialTheme.colorScheme.surface

    @Composable
    fun getActiveSleepTimerColor(): Color = MaterialTheme.colorScheme.surfaceVariant
}
