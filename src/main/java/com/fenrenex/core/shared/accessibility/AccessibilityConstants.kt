/*
 * Font scale threshold from which accessible layouts are used.
 */
package com.fenrenex.core.shared.accessibility

object AccessibilityConstants {

    const val ACCESSIBILITY_FONT_SCALE_THRESHOLD = 1.3f

}
