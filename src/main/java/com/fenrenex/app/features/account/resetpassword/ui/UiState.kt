package com.fenrenex.app.features.account.resetpassword.ui

import app.resetpassword.ResetPasswordError

sealed class UiState(open var isConsumed: Boolean = false) {

    // Returns true only the first time it is called for this state
    fun consume(): Boolean =
        if (!isConsumed) {
            isConsumed = true
            true
        } else {
            false
        }

    /**
     * Idle is one shared instance, so after its first consume() it never fires again.
     */
    object Idle : UiState()
    data class ShowError(val error: ResetPasswordError) : UiState()
}
