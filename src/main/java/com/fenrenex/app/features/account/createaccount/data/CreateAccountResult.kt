package com.fenrenex.app.features.account.createaccount.data

import P9.c_2
import androidx.annotation.Keep
import com.fenrenex.models.domain.FenrenexUser

/**
 * Kept from shrinking like the payload; all three fields are declared non-null.
 */
@Keep
data class CreateAccountResult(@field:c_2("user")
                         val user: FenrenexUser,
                         @field:c_2("access_token")
                         val accessToken: String,
                         @field:c_2("user_created")
                         val userCreated: Boolean)
