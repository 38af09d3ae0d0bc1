/*
 * Holds one annotation value, read from the JSON field "v".
 */
package com.fenrenex.models.api

import com.google.gson.annotations.SerializedName

data class ApiAnnotation(
    @SerializedName("v") val name: String,
)
