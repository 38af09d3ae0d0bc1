/*
 * Holds an image's annotations in a map keyed by string.
 */
package com.fenrenex.app.common.data.model

data class ImageAnnotations(
    val image: Map<String, Annotation>
)
