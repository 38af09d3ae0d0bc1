/*
 * Lets Gson handle ApiImage polymorphically through a "type" discriminator. On write, the concrete
 * subtype is serialized by Gson's next adapter and its simple class name is added under "type". On
 * read, that label selects the subtype class to deserialize. Only requests for exactly ApiImage
 * are intercepted.
 */
package com.fenrenex.app.common

import com.google.gson.Gson
import com.google.gson.JsonParseException
import com.google.gson.TypeAdapter
import com.google.gson.TypeAdapterFactory
import com.google.gson.internal.Streams
import com.google.gson.reflect.TypeToken
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonWriter
import com.fenrenex.models.api.ApiImage

internal class ApiImageTypeAdapterFactory: TypeAdapterFactory {

    private val baseClassName = ApiImage::class.java.simpleName
    /**
     * Labels are these classes' simple names, so renaming a subtype changes the label, and JSON
     * written earlier stops matching.
     */
    private val playlistType = ApiImage.Playlist::class.java
    private val profileType = ApiImage.Profile::class.java
    private val recordingType = ApiImage.Recording::class.java
    private val moodType = ApiImage.Mood::class.java

    override fun <T : Any> create(gson: Gson, type: TypeToken<T>): TypeAdapter<T>? {
        val rawType = type.rawType
        // Returning null passes other types, including the concrete subtypes, to other factories.
        // That is why read can call gson.fromJson with a subtype without looping back here.
        if (rawType != ApiImage::class.java) return null

        val delegate = object : TypeAdapter<T>() {
            override fun write(out: JsonWriter, value: T) {
                // getDelegateAdapter skips this factory, which avoids recursion, and resolves by
                // the runtime class of value.
                val delegateAdapter = gson.getDelegateAdapter(this@ApiImageTypeAdapterFactory, TypeToken.get(value.javaClass))
                val element = delegateAdapter.toJsonTree(value)
                // This throws if the subtype does not serialize to a JSON object.
                val asJsonObject = element.asJsonObject
                when (value) {
                    is ApiImage.Playlist -> asJsonObject.addProperty(KEY_TYPE, playlistType.simpleName)
                    is ApiImage.Profile -> asJsonObject.addProperty(KEY_TYPE, profileType.simpleName)
                    is ApiImage.Recording -> asJsonObject.addProperty(KEY_TYPE, recordingType.simpleName)
                    is ApiImage.Mood -> asJsonObject.addProperty(KEY_TYPE, moodType.simpleName)
                    else -> throw JsonParseException("cannot serialize $baseClassName subtype named ${value.javaClass}; did you forget to add it in the TypeAdapterFactory?")
                }
                Streams.write(asJsonObject, out)
            }

            override fun read(`in`: JsonReader): T {
                val element = Streams.parse(`in`)
                // A missing "type" field or a non-object element throws here.
                val label = element.asJsonObject[KEY_TYPE].asString
                return when {
                    label == playlistType.simpleName -> gson.fromJson(element, playlistType)
                    label == profileType.simpleName -> gson.fromJson(element, profileType)
                    label == recordingType.simpleName -> gson.fromJson(element, recordingType)
                    label == moodType.simpleName -> gson.fromJson(element, moodType)
                    else -> throw JsonParseException("cannot deserialize $baseClassName subtype named $label; did you forget to add it in the TypeAdapterFactory?")
                } as T
            }
        }

        // nullSafe handles null values and JSON nulls itself, so write and read never receive
        // null.
        return delegate.nullSafe()
    }

    companion object {
        private const val KEY_TYPE = "type"
    }
}
