package app.theme

import androidx.compose.runtime.Composable
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.graphics.Color

private val Accent = Color(0xFFE0483E)

object LightPalette {
    val primary = Color(0xFFFFFFFF)
    val onPrimary = Color(0xFF1A1A1A)
    val secondary = Accent
    val surface = Color(0xFFFFFFFF)
    val onSurface = Color(0xFF1A1A1A)
    val background = Color(0xFFF5F5F5)
    val onBackground = Color(0xFF1A1A1A)
}

object DarkPalette {
    val primary = Color(0xFF121212)
    val onPrimary = Color(0xFFFFFFFF)
    val secondary = Accent
    val surface = Color(0xFF1E1E1E)
    val onSurface = Color(0xFFFFFFFF)
    val background = Color(0xFF121212)
    val onBackground = Color(0xFFFFFFFF)
}

/** The app's own colours beside the Material scheme; FenrenexTheme provides the set that matches its mode. */
class FenrenexColors(val isDark: Boolean, val accent: Color, val content: Color)

val FenrenexLightColors = FenrenexColors(isDark = false, accent = Accent, content = LightPalette.onBackground)
val FenrenexDarkColors = FenrenexColors(isDark = true, accent = Accent, content = DarkPalette.onBackground)
val LocalFenrenexColors = staticCompositionLocalOf { FenrenexLightColors }

object ColorScheme {
    @Composable
    fun accent() = LocalFenrenexColors.current.accent

    @Composable
    fun contentColor() = LocalFenrenexColors.current.content

    @Composable
    fun white() = Color.White

    @Composable
    fun black() = Color.Black

    @Composable
    fun facebook() = Color(0xFF1877F2)
}

object AppColors {
    val accent = Accent
}

@Composable
fun isInDarkTheme() = LocalFenrenexColors.current.isDark
