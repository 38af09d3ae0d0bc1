package com.fenrenex.app.forgotpassword.domain

import androidx.annotation.StringRes

/**
 * A password-reset request the backend accepted, with the message the screen shows for it.
 */
open class ForgotPasswordSuccess(@StringRes val messageRes: Int)
