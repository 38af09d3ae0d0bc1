package app.theme

import androidx.compose.runtime.Composable
import androidx.compose.runtime.ReadOnlyComposable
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
class FenrenexColors(
    val isDark: Boolean,
    val accent: Color,
    val content: Color,
    val primary: Color,
    val background: Color,
    val surface: Color,
    val scrim: Color = Color.Black,
    val textPrimary: Color = content,
)

val FenrenexLightColors = FenrenexColors(
    isDark = false, accent = Accent, content = LightPalette.onBackground, primary = LightPalette.onPrimary,
    background = LightPalette.background, surface = LightPalette.onSurface,
)
val FenrenexDarkColors = FenrenexColors(
    isDark = true, accent = Accent, content = DarkPalette.onBackground, primary = DarkPalette.onPrimary,
    background = DarkPalette.background, surface = DarkPalette.onSurface,
)
val LocalFenrenexColors = staticCompositionLocalOf { FenrenexLightColors }

/** The colours of the FenrenexTheme around the caller. */
object AppTheme {
    val colors: FenrenexColors
        @Composable @ReadOnlyComposable get() = LocalFenrenexColors.current
}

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

/** The background of the account screens, as the FenrenexTheme around them sets it. */
object BackgroundColors {
    val background: Color
        @Composable @ReadOnlyComposable get() = LocalFenrenexColors.current.background
}

/** The brand's colour, for links, highlights and primary actions. */
object BrandColors {
    val primary = Accent
    val accent = Accent
}

object TextColors {
    val onSurface: Color
        @Composable @ReadOnlyComposable get() = LocalFenrenexColors.current.content
}
