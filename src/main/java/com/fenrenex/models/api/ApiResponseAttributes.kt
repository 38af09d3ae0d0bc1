/*
 * Holds an optional email and optional array of error strings.
 */
package com.fenrenex.models.api

import androidx.annotation.Keep

@Keep
data class ApiResponseAttributes(
    val email: String?,
    val errors: Array<String>?,
)
