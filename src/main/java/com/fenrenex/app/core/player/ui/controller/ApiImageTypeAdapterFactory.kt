/*
 * Lets Gson write and read ApiImage values as their concrete subclass by tagging each JSON object
 * with a "type" member that holds the subclass's simple name. The factory answers only for the
 * ApiImage type itself. On write it serializes through Gson's adapter for the runtime class and
 * then adds the tag. On read it parses the whole tree, looks at the tag and hands the same tree to
 * Gson for the matching subclass. The tags come from simpleName, so renaming a subclass changes
 * the JSON it writes and which stored JSON it can read.
 */
package com.fenrenex.app.core.player.ui.controller

import com.google.gson.Gson
import com.google.gson.JsonParseException
import com.google.gson.TypeAdapter
import com.google.gson.TypeAdapterFactory
import com.google.gson.internal.Streams
import com.google.gson.reflect.TypeToken
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonWriter
import com.fenrenex.models.api.ApiImage

class ApiImageTypeAdapterFactory : TypeAdapterFactory {

    companion object {
        private const val KEY_TYPE = "type"
    }

    private val baseClassName = ApiImage::class.java.simpleName
    private val playlistType = ApiImage.Playlist::class.java
    private val profileType = ApiImage.Profile::class.java
    private val recordingType = ApiImage.Recording::class.java
    private val moodType = ApiImage.Mood::class.java

    /**
     * Returning null for every other type lets Gson fall through to its other factories. The
     * nullSafe wrapper writes a null value as JSON null and reads JSON null back as null without
     * calling read.
     */
    override fun <T : Any?> create(gson: Gson, type: TypeToken<T>): TypeAdapter<T>? =
        if (type.rawType != ApiImage::class.java) null
        else object : TypeAdapter<T>() {

            override fun write(out: JsonWriter, value: T) {
                // The delegate is Gson's adapter for the concrete subclass, which this factory skips,
                // so serializing through it does not recurse back into this adapter.
                val delegateAdapter = gson.getAdapter(value!!.javaClass)
                // The subclass must serialize to a JSON object, because the tag is added as a
                // property; asJsonObject throws for any other JSON shape.
                val jsonObject = delegateAdapter.toJsonTree(value).asJsonObject

                when (value) {
                    is ApiImage.Playlist -> {
                        jsonObject.addProperty(KEY_TYPE, playlistType.simpleName)
                    }
                    is ApiImage.Profile -> {
                        jsonObject.addProperty(KEY_TYPE, profileType.simpleName)
                    }
                    is ApiImage.Recording -> {
                        jsonObject.addProperty(KEY_TYPE, recordingType.simpleName)
                    }
                    is ApiImage.Mood -> {
                        jsonObject.addProperty(KEY_TYPE, moodType.simpleName)
                    }
                    else -> {
                        // Any ApiImage subclass not listed above fails here, so a new subclass
                        // must get its own branch both here and in read.
                        throw JsonParseException("cannot serialize $baseClassName subtype named ${value?.javaClass}; did you forget to add it in the TypeAdapterFactory?")
                    }
                }

                Streams.write(jsonObject, out)
            }

            override fun read(reader: JsonReader): T {
                val jsonElement = Streams.parse(reader)
                // The input must be a JSON object with a string "type" member, and a record
                // without one fails at this line before any subclass is chosen.
                val typeName = jsonElement.asJsonObject[KEY_TYPE].asString

                // Each tag matches what write stored, so an ApiImage.Mood is written with "Mood"
                // and a "Mood" tag is read back through moodType.
                return when (typeName) {
                    playlistType.simpleName -> {
                        gson.fromJson(jsonElement, playlistType)
                    }
                    profileType.simpleName -> {
                        gson.fromJson(jsonElement, profileType)
                    }
                    recordingType.simpleName -> {
                        gson.fromJson(jsonElement, recordingType)
                    }
                    moodType.simpleName -> {
                        gson.fromJson(jsonElement, moodType)
                    }
                    else -> {
                        throw JsonParseException("cannot deserialize $baseClassName subtype named $typeName; did you forget to add it in the TypeAdapterFactory?")
                    }
                } as T
            }
        }.nullSafe()
}
