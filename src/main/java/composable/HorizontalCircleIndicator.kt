package composable

import androidx.compose.animation.animateColorAsState
import androidx.compose.animation.core.animateDpAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import app.theme.ColorScheme

/**
 * Circular slide indicator.
 * @param modifier The modifier to be applied to the layout.
 * @param count (required) - The number of items in the list.
 * @param selectedIndex (required) - The index of the selected item.
 * @param size (optional) - The size of the selected indicator in
 * Density-independent Pixels (dp). The default value is 10.dp.
 * @param spacing (optional) - The size of the unselected indicators in Density-independent
 * Pixels (dp). The default value is 5.dp.
 * @param unselectedColor (optional) - The color of the unselected indicators.
 * The default value is `ColorScheme.contentColor().copy(alpha = 0.10f)`.
 * @param selectedColor (optional) - The color of the selected indicator.
 * The default value is `ColorScheme.contentColor().copy(alpha = 0.85f)`.
 */
@Composable
fun HorizontalCircleIndicator(
    modifier: Modifier = Modifier,
    count: Int,
    selectedIndex: Int,
    size: Dp = 10.dp,
    spacing: Dp = 5.dp,
    selectedColor: Color = ColorScheme.contentColor().copy(alpha = 0.85f),
    unselectedColor: Color = ColorScheme.contentColor().copy(alpha = 0.10f)
) {
    // The row is as tall as the selected dot. The gap between slots is a fixed 6.dp; `spacing`
    // sets only the unselected dot diameter. With the defaults and three items the row is 3 × 10 +
    // 2 × 6 = 42.dp wide.
    Row(
        modifier = modifier.height(size),
        horizontalArrangement = Arrangement.spacedBy(6.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // A count of zero or less draws nothing. A selectedIndex outside 0 until count leaves
        // every dot unselected.
        repeat(count) { index ->
            val isSelected = index == selectedIndex

            // Size and colour animate over 300 ms whenever the selection moves.
            val animatedSize by animateDpAsState(
                targetValue = if (isSelected) size else spacing,
                animationSpec = tween(300),
                label = "CircleIndicator Size Animation"
            )

            val animatedColor by animateColorAsState(
                targetValue = if (isSelected) selectedColor else unselectedColor,
                animationSpec = tween(300),
                label = "CircleIndicator Color Animation"
            )

            // Each slot stays `size` wide, so a growing or shrinking dot never shifts its
            // neighbours.
            Box(
                modifier = Modifier.size(size),
                contentAlignment = Alignment.Center
            ) {
                Box(
                    modifier = Modifier
                        .size(animatedSize)
                        .background(color = animatedColor, shape = CircleShape)
                )
            }
        }
    }
}
