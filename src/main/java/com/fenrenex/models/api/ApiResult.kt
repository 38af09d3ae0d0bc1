package com.fenrenex.models.api

import java.io.Serializable

/**
 * Result should always have non null list of results.
 */
data class ApiResult<T>(
    val meta: Meta,
    val results: List<T>
) : Serializable
