/*
 * Gson-mapped body of an authentication reply: the issued access token and its type, the user, and
 * whether the account was just created.
 */
package com.fenrenex.account.user.data.api

import com.google.gson.annotations.SerializedName as SerialName

import androidx.annotation.Keep

import com.fenrenex.models.domain.FenrenexUser

@Keep
data class ApiAuthenticationResponse(
    @SerialName("access_token") val accessToken: String,
    @SerialName("token_type") val tokenType: String,
    @SerialName("user") val user: FenrenexUser,
    @SerialName("user_created") val userCreated: Boolean
)
