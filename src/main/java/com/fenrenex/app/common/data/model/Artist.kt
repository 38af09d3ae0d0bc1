/*
 * Browse category for performers whose description defaults to their name.
 */
package com.fenrenex.app.common.data.model

interface Artist : BrowseCategory {
	override val name: String?
	override val functions: List<String>?

	val description: String?
		get() = name
}
