/*
 * A ColorProvider that returns the same color for any Context.
 */
package app.color

import android.content.Context
import androidx.compose.ui.graphics.Color

data class FixedColorProvider(val color: Color) : ColorProvider {

    override fun colorFor(context: Context): Color = color
}
