/*
 * Maps image keys, built as forImage does, to their annotation.
 */
package com.fenrenex.models.api

data class ApiImageAnnotations(
    val image: Map<String, ApiAnnotation>
)
