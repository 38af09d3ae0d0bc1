package com.fenrenex.app.forgotpassword.domain

import androidx.annotation.StringRes

/**
 * A failed password-reset request, with the message the screen shows for it.
 */
open class ForgotPasswordError(@StringRes val messageRes: Int)
