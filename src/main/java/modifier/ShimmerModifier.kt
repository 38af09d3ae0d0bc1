/*
 * Draws a moving white highlight across content as a loading placeholder. An infinite transition
 * animates an offset from zero to twice the screen width every 2.5 seconds, and on each frame a
 * horizontal gradient one screen wide is drawn ending at that offset. The highlight is fainter in
 * dark theme.
 */
package modifier

import androidx.compose.animation.core.CubicBezierEasing
import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.dp
import app.theme.isInDarkTheme

/**
 * Using composed means the transition is remembered separately for each element the modifier is
 * applied to.
 */
fun Modifier.shimmerEffect(): Modifier = composed {
    val screenWidthDp = LocalConfiguration.current.screenWidthDp.dp
    // The width is converted to pixels because the gradient's start and end coordinates are in
    // pixels.
    val screenWidthPx = with(LocalDensity.current) { screenWidthDp.toPx() }
    val baseAlpha = if (isInDarkTheme()) 0.14f else 0.6f

    val transition = rememberInfiniteTransition(label = "Shimmer Infinite Transition")

    // The band fades in from transparent at both edges to full baseAlpha at the centre. For
    // example, in dark theme it peaks at 0.14, with 0.098 at the 0.3 and 0.7 stops.
    val colorStops = listOf(
        0f to Color.Transparent,
        0.3f to Color.White.copy(alpha = baseAlpha * 0.7f),
        0.5f to Color.White.copy(alpha = baseAlpha),
        0.7f to Color.White.copy(alpha = baseAlpha * 0.7f),
        1f to Color.Transparent
    )

    // At 0 the band spans -width to 0, fully off the left edge. At 2 × width it spans width to 2 ×
    // width, fully off the right edge, and then Restart jumps it back to 0.
    val animatedValue = transition.animateFloat(
        initialValue = 0f,
        targetValue = 2f * screenWidthPx,
        animationSpec = infiniteRepeatable(
            animation = tween(
                durationMillis = 2500,
                easing = CubicBezierEasing(0.4f, 0f, 0.2f, 1f)
            ),
            repeatMode = RepeatMode.Restart
        ),
        label = "Shimmer Translate Animation"
    )

    // The gradient band is one screen wide and slides from off-screen left across the screen.
    background(
        brush = Brush.horizontalGradient(
            *colorStops.toTypedArray(),
            startX = animatedValue.value - screenWidthPx,
            endX = animatedValue.value
        )
    )
}
