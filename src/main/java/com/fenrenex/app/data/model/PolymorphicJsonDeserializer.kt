/*
 * Gson deserializers choose a concrete subtype from an element's "kind" string.
 * registerPolymorphicDeserializers binds that choice to a base class and also registers list and
 * map adapters for the base type, so collections of entities resolve per element.
 */
package com.fenrenex.app.data.model

import com.google.gson.GsonBuilder
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonParseException
import com.google.gson.reflect.TypeToken
import java.lang.reflect.Type

/**
 * Deserializes an element into the subtype selected by its "kind" field.
 * Unknown kinds deserialize to null.
 * @param subtypes a String to subtype mapping
 */
class PolymorphicJsonDeserializer<T : PolymorphicJsonEntity>(
    private val subtypes: Map<String, Class<out T>>,
) : JsonDeserializer<T> {
    override fun deserialize(
        json: JsonElement,
        typeOfT: Type,
        context: JsonDeserializationContext,
    ): T? {
        // Throws for an element without "kind". asJsonObject also fails if the element is not a
        // JSON object.
        val kind = json.asJsonObject["kind"]?.asString ?: throw JsonParseException("'kind' field is missing in element: $typeOfT")

        val subclass = subtypes[kind]
        // An unmapped kind yields null instead of an error.
        return subclass?.let { context.deserialize(json, subclass) }
    }
}

fun <T : PolymorphicJsonEntity> GsonBuilder.registerPolymorphicDeserializers(
    baseClass: Class<T>,
    subtypes: Map<String, Class<out T>>,
): GsonBuilder {
    registerTypeAdapter(
        baseClass,
        PolymorphicJsonDeserializer(subtypes = subtypes),
    )
    // The list adapter passes each element back to the context as the base type, which reaches the
    // adapter registered just above.
    registerTypeAdapter(
        TypeToken.getParameterized(List::class.java, baseClass).type,
        PolymorphicListDeserializer<T>(),
    )
    registerTypeAdapter(
        TypeToken.getParameterized(Map::class.java, String::class.java, baseClass).type,
        PolymorphicMapDeserializer<T>(),
    )
    return this
}
