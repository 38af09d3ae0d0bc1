package com.fenrenex.app.common.data.model

import java.io.Serializable

/**
 * Serializing fails at runtime unless Meta and each T are Serializable.
 */
data class ApiResult<T>(
	val meta: Meta,
	val results: List<T>
) : Serializable
