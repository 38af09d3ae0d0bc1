/*
 * Carries the optional email nested in an error body, which ApiError exposes through
 * getEmailFromAttributes.
 */
package com.fenrenex.app.network

data class ApiResponseAttributes(
    val email: String?
)
