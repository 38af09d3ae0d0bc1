package app.common

import android.content.Context
import android.os.Build
import android.view.View

/**
 * Apply a top padding to the view to avoid overlap with status bar.
 *
 * Should be avoided when possible, split into applyWindowInsetsPadding() if necessary
 */
fun View.applyStatusBarPadding(left: Boolean = true,
                               top: Boolean = true,
                               right: Boolean = true,
                               bottom: Boolean = true)
= if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R){
    applyWindowInsetsPadding(left, top, right, bottom)
} else {
    // Before API 30, the top padding is set to 1.5 times the status bar height
    val spaceAboveToExtend = 1.5f * getStatusBarHeight(context)
    // Below API 30 the side flags are ignored. Only the top padding is replaced, once, with no
    // inset listener. For example, a 24px status bar gives 36px.
    setPadding(paddingLeft, spaceAboveToExtend.toInt(), paddingRight, paddingBottom)
}

private fun getStatusBarHeight(context: Context): Int {
    val resources = context.resources
    val resourceId = resources.getIdentifier("status_bar_height", "dimen", "android")
    // The result is zero when the platform has no such dimen, which leaves no top padding.
    return if (resourceId > 0) resources.getDimensionPixelSize(resourceId) else 0
}
