/*
 * Reads a required boolean from a plugin call and throws IOException on any miss.
 */
package app.navigation

import com.getcapacitor.PluginCall
import java.io.IOException

fun PluginCall.readRequiredBoolean(fieldName: String): Boolean {
    if (!hasOption(fieldName)) {
        throw IOException("Please provide $fieldName. Received payload: $data")
    }

    // A string value is rejected unless it is exactly "true" or "false". After that check, a null
    // from getBoolean still throws the same type error.
    val stringValue = getString(fieldName)
    if (stringValue != null && stringValue != "true" && stringValue != "false") {
        throw IOException("$fieldName must be of type Boolean")
    }

    return getBoolean(fieldName)
        ?: throw IOException("$fieldName must be of type Boolean")
}
