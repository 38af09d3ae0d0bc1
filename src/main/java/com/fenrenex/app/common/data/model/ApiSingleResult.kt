/*
 * Serializable envelope carrying a single result of any type T.
 */
package com.fenrenex.app.common.data.model

import java.io.Serializable

data class ApiSingleResult<T>(
	val result: T
) : Serializable
