/*
 * Resolves mini player dimensions, each choosing between a default dimension resource and its
 * _a11y counterpart through AccessibilityUtils.shouldUseAccessibleVersion. Text sizes come back as
 * float pixels from getDimension. The height is offered either as the resource id, for callers
 * that resolve it themselves, or as whole pixels.
 */
package com.fenrenex.core.shared

import android.content.Context
import com.fenrenex.core.shared.accessibility.AccessibilityUtils

object MiniPlayerViewUtils {
    fun getMiniPlayerTopTextSizePx(context: Context): Float {
        val defaultRes = R.dimen.miniplayer_top_text_size
        val a11yRes = R.dimen.miniplayer_top_text_size_a11y
        val size = if (AccessibilityUtils.shouldUseAccessibleVersion(context)) a11yRes else defaultRes
        return context.resources.getDimension(size)
    }

    fun getMiniPlayerBottomTextSizePx(context: Context): Float {
        val defaultRes = R.dimen.miniplayer_bottom_text_size
        val a11yRes = R.dimen.miniplayer_bottom_text_size_a11y
        val size = if (AccessibilityUtils.shouldUseAccessibleVersion(context)) a11yRes else defaultRes
        return context.resources.getDimension(size)
    }

    fun getMiniPlayerHeightResId(context: Context): Int {
        val defaultRes = R.dimen.miniplayer_height
        val a11yRes = R.dimen.miniplayer_height_a11y
        return if (AccessibilityUtils.shouldUseAccessibleVersion(context)) a11yRes else defaultRes
    }

    fun getMiniPlayerHeightPx(context: Context): Int {
        val resId = getMiniPlayerHeightResId(context)
        // getDimensionPixelSize rounds to an integer and gives at least one pixel for any nonzero
        // size, unlike the getDimension calls used for text.
        return context.resources.getDimensionPixelSize(resId)
    }
}
