/*
 * Converts a dp value to pixels using the display metrics of the view's resources.
 */
package app.ui.util

import android.content.res.Resources
import android.util.TypedValue
import android.view.View

object ViewDimensions {
    @JvmStatic
    fun dpToPx(view: View, dimension: Int): Float {
        val resources: Resources = view.resources
        // For example, 10 dp at density 2.0 gives 20.0 px.
        return TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP,
            dimension.toFloat(),
            resources.displayMetrics
        )
    }
}
