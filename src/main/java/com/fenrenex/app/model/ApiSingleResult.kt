package com.fenrenex.app.model

import java.io.Serializable

/**
 * General object-oriented model class corresponding API result.
 *
 * Use if result corresponds to a single-object result
 */
data class ApiSingleResult<T>(
    val result: T
) : Serializable
