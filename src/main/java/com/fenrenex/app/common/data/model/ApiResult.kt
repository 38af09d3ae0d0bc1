package com.fenrenex.app.common.data.model

import java.io.Serializable

/**
 * Serializing fails at runtime unless each T is Serializable.
 */
data class ApiResult<T>(
	val meta: Meta,
	val results: List<T>
) : Serializable
