/*
 * Plain response model holding the email, username, current plan and previous plan.
 */
package com.fenrenex.account.user.data.api

import androidx.annotation.Keep

@Keep
data class ChangePasswordResponse(
    val email: String,
    val username: String,
    val plan: String,
    val previousPlan: String
)
