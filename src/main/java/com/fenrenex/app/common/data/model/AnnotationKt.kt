/*
 * Finds an image's annotation name under key "<path>-<id>-main.jpg", else null.
 */
package com.fenrenex.app.common.data.model

import com.fenrenex.models.api.ApiImage

fun ImageAnnotations.forImage(apiImage: ApiImage) = this.image["${apiImage.path}-${apiImage.id}-main.jpg"]?.name
