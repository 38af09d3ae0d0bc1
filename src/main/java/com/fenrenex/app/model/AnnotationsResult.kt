/*
 * Outer wrapper holding the annotations payload under one result field.
 */
package com.fenrenex.app.model

data class AnnotationsResult(
    val result: Annotations
)
