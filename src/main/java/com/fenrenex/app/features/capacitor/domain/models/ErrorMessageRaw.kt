/*
 * Holds a custom message together with the throwable it describes.
 */
package com.fenrenex.app.features.capacitor.domain.models

import androidx.annotation.Keep

@Keep
data class ErrorMessageRaw(
    val customMessage: String,
    val throwable: Throwable,
)
