/*
 * Collects key-value pairs through chained calls and converts them into kotlinx.serialization JSON
 * elements only when toMap is called. Every put method goes through putOrRemove, so a null value
 * deletes the key instead of storing JSON null. Nested builders, lists and maps are converted
 * recursively at conversion time.
 */
package app.device

import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive

class JsonObjectBuilder {

    /**
     * Keeps insertion order: overwriting a key keeps its original position, while removing it and
     * adding it again moves it to the end.
     */
    private val values = mutableMapOf<String, Any?>()

    private fun putOrRemove(key: String, value: Any?): JsonObjectBuilder {
        if (value != null) values[key] = value else values.remove(key)
        return this
    }

    /**
     * Type checks run here rather than at put time, so a list holding a Short is accepted by
     * putList but makes toMap throw IllegalArgumentException. Map keys are turned into strings, so
     * a null key becomes "null".
     */
    private fun toJsonElement(value: Any?): JsonElement = when (value) {
        is JsonObjectBuilder -> JsonObject(value.toMap())
        is String -> JsonPrimitive(value)
        is Boolean -> JsonPrimitive(value)
        is Int -> JsonPrimitive(value)
        is Long -> JsonPrimitive(value)
        is Float -> JsonPrimitive(value)
        is Double -> JsonPrimitive(value)
        is List<*> -> JsonArray(value.map(::toJsonElement))
        is Map<*, *> -> JsonObject(value.entries.associate { it.key.toString() to toJsonElement(it.value) })
        // Reached only for null entries inside lists or maps, because top-level nulls never stay
        // in values.
        null -> JsonNull
        else -> throw IllegalArgumentException("Unsupported type: ${value::class.java}")
    }

    /**
     * Builds a new map on every call and leaves the builder reusable.
     */
    fun toMap(): Map<String, JsonElement> = values.mapValues { toJsonElement(value = it.value) }

    fun remove(key: String) = putOrRemove(key = key, value = null)

    /**
     * Unlike putBoolean, a null here leaves any existing entry for the key untouched instead of
     * removing it.
     */
    fun putBooleanIfNotNull(key: String, value: Boolean?): JsonObjectBuilder = value?.let { putBoolean(key = key, value = it) } ?: this

    fun putIntIfNotNull(key: String, value: Int?): JsonObjectBuilder = value?.let { putInt(key = key, value = it) } ?: this

    fun putStringIfNotNull(key: String, value: String?): JsonObjectBuilder = value?.let { putString(key = key, value = it) } ?: this

    fun putListIfNotNull(key: String, value: List<Any>?): JsonObjectBuilder = value?.let { putList(key = key, value = it) } ?: this

    fun putObject(key: String, value: JsonObjectBuilder?): JsonObjectBuilder = putOrRemove(key = key, value = value)

    fun putBoolean(key: String, value: Boolean?): JsonObjectBuilder = putOrRemove(key = key, value = value)

    fun putDouble(key: String, value: Double?): JsonObjectBuilder = putOrRemove(key = key, value = value)

    fun putFloat(key: String, value: Float?): JsonObjectBuilder = putOrRemove(key = key, value = value)

    fun putInt(key: String, value: Int?): JsonObjectBuilder = putOrRemove(key = key, value = value)

    fun putLong(key: String, value: Long?): JsonObjectBuilder = putOrRemove(key = key, value = value)

    fun putString(key: String, value: String?): JsonObjectBuilder = putOrRemove(key = key, value = value)

    fun putList(key: String, value: List<*>?): JsonObjectBuilder = putOrRemove(key = key, value = value)

    fun putFlag(key: String, value: Boolean?): JsonObjectBuilder = putOrRemove(key = key, value = value)

    fun putLongValue(key: String, value: Long?): JsonObjectBuilder = putOrRemove(key = key, value = value)

    fun putStringValue(key: String, value: String?): JsonObjectBuilder = putOrRemove(key = key, value = value)

    fun putListValue(key: String, value: List<*>?): JsonObjectBuilder = putOrRemove(key = key, value = value)

    fun putMap(key: String, value: Map<*, *>?): JsonObjectBuilder = putOrRemove(key = key, value = value)
}
