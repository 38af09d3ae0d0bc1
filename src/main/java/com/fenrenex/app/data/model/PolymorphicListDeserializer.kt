/*
 * Deserializes a JSON array element by element through the context, using the list's declared
 * element type. Null results, such as elements with unmapped kinds, are dropped from the list.
 */
package com.fenrenex.app.data.model

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonParseException
import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type

class PolymorphicListDeserializer<T : PolymorphicJsonEntity> : JsonDeserializer<List<T>> {
    override fun deserialize(
        json: JsonElement,
        typeOfT: Type,
        context: JsonDeserializationContext,
    ): List<T> {
        // A raw List type has no type argument, so elementType is null and the else branch throws.
        val elementType = (typeOfT as? ParameterizedType)?.actualTypeArguments?.firstOrNull()
        val jsonArray = json.asJsonArray

        return if (elementType != null) {
            jsonArray.mapNotNull { jsonElement ->
                context.deserialize<T?>(jsonElement, elementType) as T?
            }
        } else {
            throw JsonParseException("elementType unknown: $typeOfT")
        }
    }
}
