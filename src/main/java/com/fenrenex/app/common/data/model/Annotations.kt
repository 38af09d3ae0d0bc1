/*
 * Wrapper that nests ImageAnnotations under an annotations field.
 */
package com.fenrenex.app.common.data.model

data class Annotations(
	val annotations: ImageAnnotations
)
