/*
 * Immutable value carrying an email, username, current plan and previous plan, all non-null
 * strings.
 */
package com.fenrenex.app.features.account.changepassword

data class ChangePasswordResponse(
    val email: String,
    val username: String,
    val plan: String,
    val previousPlan: String
)
