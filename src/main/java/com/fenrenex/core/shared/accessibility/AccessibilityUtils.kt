/*
 * Reports whether the system font scale reaches the threshold, inclusively, so a scale of exactly
 * 1.3 counts as accessible.
 */
package com.fenrenex.core.shared.accessibility

import android.content.Context

object AccessibilityUtils {

    fun shouldUseAccessibleVersion(context: Context): Boolean {
        return context.resources.configuration.fontScale >= AccessibilityConstants.ACCESSIBILITY_FONT_SCALE_THRESHOLD
    }

}
