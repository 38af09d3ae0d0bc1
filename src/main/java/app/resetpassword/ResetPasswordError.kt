/*
 * Each password-reset failure case carries a fixed string resource id, which callers read through
 * messageResId to show a message.
 */
package app.resetpassword

import com.fenrenex.app.R

sealed class ResetPasswordError(val messageResId: Int) {
    object UnknownError : ResetPasswordError(R.string.live_radio_error_unknown)
    object ExpiredLinkError : ResetPasswordError(R.string.set_new_password_link_expired_error)
    object UnauthorizedError : ResetPasswordError(R.string.set_new_password_error)
}
