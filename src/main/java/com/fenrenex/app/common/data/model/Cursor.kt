/*
 * Holds nullable next and prev strings and is java.io.Serializable.
 */
package com.fenrenex.app.common.data.model

import java.io.Serializable

data class Cursor(
		val next: String?,
		val prev: String?
) : Serializable
