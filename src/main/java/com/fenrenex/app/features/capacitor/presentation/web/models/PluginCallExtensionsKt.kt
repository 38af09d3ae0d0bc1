/*
 * Reads a required Boolean option from a plugin call and throws IOException when it is missing or
 * not a Boolean.
 */
package com.fenrenex.app.features.capacitor.presentation.web.models

import com.getcapacitor.PluginCall
import java.io.IOException

@Throws(
    IOException::class
)
fun PluginCall.getBooleanWithKey(fieldName: String): Boolean {
    if (!this.hasOption(fieldName)) {
        throw IOException("Please provide $fieldName")
    }

    val isWebAppLoadingInput = this.getString(fieldName)

    // A null string passes this check, and the final getBoolean then decides; a non-null string
    // must be exactly "true" or "false".
    if (isWebAppLoadingInput != null && isWebAppLoadingInput != "true" && isWebAppLoadingInput != "false") {
        throw IOException("$fieldName must be of type Boolean")
    }

    return this.getBoolean(fieldName) ?: throw IOException("$fieldName must be of type Boolean")
}
