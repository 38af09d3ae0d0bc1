package com.fenrenex.app.model

import java.io.Serializable

/**
 * General object-oriented model class corresponding API result.
 */
data class ApiResult<T>(
    val meta: Meta,
    val results: List<T>
) : Serializable
