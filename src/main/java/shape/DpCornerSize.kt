/*
 * Holds a corner size fixed in dp, converted to pixels by the given density whatever the shape's
 * size.
 */
package shape

import androidx.compose.foundation.shape.CornerSize
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.Dp

private data class DpCornerSize(private val size: Dp) : CornerSize {
    override fun toPx(shapeSize: Size, density: Density) = with(density) { size.toPx() }

    override fun toString(): String = "CornerSize(size = ${size.value}.dp)"
}
