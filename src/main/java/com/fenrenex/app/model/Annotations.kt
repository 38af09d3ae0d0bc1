/*
 * Wraps the image annotations as the payload nested inside an annotations result.
 */
package com.fenrenex.app.model

data class Annotations(
    val annotations: ImageAnnotations
)
