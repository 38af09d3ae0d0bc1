/*
 * Middle layer: the result holds this, which holds the image map.
 */
package com.fenrenex.models.api

data class ApiAnnotations(
    val annotations: ApiImageAnnotations
)
