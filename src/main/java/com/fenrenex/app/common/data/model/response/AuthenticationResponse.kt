/*
 * Gson-mapped login result: the access token and token type from snake_case keys, plus the
 * signed-in user.
 */
package com.fenrenex.app.common.data.model.response

import com.google.gson.annotations.SerializedName
import com.fenrenex.app.common.data.model.FenrenexUser

data class AuthenticationResponse(
        @SerializedName("access_token")
        val accessToken: String,
        @SerializedName("token_type")
        val tokenType: String,
        val user: FenrenexUser
)
