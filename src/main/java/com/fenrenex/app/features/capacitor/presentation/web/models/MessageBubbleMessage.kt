/*
 * Lists the message-bubble messages by the string the web side sends, parses that string back and
 * turns it into localized text.
 */
package com.fenrenex.app.features.capacitor.presentation.web.models

import android.content.Context
import com.fenrenex.app.R
import java.io.IOException

enum class MessageBubbleMessage(private val value: String) {
    ConnectionLost("CONNECTION_LOST");

    /**
     * Returns the wire value, so toString gives exactly what fromValue accepts.
     */
    override fun toString(): String = value

    fun getHumanReadableString(context: Context): String {
        return when (this) {
            ConnectionLost -> {
                context.getString(R.string.error_internet_connection)
            }
        }
    }

    companion object {
        /**
         * Searches all entries for an exact, case-sensitive match; a null or unknown value throws
         * IOException instead of returning a default.
         */
        fun fromValue(value: String?): MessageBubbleMessage {
            for (message in MessageBubbleMessage.values()) {
                if (message.value == value) {
                    return message
                }
            }
            throw IOException("The given value $value does not match any MessageBubbleMessage.")
        }
    }
}
