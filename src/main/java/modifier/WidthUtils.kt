/*
 * Caps content width on wide screens. Screens at least 600 dp wide get a fixed 520 dp width, and
 * narrower screens fill the available width.
 */
package modifier

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

val maxContentWidth: Dp = 520.dp
private val tabletMinWidth: Dp = 600.dp

@Composable
private fun isTablet(): Boolean = LocalConfiguration.current.screenWidthDp.dp >= tabletMinWidth

fun Modifier.applyAdaptiveMaxWidth(): Modifier = composed {
    // For example, an 800 dp screen gives 520 dp, and a 411 dp screen gives full width.
    if (isTablet()) {
        width(maxContentWidth)
    } else {
        fillMaxWidth()
    }
}
