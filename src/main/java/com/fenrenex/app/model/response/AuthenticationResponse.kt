/*
 * Carries an authentication reply, with Gson mapping access_token and token_type into fields
 * alongside the returned user.
 */
package com.fenrenex.app.model.response

import com.google.gson.annotations.SerializedName
import com.fenrenex.app.model.FenrenexUser

data class AuthenticationResponse(
    @SerializedName("access_token")
    val accessToken: String,
    @SerializedName("token_type")
    val tokenType: String,
    val user: FenrenexUser
)
