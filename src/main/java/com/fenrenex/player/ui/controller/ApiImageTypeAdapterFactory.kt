/*
 * Serializes and deserializes the ApiImage hierarchy with Gson by tagging each JSON object with a
 * "type" property. The factory handles only the declared type ApiImage. On write, it has Gson's
 * next adapter for the runtime subtype build a JSON tree, then adds the tag. On read, it parses a
 * tree, reads the tag and gives the tree back to Gson as the matching subtype class. A new subtype
 * needs a branch in both the write and the read `when`.
 */
package com.fenrenex.player.ui.controller

import com.google.gson.Gson
import com.google.gson.TypeAdapter
import com.google.gson.TypeAdapterFactory
import com.google.gson.internal.Streams
import com.google.gson.JsonParseException
import com.google.gson.reflect.TypeToken
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonWriter
import com.fenrenex.models.api.ApiImage

/**
 * Gson factory for the [ApiImage] subtypes: each subtype is written with a "type" property holding
 * its simple class name, which is read back to pick the subtype to deserialize.
 */
class ApiImageTypeAdapterFactory : TypeAdapterFactory {

    /**
     * Used only to name the base type in exception messages.
     */
    private val apiImageName: String = ApiImage::class.java.simpleName

    /**
     * The simple names of these classes are the tag values, so renaming a subtype changes the JSON
     * it writes and stops data tagged with the old name from being read.
     */
    private val playlistClass = ApiImage.Playlist::class.java
    private val profileClass = ApiImage.Profile::class.java
    private val epochClass = ApiImage.Epoch::class.java
    private val genreClass = ApiImage.Genre::class.java
    private val instrumentClass = ApiImage.Instrument::class.java
    private val recordingClass = ApiImage.Recording::class.java
    private val moodClass = ApiImage.Mood::class.java

    override fun <T : Any> create(gson: Gson, type: TypeToken<T>): TypeAdapter<T>? {

        // Returning null makes Gson try other factories. A request for a subtype such as
        // ApiImage.Playlist also returns here, which is why read can call gson.fromJson with a
        // subtype class without coming back into this adapter.
        if (type.rawType != ApiImage::class.java) {
            return null
        }
        // Wrapped in nullSafe, so a null value is written as JSON null, and JSON null reads back
        // as null without reaching write or read.
        return object : TypeAdapter<T>() {
            override fun write(out: JsonWriter, value: T) {

                // getDelegateAdapter skips this factory and returns the adapter that the remaining
                // factories give for the runtime class, so the subtype's own fields are written
                // without recursing into this tagging logic.
                @Suppress("UNCHECKED_CAST")
                val adapter = gson.getDelegateAdapter(this@ApiImageTypeAdapterFactory, TypeToken.get(value.javaClass)) as TypeAdapter<T>

                // asJsonObject throws if the delegate produced anything other than a JSON object.
                val jsonObject = adapter.toJsonTree(value).asJsonObject

                // The tag is added after the fields, so a Mood value becomes its fields plus
                // "type": "Mood", and a subtype field that is itself named type is replaced by the
                // class name.
                when (value) {
                    is ApiImage.Playlist -> jsonObject.addProperty("type", playlistClass.simpleName)
                    is ApiImage.Profile -> jsonObject.addProperty("type", profileClass.simpleName)
                    is ApiImage.Epoch -> jsonObject.addProperty("type", epochClass.simpleName)
                    is ApiImage.Genre -> jsonObject.addProperty("type", genreClass.simpleName)
                    is ApiImage.Instrument -> jsonObject.addProperty("type", instrumentClass.simpleName)
                    is ApiImage.Recording -> jsonObject.addProperty("type", recordingClass.simpleName)
                    is ApiImage.Mood -> jsonObject.addProperty("type", moodClass.simpleName)
                    else -> throw JsonParseException("cannot serialize $apiImageName subtype named ${value::class.java}; did you forget to add it in the TypeAdapterFactory?")
                }
                Streams.write(jsonObject, out)
            }

            @Suppress("UNCHECKED_CAST")
            override fun read(`in`: JsonReader): T {
                // The whole value is parsed into a tree first because the tag can sit anywhere in
                // the object and must be known before the subtype can be chosen.
                val elem = Streams.parse(`in`)

                val subtypeMirror = elem.asJsonObject
                val subtypeName = subtypeMirror.get("type").asString

                // Matching is exact and case-sensitive: "type": "Genre" is read as ApiImage.Genre,
                // while "genre" falls to the else branch and throws.
                return when {
                    subtypeName == playlistClass.simpleName -> gson.fromJson(elem, playlistClass) as T
                    subtypeName == profileClass.simpleName -> gson.fromJson(elem, profileClass) as T
                    subtypeName == epochClass.simpleName -> gson.fromJson(elem, epochClass) as T
                    subtypeName == genreClass.simpleName -> gson.fromJson(elem, genreClass) as T
                    subtypeName == instrumentClass.simpleName -> gson.fromJson(elem, instrumentClass) as T
                    subtypeName == recordingClass.simpleName -> gson.fromJson(elem, recordingClass) as T
                    subtypeName == moodClass.simpleName -> gson.fromJson(elem, moodClass) as T
                    else -> throw JsonParseException("cannot deserialize $apiImageName subtype named $subtypeName; did you forget to add it in the TypeAdapterFactory?")
                }
            }
        }.nullSafe()
    }
}
