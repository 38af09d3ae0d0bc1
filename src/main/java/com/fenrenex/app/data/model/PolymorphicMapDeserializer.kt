/*
 * Gson deserializer that builds a map from a JSON object, deserializing each value with the
 * declared map value type and keeping its key; entries that come back null are dropped.
 */
package com.fenrenex.app.data.model

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonParseException
import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type

class PolymorphicMapDeserializer<T: PolymorphicJsonEntity> : JsonDeserializer<Map<String, T>> {

    override fun deserialize(
        json: JsonElement,
        typeOfT: Type,
        context: JsonDeserializationContext
    ): Map<String, T> {
        val typeArguments = (typeOfT as? ParameterizedType)?.actualTypeArguments
        // For Map<String, X> the arguments are [String, X], so index 1 is X; a raw type yields
        // null here and fails below.
        val elementType = typeArguments?.getOrNull(1)
        val jsonObjects = json.asJsonObject
        if (elementType == null)
            throw JsonParseException("elementType unknown: $typeOfT")
        return jsonObjects.entrySet().mapNotNull { entry ->
            context.deserialize<T?>(entry.value, elementType)?.let { item -> entry.key to item }
        }.toMap()
    }
}
