/*
 * Pairs a composer id with its name, both plain strings.
 */
package com.fenrenex.app.common.data.model

data class ComposerEntity(
		val id: String,
		val name: String
)
