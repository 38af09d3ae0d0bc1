/*
 * Names the two message bubble kinds and parses them from exact lowercase strings.
 */
package app.navigation

import java.io.IOException

enum class MessageBubbleType {
    Info,
    Error,
    ;

    companion object {
        /**
         * Matching is case-sensitive, so "Info" or null throws IOException.
         */
        fun fromValue(value: String?): MessageBubbleType = when (value) {
            "info" -> Info
            "error" -> Error
            else -> throw IOException("The given value $value does not match any MessageBubbleType.")
        }
    }
}
