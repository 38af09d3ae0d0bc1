/*
 * Holds client ID, client secret and staging basic-auth value together.
 */
package com.fenrenex.core.env

data class EnvCredentials(
    val clientId: String,
    val clientSecret: String,
    val stagingBasicAuth: String
)
