/*
 * This is the request body for a password reset, serialized by Gson under the snake_case keys in
 * each SerializedName, and @Keep stops code shrinking from removing or renaming the class.
 */
package com.fenrenex.app.features.account.resetpassword.data

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class ResetPasswordPayload(
    @SerializedName("client_id") val clientId: String,
    @SerializedName("client_secret") val clientSecret: String,
    @SerializedName("captcha_type") val captchaType: String,
    @SerializedName("captcha_token") val captchaToken: String,
    @SerializedName("token") val token: String,
    @SerializedName("new_password") val newPassword: String,
)
