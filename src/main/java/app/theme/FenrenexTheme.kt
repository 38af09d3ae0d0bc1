/*
 * Wraps content in a Material 3 theme built from LightPalette or DarkPalette, together with shared
 * shapes and typography. It also provides the app's own color set through LocalFenrenexColors for
 * the same mode.
 */
package app.theme

import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.darkColorScheme
import androidx.compose.material3.lightColorScheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider

/**
 * Only seven color roles are set here; every other role keeps lightColorScheme's default.
 */
private val LightColorScheme = lightColorScheme(
    primary = LightPalette.primary,
    onPrimary = LightPalette.onPrimary,
    secondary = LightPalette.secondary,
    surface = LightPalette.surface,
    onSurface = LightPalette.onSurface,
    background = LightPalette.background,
    onBackground = LightPalette.onBackground
)

/**
 * As with the light scheme, roles not listed keep darkColorScheme's defaults.
 */
private val DarkColorScheme = darkColorScheme(
    primary = DarkPalette.primary,
    onPrimary = DarkPalette.onPrimary,
    secondary = DarkPalette.secondary,
    surface = DarkPalette.surface,
    onSurface = DarkPalette.onSurface,
    background = DarkPalette.background,
    onBackground = DarkPalette.onBackground
)

/**
 * darkTheme defaults to the system setting, so callers pass it only to force a mode.
 */
@Composable
fun FenrenexTheme(darkTheme: Boolean = isSystemInDarkTheme(), content: @Composable () -> Unit) {
    // The Fenrenex colors and the Material scheme follow the same darkTheme flag, so light and dark
    // values are never mixed.
    val fenrenexColors = if (darkTheme) FenrenexDarkColors else FenrenexLightColors
    CompositionLocalProvider(LocalFenrenexColors provides fenrenexColors) {
        MaterialTheme(
            colorScheme = if (darkTheme) DarkColorScheme else LightColorScheme,
            shapes = ShapeHolder.shapes,
            typography = TypographyHolder.typography,
            content = content
        )
    }
}
