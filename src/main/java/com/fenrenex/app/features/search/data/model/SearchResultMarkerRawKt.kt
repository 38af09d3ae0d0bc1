/*
 * Sets up Gson to read search results whose concrete class is chosen by a kind string. The seven
 * kind constants are paired with their result classes and handed to a polymorphic deserializer for
 * the marker type. List and string-keyed map deserializers are then registered for the matching
 * parameterized types. Call this on the GsonBuilder before create(), since the built Gson keeps
 * only the adapters registered by then.
 */
@file:JvmName("SearchResultMarkerRawKt")

package com.fenrenex.app.features.search.data.model

import com.google.gson.GsonBuilder
import com.google.gson.reflect.TypeToken
import com.fenrenex.app.features.search.data.PolymorphicJsonDeserializer
import com.fenrenex.app.features.search.data.PolymorphicListDeserializer
import com.fenrenex.app.features.search.data.PolymorphicMapDeserializer
import java.lang.reflect.Type

const val RAW_KIND_PERSON = "person"
const val RAW_KIND_WORK = "work"
const val RAW_KIND_ENSEMBLE = "ensemble"
const val RAW_KIND_RECORDING = "recording"
const val RAW_KIND_PIECE = "piece"
const val RAW_KIND_ALBUM = "album"
const val RAW_KIND_PLAYLIST = "playlist"

// Registers deserializers for single search results as well as lists and string-keyed maps of them
fun GsonBuilder.registerSearchResultDeserializer(): GsonBuilder {
    // Adding a result type needs both a new constant above and an entry in this table.
    val kindToClass: Map<String, Class<out SearchResultMarkerRaw>> = mapOf(
            RAW_KIND_PERSON to PersonSearchResultRaw::class.java,
            RAW_KIND_WORK to WorkSearchResultRaw::class.java,
            RAW_KIND_ENSEMBLE to EnsembleSearchResultRaw::class.java,
            RAW_KIND_RECORDING to RecordingSearchResultRaw::class.java,
            RAW_KIND_PIECE to PieceSearchResultRaw::class.java,
            RAW_KIND_ALBUM to AlbumSearchResultRaw::class.java,
            RAW_KIND_PLAYLIST to PlaylistSearchResultRaw::class.java
            )

    val abstractEntityClass = SearchResultMarkerRaw::class.java
    registerTypeAdapter(abstractEntityClass, PolymorphicJsonDeserializer(kindToClass))
    // Gson matches registered adapters by exact type, so List<SearchResultMarkerRaw> needs its own
    // registration built with getParameterized.
    val abstractEntityListClass = TypeToken.getParameterized(List::class.java, abstractEntityClass).type
    registerTypeAdapter(abstractEntityListClass, PolymorphicListDeserializer<SearchResultMarkerRaw>())

    // Covers only Map<String, SearchResultMarkerRaw>; maps with other key types are not matched
    // here.
    val abstractEntityMapWithStringKeyClass = TypeToken.getParameterized(Map::class.java, String::class.java, abstractEntityClass).type
    registerTypeAdapter(abstractEntityMapWithStringKeyClass, PolymorphicMapDeserializer<SearchResultMarkerRaw>())

    // Returns the same builder so the call can be chained.
    return this
}
