/*
 * Fades a view out, runs a callback while it is fully transparent, then fades it back in.
 */
package com.fenrenex.core.shared

import android.view.View

fun View.fadeOutIn(durationMs: Long = 250, onMidAction: () -> Unit) {
    this
        .animate()
        .alpha(0f)
        .setDuration(durationMs)
        .withEndAction {
            // Each half lasts durationMs, so the default gives 500 ms in total.
            onMidAction.invoke()
            this
                .animate()
                .alpha(1f)
                .setDuration(durationMs)
                .start()
        }
    .start()
}
