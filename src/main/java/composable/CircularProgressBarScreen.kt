package composable

import androidx.compose.runtime.Composable
import app.theme.FenrenexTheme

/** The source form of the compiled CircularProgressBarScreenKt.java. */
@Composable
fun CircularProgressBarScreen() {
    FenrenexTheme(false, CircularProgressBarScreenSingletons.circularProgressBarScreen)
}
