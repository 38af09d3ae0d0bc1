package com.fenrenex.app.features.account.forgotpassword.domain

import com.fenrenex.app.R
import com.fenrenex.app.forgotpassword.domain.ForgotPasswordError

sealed class ForgotPasswordResultFailure(messageRes: Int) : ForgotPasswordError(messageRes) {
    object UnknownUser : ForgotPasswordResultFailure(R.string.not_valid_user_credentials_error)
    object UnknownError : ForgotPasswordResultFailure(R.string.live_radio_error_unknown)
}
