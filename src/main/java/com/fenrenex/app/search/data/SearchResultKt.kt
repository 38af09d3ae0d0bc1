/*
 * Sets up a GsonBuilder so that search replies decode into concrete SearchResultEntity types. One
 * adapter handles single entities through a key-to-class table. Two more handle lists and
 * string-keyed maps of entities. The builder itself is returned for chaining, so this must run
 * before create().
 */
@file:JvmName("SearchResultKt")

package com.fenrenex.app.search.data

import com.google.gson.GsonBuilder
import com.google.gson.reflect.TypeToken
import com.fenrenex.app.data.model.PolymorphicJsonDeserializer
import com.fenrenex.app.data.model.PolymorphicListDeserializer
import com.fenrenex.app.data.model.PolymorphicMapDeserializer
import com.fenrenex.app.model.Person

/**
 * Register [PolymorphicJsonDeserializer] for [SearchResultEntity] and map all keys present in the server reply to a [SearchResultEntity]
 */
fun GsonBuilder.registerSearchResultDeserializer(): GsonBuilder {
    // Each reply key selects the class an entity is decoded into.
    val objectMapping = mapOf(
        "person" to Person::class.java,
        "work" to WorkSearchResult::class.java,
        "ensemble" to EnsembleSearchResult::class.java,
        "recording" to RecordingSearchResult::class.java,
        "piece" to PieceSearchResult::class.java,
        "album" to AlbumSearchResult::class.java
    )
    registerTypeAdapter(
        SearchResultEntity::class.java,
        PolymorphicJsonDeserializer(objectMapping)
    )
    // Gson matches adapters by the exact parameterized type, so fields such as topHits need their
    // own registration.
    registerTypeAdapter(
        TypeToken.getParameterized(List::class.java, SearchResultEntity::class.java).type,
        PolymorphicListDeserializer<SearchResultEntity>()
    )
    registerTypeAdapter(
        TypeToken.getParameterized(
            Map::class.java,
            String::class.java,
            SearchResultEntity::class.java
        ).type,
        PolymorphicMapDeserializer<SearchResultEntity>()
    )
    return this
}
