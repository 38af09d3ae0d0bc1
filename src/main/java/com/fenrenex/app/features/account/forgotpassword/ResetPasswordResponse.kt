/*
 * Immutable value pairing a username with an email, compared by value.
 */
package com.fenrenex.app.features.account.forgotpassword

data class ResetPasswordResponse(
    val username: String,
    val email: String
)
