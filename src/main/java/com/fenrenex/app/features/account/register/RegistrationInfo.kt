/*
 * Carries the credentials, terms choice, username, client info and creation value for one
 * registration.
 */
package com.fenrenex.app.features.account.register

data class RegistrationInfo(val email: String, val password: String, val termsChecked: Boolean, val username: String, val clientInfo: String, val createdAt: Long)
