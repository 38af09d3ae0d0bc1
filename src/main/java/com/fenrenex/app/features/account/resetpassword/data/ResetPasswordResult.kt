/*
 * This is the password reset response parsed by Gson, holding a user and an access token read from
 * the user and access_token keys.
 */
package com.fenrenex.app.features.account.resetpassword.data

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import com.fenrenex.models.domain.FenrenexUser

@Keep
data class ResetPasswordResult(
    @SerializedName("user") val user: FenrenexUser,
    @SerializedName("access_token") val accessToken: String
)
