/*
 * Holds the server's reply to account creation as Gson parses it: the FenrenexUser, an access
 * token, and a flag for whether a user was created.
 */
package com.fenrenex.app.features.account.createaccount.data

import com.google.gson.annotations.SerializedName
import androidx.annotation.Keep
import com.fenrenex.models.domain.FenrenexUser

@Keep
data class CreateAccountResult(@field:SerializedName("user")
                         val user: FenrenexUser,
                         @field:SerializedName("access_token")
                         val accessToken: String,
                         @field:SerializedName("user_created")
                         val userCreated: Boolean)
