/*
 * Serializable browse entry requiring only an id; every other property defaults to null, except
 * functions, which defaults to an empty list.
 */
package com.fenrenex.app.common.data.model

import java.io.Serializable

interface BrowseCategory : Serializable {
	val id: String
	val name: String?
		get() = null
	val title: String?
		get() = null
	val forename: String?
		get() = null
	val surname: String?
		get() = null
	val categoryType: String?
		get() = null
	val functions: List<String>?
		get() = emptyList()
}
