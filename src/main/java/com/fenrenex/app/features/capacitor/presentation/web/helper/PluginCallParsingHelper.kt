/*
 * Reads a required string option from a PluginCall, throwing IOException when the key is absent or
 * its value is not a string.
 */
package com.fenrenex.app.features.capacitor.presentation.web.helper

import com.getcapacitor.PluginCall
import java.io.IOException

@Throws(IOException::class)
fun PluginCall.getStringFieldOrThrowException(field: String): String {
    if (hasOption(field).not()) throw IOException("Please provide a valid $field.")
    return getString(field) ?: throw IOException("The $field must be a String.")
}
