/*
 * Carries client credentials, captcha data and the email, which Gson writes under each field's
 * snake_case name.
 */
package com.fenrenex.app.features.account.forgotpassword.data

import com.google.gson.annotations.SerializedName
import androidx.annotation.Keep

/**
 * Kept through code shrinking because Gson reads the fields reflectively.
 */
@Keep
data class ForgotPasswordPayload(
    @field:SerializedName("client_id")
    val clientId: String,
    @field:SerializedName("client_secret")
    val clientSecret: String,
    @field:SerializedName("captcha_type")
    val captchaType: String,
    @field:SerializedName("captcha_token")
    val captchaToken: String,
    @field:SerializedName("email")
    val email: String
)
