/*
 * Shows string-resource toasts from the application context, styled as error or info, and keeps
 * the latest one so that the next call can cancel it.
 */
package com.fenrenex.app.common

import android.content.Context
import android.widget.Toast
import androidx.annotation.StringRes
import com.fenrenex.app.di.view.AppContext
import com.fenrenex.app.util.showErrorToast
import com.fenrenex.app.util.showInfoToast
import javax.inject.Inject

class ToastProvider @Inject constructor(
    @AppContext
    private val appContext: Context
) {

    /**
     * Only the most recent toast is tracked, so earlier ones cannot be cancelled through this
     * provider.
     */
    private var lastShown: Toast? = null

    fun showToast(@StringRes messageId: Int, error: Boolean = false, isLong: Boolean = false, cancelCurrent: Boolean = false) {

        if (cancelCurrent) {
            lastShown?.cancel()
        }
        val message = appContext.getString(messageId)
        val toast = if (error) {
            appContext.showErrorToast(message, if (isLong) Toast.LENGTH_LONG else Toast.LENGTH_SHORT)
        } else {
            appContext.showInfoToast(message, if (isLong) Toast.LENGTH_LONG else Toast.LENGTH_SHORT)
        }

        lastShown = toast
    }
}
