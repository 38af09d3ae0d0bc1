/*
 * Groups a curator's name, summary text and avatar image URL.
 */
package com.fenrenex.app.common.data.model

data class Curator(
		val name: String,
		val summary: String,
		val avatarUrl: String
)
