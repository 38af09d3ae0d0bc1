/*
 * Maps string keys to Annotation values for an image.
 */
package com.fenrenex.app.model

data class ImageAnnotations(val image: Map<String, Annotation>)
