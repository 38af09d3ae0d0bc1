/*
 * Toggles an image button between enabled and a disabled state with a grey tint.
 */
package com.fenrenex.app.util

import android.graphics.Color
import android.graphics.PorterDuff
import android.widget.ImageButton

fun ImageButton.setDisabledAndGreyedOut(disabled: Boolean) {
    isEnabled = !disabled
    // mutate() gives this button its own drawable state, so the grey filter does not tint other
    // users of the same resource.
    val out = drawable.mutate()
    if (!disabled) {
        out.colorFilter = null
    } else {
        out.setColorFilter(Color.GRAY, PorterDuff.Mode.SRC_IN)
    }
}
