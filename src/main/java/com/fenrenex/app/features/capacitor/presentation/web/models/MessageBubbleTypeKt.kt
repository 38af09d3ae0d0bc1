/*
 * Reads the required type option and parses it into MessageBubbleType; a missing or unmatched
 * value throws IOException.
 */
package com.fenrenex.app.features.capacitor.presentation.web.models

import com.getcapacitor.PluginCall
import java.io.IOException

fun PluginCall.getMessageBubbleType(): MessageBubbleType {
    if (!this.hasOption("type")) {
        throw IOException("Please pass a type.")
    }

    val type = this.getString("type")

    return MessageBubbleType.fromValue(type)
}
