package com.fenrenex.app.features.account.createaccount.data

import P9.c_2
import androidx.annotation.Keep

/**
 * Keep stops code shrinking from removing or renaming this class or its fields; each field carries
 * its key string.
 */
@Keep
data class CreateAccountPayload(@field:c_2("client_id")
                          val clientId: String,
                          @field:c_2("client_secret")
                          val clientSecret: String,
                          @field:c_2("captcha_type")
                          val captchaType: String,
                          @field:c_2("captcha_token")
                          val captchaToken: String,
                          @field:c_2("user")
                          val user: CreateAccountPayloadUser)
