package com.fenrenex.app.features.account.forgotpassword.ui

import com.fenrenex.app.forgotpassword.domain.ForgotPasswordError
import com.fenrenex.app.forgotpassword.domain.ForgotPasswordSuccess

/**
 * isHandled is outside the data class constructors, so equals ignores it, and a copy starts
 * unhandled.
 */
sealed class ConsumableEvent(open var isHandled: Boolean = false) {
    data class ShowError(val error: ForgotPasswordError) : ConsumableEvent()
    data class ShowSuccess(val result: ForgotPasswordSuccess) : ConsumableEvent()

    // Returns true only the first time it is called; marks the event as handled.
    fun consume(): Boolean {
        if (!isHandled) {
            isHandled = true
            return true
        }
        return false
    }
}
