/*
 * Gson deserializer that reads an element's "kind" field and deserializes it as the subclass
 * mapped to that value.
 */
package com.fenrenex.app.features.search.data

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonParseException
import java.lang.reflect.Type

/**
 * The subtypes map goes from a kind value to the concrete class built for it.
 */
class PolymorphicJsonDeserializer<T : PolymorphicJsonEntity>(
    private val subtypes: Map<String, Class<out T>>
) : JsonDeserializer<T> {

    override fun deserialize(
        json: JsonElement,
        typeOfT: Type,
        context: JsonDeserializationContext
    ): T? {
        // Gson throws if the element is not a JSON object.
        val jsonObject = json.asJsonObject
        val typeOfKind: String =
            jsonObject[KIND]?.asString ?: throw JsonParseException("'kind' field is missing in element: $typeOfT")
        // An unknown kind yields null instead of an error, so callers can drop it.
        val clazz = subtypes[typeOfKind]
        // Deserializing as the concrete subclass, not as T, avoids dispatching back into this
        // deserializer for the base type.
        return if (clazz != null) context.deserialize<T>(json, clazz) else null
    }

    companion object {
        private const val KIND = "kind"
    }
}
