/*
 * Reads the system display metrics and turns pixel sizes into dp.
 */
package com.fenrenex.core.util

import android.content.res.Resources

object WindowUtil {
    /**
     * Get screen dimensions in Dp
     */
    val screenDimensionsInDp: ScreenDimensions
        get() {
            val displayMetrics = Resources.getSystem().displayMetrics
            val widthDp = displayMetrics.widthPixels / displayMetrics.density
            val heightDp = displayMetrics.heightPixels / displayMetrics.density
            // toInt truncates, e.g. 1080 px at density 2.75 gives 392.7, stored as 392.
            return ScreenDimensions(widthDp.toInt(), heightDp.toInt())
        }
}
