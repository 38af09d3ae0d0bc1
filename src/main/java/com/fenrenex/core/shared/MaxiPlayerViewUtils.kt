/*
 * Returns the maxi player time text size in pixels, taken from the _a11y dimension when
 * AccessibilityUtils asks for the accessible version, otherwise from the default one.
 */
package com.fenrenex.core.shared

import android.content.Context
import com.fenrenex.core.shared.accessibility.AccessibilityUtils

object MaxiPlayerViewUtils {
    fun getMaxiPlayerTimeTextSizePx(context: Context): Float {
        val defaultRes = R.dimen.maxiplayer_time_text_size
        val a11yRes = R.dimen.maxiplayer_time_text_size_a11y
        val size = if (AccessibilityUtils.shouldUseAccessibleVersion(context)) a11yRes else defaultRes
        return context.resources.getDimension(size)
    }
}
