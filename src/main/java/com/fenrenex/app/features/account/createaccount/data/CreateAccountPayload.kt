/*
 * Holds the sign-up request body that Gson serializes: client credentials, a captcha type and
 * token, and the nested user record sent under the "user" key.
 */
package com.fenrenex.app.features.account.createaccount.data

import com.google.gson.annotations.SerializedName
import androidx.annotation.Keep

@Keep
data class CreateAccountPayload(@field:SerializedName("client_id")
                          val clientId: String,
                          @field:SerializedName("client_secret")
                          val clientSecret: String,
                          @field:SerializedName("captcha_type")
                          val captchaType: String,
                          @field:SerializedName("captcha_token")
                          val captchaToken: String,
                          @field:SerializedName("user")
                          val user: CreateAccountPayloadUser)
