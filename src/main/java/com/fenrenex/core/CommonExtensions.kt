package com.fenrenex.core

import kotlin.reflect.KType
import android.net.Uri
import android.util.Base64
import kotlinx.serialization.DeserializationStrategy
import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.SerializationStrategy
import kotlinx.serialization.json.Json
import kotlinx.serialization.serializer

val defaultJson = Json {
    // Polymorphic JSON carries its subtype under "k_type"; changing this stops previously encoded
    // strings from decoding.
    this.classDiscriminator = "k_type"
}

/**
 * Null json falls back to defaultJson; the serializer is looked up for the reified T in that
 * Json's serializersModule.
 */
inline fun <reified T> String.fromJson(json: Json? = null): T {
    return with(json ?: defaultJson) {
        decodeFromString(serializersModule.serializer(), this@fromJson)
    }
}

inline fun <reified T> T.toJson(json: Json? = null): String {
    return with(json ?: defaultJson) {
        encodeToString(serializersModule.serializer(), this@toJson)
    }
}


@OptIn(InternalSerializationApi::class)
fun <T : Any> T.toJson(type: KType, json: Json? = null): String {
    return with(json ?: defaultJson) {
        val serializer = genericSerializer<T>(type) as SerializationStrategy<T>
        encodeToString(serializer, this@toJson)
    }
}

@OptIn(InternalSerializationApi::class)
fun <T : Any> String.fromJson(type: KType, json: Json? = null): T {
    return with(json ?: defaultJson) {
        val serializer = genericSerializer<T>(type) as DeserializationStrategy<T>
        decodeFromString(serializer, this@fromJson)
    }
}

/**
 * The block's result is discarded; the call returns Unit.
 */
@Suppress("unused")
infix fun <T> T.andThen(block: (T) -> Unit) = block(this)

fun String.asUri(): Uri = Uri.parse(this)

@OptIn(ExperimentalSerializationApi::class)
private fun <T> genericSerializer(type: KType) = serializer(type)

val String.base64Bytes: ByteArray get() = Base64.decode(this, Base64.DEFAULT)

/**
 * Removes all elements from this MutableList that match the given predicate.
 * Returns true if any element was removed.
 *
 * @param predicate A function that takes an element of the list and returns true for the
 * elements to be removed.
 *
 * @return True if any elements were removed.
 */
inline fun <T> MutableList<T>.removeAllMatching(predicate: (T) -> Boolean): Boolean {
    // removeAll removes by equality, so any element equal to a matched one also goes, even if the
    // predicate rejects it.
    val elementsToRemove = filter { predicate(it) }
    return removeAll(elementsToRemove)
}

/**
 * DEFAULT breaks lines every 76 characters; base64Bytes decodes with DEFAULT, so the two
 * round-trip.
 */
fun ByteArray.toBase64String(): String = Base64.encodeToString(this, Base64.DEFAULT)
