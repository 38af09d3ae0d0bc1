/*
 * Turns the optional properties object of a plugin call into a JsonObjectBuilder, key by key. Each
 * plain value is tried as a number, then as a boolean, then as a string. This relies on each typed
 * getter throwing JSONException when the value doesn't fit. Object values recurse with a level
 * counter: below level 4 they become nested builders, and from level 4 on they are kept as JSON
 * text. A value that none of the three reads accept aborts parsing with an IOException.
 */
package app.navigation

import app.device.JsonObjectBuilder
import com.getcapacitor.JSObject
import com.getcapacitor.PluginCall
import org.json.JSONException
import java.io.IOException
import kotlin.math.floor

// Tries the value as a number, then as a boolean, then as a string.
private fun JSObject.putProperty(
    key: String,
    builder: JsonObjectBuilder,
) {
    try {
        putNumberProperty(key, builder, this)
    } catch (_: JSONException) {
        try {
            putBooleanProperty(key, builder, this)
        } catch (_: JSONException) {
            try {
                putStringProperty(key, builder, this)
            } catch (_: JSONException) {
                throw IOException("The key $key refers to an invalid value.")
            }
        }
    }
}

/**
 * Parses the child object one level deeper, and returns null if the key holds no object.
 */
private fun JSObject.getNestedProperties(
    key: String,
    nestedLevel: Int,
) = getJSObject(key)
    ?.parseProperties(nestedLevel + 1)

private fun putNumberProperty(
    key: String,
    builder: JsonObjectBuilder,
    properties: JSObject,
) {
    // Whole numbers are stored as Int, all others as Double.
    val value = properties.getDouble(key)
    // For example, 4.0 is put as Int 4 and 2.5 as a Double. NaN fails the floor comparison, so it
    // stays a Double.
    if (value.isWholeNumber()) {
        builder.putInt(key, value.toInt())
    } else {
        builder.putDouble(key, value)
    }
}

private fun putStringProperty(
    key: String,
    builder: JsonObjectBuilder,
    properties: JSObject,
) {
    val stringValue = properties.getString(key)
    // A null string removes the key from the builder instead of storing a null value.
    if (stringValue == null) {
        builder.remove(key)
    } else {
        builder.putString(key, stringValue)
    }
}

private fun putBooleanProperty(
    key: String,
    builder: JsonObjectBuilder,
    properties: JSObject,
) {
    builder.putBoolean(key, properties.getBoolean(key))
}

fun PluginCall.getPropertiesFromPayload(): JsonObjectBuilder? {
    // A missing properties key is not an error and yields null. A key that is present but not an
    // object throws IOException.
    if (!hasOption("properties")) {
        return null
    }
    val properties = getObject("properties")
        ?: throw IOException("Properties must be a valid JS object.")
    return properties.parseProperties()
}

fun JSObject.parseProperties(nestedLevel: Int = 0): JsonObjectBuilder {
    val builder = JsonObjectBuilder()
    keys().forEach { key ->
        if (!hasJsObject(key)) {
            putProperty(key, builder)
        } else {
            // Deeply nested objects are stored as their JSON string.
            if (nestedLevel < 4) {
                // The level counts objects below the payload. With {a:{b:{c:{d:{e:{}}}}}}, the
                // objects a to d become nested builders, and e is stored as the string "{}".
                builder.putObject(
                    key,
                    getNestedProperties(key, nestedLevel),
                )
            } else {
                builder.putString(
                    key,
                    getNestedObjectString(key),
                )
            }
        }
    }
    return builder
}

private fun JSObject.getNestedObjectString(key: String) = getJSObject(key)?.toString()

private fun JSObject.hasJsObject(key: String) = getJSObject(key) != null

private fun Double.isWholeNumber(): Boolean {
    // Infinity equals its own floor, so the isInfinite check keeps it out of the Int branch.
    return this == floor(this) && !isInfinite()
}
