/*
 * A serializable record of an account's email, name and ID token, all required non-null strings.
 */
package com.fenrenex.secure.model

import kotlinx.serialization.Serializable

@Serializable
data class GoogleAccountDetails(
    val email: String,
    val name: String,
    val idToken: String
)
