/*
 * Toggles an ImageButton's enabled state and grey tint; mutate keeps the tint from reaching other
 * users of the drawable.
 */
package com.fenrenex.app.core.player.ui.maxiplayer

import android.graphics.Color
import android.graphics.PorterDuff
import android.widget.ImageButton

fun ImageButton.setDisabledAndGreyedOut(disabled: Boolean) {
    isEnabled = !disabled

    val drawable = drawable.mutate()
    if (!disabled) {
        drawable.colorFilter = null
    } else {
        drawable.setColorFilter(Color.GRAY, PorterDuff.Mode.SRC_IN)
    }
}
