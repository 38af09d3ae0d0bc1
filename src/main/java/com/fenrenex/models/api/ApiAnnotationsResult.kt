/*
 * Outermost wrapper; data sits under result, then annotations, then image.
 */
package com.fenrenex.models.api

data class ApiAnnotationsResult(
    val result: ApiAnnotations
)
