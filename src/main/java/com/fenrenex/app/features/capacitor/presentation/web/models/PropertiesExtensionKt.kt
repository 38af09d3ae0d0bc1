/*
 * Converts a call's properties object into Segment analytics Properties and recurses into nested
 * objects up to a fixed depth. Each leaf is typed by trying a number first, then a Boolean, then a
 * string or null. Nesting deeper than the limit is stored as its JSON text.
 */
package com.fenrenex.app.features.capacitor.presentation.web.models

import com.getcapacitor.JSObject
import com.getcapacitor.PluginCall
import com.segment.analytics.Properties
import java.io.IOException
import kotlin.math.floor
import org.json.JSONException

/**
 * The top object is depth 0. Objects at depth 4 are still parsed into Properties, but their object
 * children are stored as JSON strings.
 */
const val capacitorPropertiesMaxDepth = 4

@Throws(IOException::class)
fun PluginCall.getProperties(): Properties? {
    // An absent option returns null, while a present value that is not an object throws.
    if (!this.hasOption("properties")) {
        return null
    }

    val propertiesObj = this.getObject("properties")
        ?: throw IOException("Properties must be a valid JS object.")

    return propertiesObj.parsePropertiesFromJSObject()
}

fun JSObject.parsePropertiesFromJSObject(currentDepth: Int = 0): Properties {
    val properties = Properties()

    this.keys().forEach { key ->
        if (!isNestedElement(this, key)) {
            addSimpleElement(properties, key, this)
        } else if (currentDepth < capacitorPropertiesMaxDepth) {
            properties[key] = getNestedElement(this, key, currentDepth)
        } else {
            properties[key] = getRemainingNestingAsString(this, key)
        }
    }

    return properties
}

private fun getNestedElement(parent: JSObject, key: String, currentDepth: Int): Properties? =
    parent.getJSObject(key)?.parsePropertiesFromJSObject(currentDepth + 1)

private fun getRemainingNestingAsString(parent: JSObject, key: String): String? =
    parent.getJSObject(key)?.toString()

private fun isNestedElement(parent: JSObject, key: String) = parent.getJSObject(key) != null

private fun addSimpleElement(
    properties: Properties,
    elementKey: String,
    parent: JSObject
) {
    // Order matters because org.json getDouble and getBoolean also coerce strings, so "5" is
    // stored as 5 and "true" as true. Only values that fail both end up as strings.
    try {
        addDoubleOrInt(properties, parent, elementKey)
    } catch (e: JSONException) {
        try {
            addBoolean(properties, parent, elementKey)
        } catch (e: JSONException) {
            try {
                addStringOrNull(properties, parent, elementKey)
            } catch (e: JSONException) {
                throw IOException("The key $elementKey refers to an invalid value.")
            }
        }
    }
}

private fun addStringOrNull(properties: Properties, parent: JSObject, elementKey: String) {
    // A null result is still recorded as an explicit null entry for the key.
    parent.getString(elementKey)?.let {
        properties[elementKey] = it
    } ?: run {
        properties[elementKey] = null
    }
}

private fun addBoolean(properties: Properties, parent: JSObject, elementKey: String) {
    properties[elementKey] = parent.getBoolean(elementKey)
}

private fun addDoubleOrInt(
    properties: Properties,
    parent: JSObject,
    elementKey: String
) {
    val numericValue = parent.getDouble(elementKey)

    // For example, 3.0 becomes Int 3, and 3e10 is outside Int range and becomes Long 30000000000.
    if (numericValue.isInt()) {
        properties[elementKey] = when {
            numericValue >= Int.MIN_VALUE && numericValue <= Int.MAX_VALUE -> numericValue.toInt()
            // Strict < is needed because Long.MAX_VALUE converts to 2^63 as a Double, which toLong
            // would clamp.
            numericValue >= Long.MIN_VALUE && numericValue < Long.MAX_VALUE -> numericValue.toLong()
            else -> numericValue
        }
    } else {
        properties[elementKey] = numericValue
    }
}

/**
 * Whole finite doubles become Int, or Long beyond Int range: 3.0 gives 3, 2.5 stays Double; infinities and NaN stay Double.
 */
private fun Double.isInt() = this == floor(this) && !isInfinite()
