/*
 * Reads the required message option from a call and parses it; a missing or unmatched value throws
 * IOException.
 */
package com.fenrenex.app.features.capacitor.presentation.web.models

import com.getcapacitor.PluginCall
import java.io.IOException

fun PluginCall.getMessageBubbleMessage(): MessageBubbleMessage {
    if (!this.hasOption("message")) {
        throw IOException("Please pass a message.")
    }

    val message = this.getString("message")

    return MessageBubbleMessage.fromValue(message)
}
