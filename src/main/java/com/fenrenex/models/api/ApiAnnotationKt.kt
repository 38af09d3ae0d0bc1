/*
 * Returns an image's annotation name, keyed "path-id-main.jpg", else null.
 */
@file:JvmName("ApiAnnotationKt")

package com.fenrenex.models.api

fun ApiImageAnnotations.forImage(apiImage: ApiImage): String? {
    val key = "${apiImage.path}-${apiImage.id}-main.jpg"
    return image[key]?.name
}
