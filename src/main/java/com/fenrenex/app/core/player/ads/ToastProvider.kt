/*
 * Shows string-resource toasts through the application context, in error or info style and short
 * or long. It keeps the last toast so a later call can cancel it, and it records message ids for
 * once-only display.
 */
package com.fenrenex.app.core.player.ads

import android.content.Context
import android.widget.Toast
import com.fenrenex.app.util.showErrorToast
import com.fenrenex.app.util.showInfoToast
import com.fenrenex.app.core.di.view.AppContext
import javax.inject.Inject

class ToastProvider @Inject constructor(@AppContext private val appContext: Context) {
    private var lastShown: Toast? = null
    private val shownOnce = mutableSetOf<Int>()

    /** With onlyOnce, a message this provider has shown before is not shown again. */
    fun showToast(messageId: Int, error: Boolean = false, isLong: Boolean = false, cancelCurrent: Boolean = false, onlyOnce: Boolean = false) {
        // Set add returns false for an id already present. Ids shown without onlyOnce are never
        // recorded.
        if (onlyOnce && !shownOnce.add(messageId)) return
        if (cancelCurrent) lastShown?.cancel()

        val message = appContext.getString(messageId)
        val duration = if (isLong) Toast.LENGTH_LONG else Toast.LENGTH_SHORT
        lastShown = if (error) {
            appContext.showErrorToast(message, duration)
        } else {
            appContext.showInfoToast(message, duration)
        }
    }
}
