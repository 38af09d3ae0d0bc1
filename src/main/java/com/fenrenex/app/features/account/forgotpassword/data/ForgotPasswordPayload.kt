package com.fenrenex.app.features.account.forgotpassword.data

import P9.c_2
import androidx.annotation.Keep

/**
 * Keeps these fields intact under shrinking so each stays tied to its annotated key.
 */
@Keep
data class ForgotPasswordPayload(
    @field:c_2("client_id")
    val clientId: String,
    @field:c_2("client_secret")
    val clientSecret: String,
    @field:c_2("captcha_type")
    val captchaType: String,
    @field:c_2("captcha_token")
    val captchaToken: String,
    @field:c_2("email")
    val email: String
)
