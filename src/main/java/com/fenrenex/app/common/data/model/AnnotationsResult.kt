/*
 * Outer envelope that nests Annotations under a result field.
 */
package com.fenrenex.app.common.data.model

data class AnnotationsResult(
	val result: Annotations
)
