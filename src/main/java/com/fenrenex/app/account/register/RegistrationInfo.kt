/*
 * Bundles sign-up form values, terms consent, client details and a creation timestamp.
 */
package com.fenrenex.app.account.register

data class RegistrationInfo(
    val email: String,
    val password: String,
    val termsChecked: Boolean,
    val username: String,
    val clientInfo: String,
    val createdAt: Long
)
