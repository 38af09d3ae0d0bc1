/*
 * Deserializes a JSON object into a Map<String, T>, decoding each value with the map's declared
 * value type.
 */
package com.fenrenex.app.features.search.data

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonParseException
import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type

class PolymorphicMapDeserializer<T : PolymorphicJsonEntity> : JsonDeserializer<Map<String, T>> {

    override fun deserialize(
        json: JsonElement,
        typeOfT: Type,
        context: JsonDeserializationContext
    ): Map<String, T> {
        // Index 1 is the value type of Map<String, T>; index 0 is the key type.
        val elementType: Type? = (typeOfT as? ParameterizedType)?.actualTypeArguments?.getOrNull(1)
        val jsonObject: JsonObject = json.asJsonObject

        // Keys are kept as they appear, and each value goes through the context, so a registered
        // base-type deserializer resolves its kind.
        return jsonObject.entrySet().mapNotNull { (key: String, jsonElement: JsonElement) ->
            val deserializedValue: T? = elementType?.let {
                context.deserialize<T>(jsonElement, it)
            }

            // Entries whose value deserializes to null, for example an unknown kind, are left out
            // of the map. If the value type could not be read, the map is discarded and a
            // JsonParseException is thrown.
            deserializedValue?.let { value ->
                key to value
            }
        }.toMap()
            .takeIf { elementType != null } ?: throw JsonParseException("elementType unknown: $typeOfT")
    }
}
