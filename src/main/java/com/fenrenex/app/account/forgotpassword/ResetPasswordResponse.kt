/*
 * Value class pairing a username with an email address.
 */
package com.fenrenex.app.account.forgotpassword

data class ResetPasswordResponse(
        val username: String,
        val email: String
)
