package com.fenrenex.models.api

import P9.c_2

/**
 * forImage returns this name for one image key.
 */
data class ApiAnnotation(
    @c_2("v") val name: String,
)
