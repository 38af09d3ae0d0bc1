/*
 * Optional extra error data; only the email is read, via ApiError.
 */
package com.fenrenex.app.common.data.network

data class ApiResponseAttributes(
        val email: String?
)
