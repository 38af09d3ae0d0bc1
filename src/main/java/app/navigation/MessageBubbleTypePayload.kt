/*
 * Reads a message bubble type from a plugin call.
 */
package app.navigation

import com.getcapacitor.PluginCall
import java.io.IOException

internal fun PluginCall.parseMessageBubbleType(): MessageBubbleType {
    // A missing key throws with the whole payload in the message, and a present but unmatched
    // value throws from fromValue.
    if (!hasOption("type")) {
        throw IOException("Please pass a type. Received payload: $data")
    }
    val value = getString("type")
    return MessageBubbleType.fromValue(value)
}
