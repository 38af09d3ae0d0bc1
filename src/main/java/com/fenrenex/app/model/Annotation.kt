/*
 * Reads an image's annotation name from the annotations map, keyed by its path, id and main-image
 * suffix.
 */
package com.fenrenex.app.model

import com.google.gson.annotations.SerializedName
import com.fenrenex.models.api.ApiImage

data class Annotation(
    @SerializedName("v")
    val name: String
)

fun ImageAnnotations.forImage(apiImage: ApiImage): String? {
    val name = "${apiImage.path}-${apiImage.id}-main.jpg"

    return (image[name] as Annotation?)?.name
}
