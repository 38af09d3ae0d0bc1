/*
 * Lists the bubble types, parsed from lowercase strings.
 */
package com.fenrenex.app.features.capacitor.presentation.web.models

import java.io.IOException

enum class MessageBubbleType {
    Info,
    Error;

    companion object {
        fun fromValue(value: String?): MessageBubbleType {
            // Matching is exact, so "Info" or null throws IOException; only "info" and "error"
            // succeed.
            when (value) {
                "info" -> return Info
                "error" -> return Error
                else -> throw IOException("The given value $value does not match any MessageBubbleType.")
            }
        }
    }
}
