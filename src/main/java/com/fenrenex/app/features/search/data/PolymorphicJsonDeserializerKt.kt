/*
 * Registers the kind-based deserializer for a base type and also for List<T> and Map<String, T>,
 * so collections of that type resolve each element by its kind.
 */
@file:JvmName("PolymorphicJsonDeserializerKt")

package com.fenrenex.app.features.search.data

import com.google.gson.GsonBuilder
import com.google.gson.reflect.TypeToken
import java.lang.reflect.Type

/**
 * Returns the same builder, allowing calls to be chained.
 */
inline fun <reified T : PolymorphicJsonEntity> GsonBuilder.registerPolymorphicDeserializers(
    baseClass: Class<T>,
    subtypes: Map<String, Class<out T>>
) = apply {
    val polymorphicJsonDeserializer = PolymorphicJsonDeserializer(subtypes)
    registerTypeAdapter(baseClass, polymorphicJsonDeserializer)

    // Gson matches adapters by exact type, so the parameterized List type has to be registered
    // separately from the base class.
    val listType: Type = TypeToken.getParameterized(List::class.java, baseClass).type
    val listTypeDeserializer = PolymorphicListDeserializer<T>()
    registerTypeAdapter(listType, listTypeDeserializer)

    // Only maps with String keys are covered.
    val mapType: Type = TypeToken.getParameterized(Map::class.java, String::class.java, baseClass).type
    val mapDeserializer = PolymorphicMapDeserializer<T>()
    registerTypeAdapter(mapType, mapDeserializer)
}
