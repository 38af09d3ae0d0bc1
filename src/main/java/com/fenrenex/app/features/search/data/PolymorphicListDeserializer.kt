/*
 * Deserializes a JSON array into a List<T>, handing each element to Gson with the list's declared
 * element type.
 */
package com.fenrenex.app.features.search.data

import com.google.gson.JsonArray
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
        context: JsonDeserializationContext
    ): List<T> {
        // Without a parameterized type, the element type stays null.
        val elementType: Type? = (typeOfT as? ParameterizedType)?.actualTypeArguments?.firstOrNull()
        val jsonArray: JsonArray = json.asJsonArray
        // Elements that deserialize to null, such as unknown kinds, are dropped. If the element
        // type is null, every element maps to null and takeIf then turns the result into a
        // JsonParseException.
        return jsonArray.mapNotNull { jsonElement: JsonElement ->
            elementType?.let { context.deserialize<T>(jsonElement, it) }
        }.takeIf { elementType != null } ?: throw JsonParseException("elementType unknown: $typeOfT")
    }
}
