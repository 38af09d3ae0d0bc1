/*
 * Reports whether accessibility with touch exploration is active and reads the font scale from the
 * context's current resource configuration.
 */
package app.common

import android.content.Context
import android.view.accessibility.AccessibilityManager

class AccessibilityInfo(
    private val context: Context
){
    fun isAccessibilityEnabled() = (context.getSystemService(Context.ACCESSIBILITY_SERVICE) as AccessibilityManager)
        .run { isEnabled && isTouchExplorationEnabled }

    fun getFontScale() = context.resources.configuration.fontScale
}
