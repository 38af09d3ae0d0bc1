/*
 * Reads PluginCall options. A missing int yields null, while a missing or non-string required
 * field raises an IOException instead.
 */
package app.capacitor3

import com.getcapacitor.PluginCall
import java.io.IOException

fun PluginCall.getOptionalInt(name: String): Int? {
    return if (hasOption(name)) getInt(name) else null
}

@Throws(IOException::class)
fun PluginCall.getRequiredString(field: String): String {
    if (!hasOption(field)) {
        // The payload is included in the message so the caller can see what was actually sent.
        throw IOException("Please provide a valid $field. Received payload: $data")
    }

    return getString(field) ?: throw IOException("The $field must be a String.")
}
