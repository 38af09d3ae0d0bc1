/*
 * Converts recent-search models to Room rows and back. Saving serializes the whole model to JSON
 * and records a kind string chosen by its runtime type. Loading uses that kind to choose the class
 * Gson deserializes into, so both directions must list the same kinds.
 */
package com.fenrenex.app.features.search.data.source.local.model

import com.google.gson.Gson
import com.fenrenex.app.core.utils.Platform
import com.fenrenex.app.features.search.data.source.local.RecentSearchEntity

/**
 * These strings are stored in the kind column, and toRecentSearch throws on any value it does not
 * list, so renaming one leaves existing rows unreadable.
 */
const val ENTITY_KIND_ALBUM = "album"
const val ENTITY_KIND_RECORDING = "recording"
const val ENTITY_KIND_WORK = "work"
const val ENTITY_KIND_PIECE = "piece"
const val ENTITY_KIND_ENSEMBLE = "ensemble"
const val ENTITY_KIND_PLAYLIST = "playlist"
const val ENTITY_KIND_PERSON = "person"

internal fun RecentSearch.toRecentSearchEntity(gson: Gson, platform: Platform): RecentSearchEntity {
    val json = gson.toJson(this)
    // The save time orders rows in the DAO, so saving an existing id again replaces its row and
    // moves it to the top.
    val timestampCreated = platform.clock.millis()
    return RecentSearchEntity(
        id, kind = when(this) {
            is AlbumRecentSearch -> ENTITY_KIND_ALBUM
            is PersonRecentSearch -> ENTITY_KIND_PERSON
            is EnsembleRecentSearch -> ENTITY_KIND_ENSEMBLE
            is RecordingRecentSearch -> ENTITY_KIND_RECORDING
            is WorkRecentSearch -> ENTITY_KIND_WORK
            is PlaylistRecentSearch -> ENTITY_KIND_PLAYLIST
            is PieceRecentSearch -> ENTITY_KIND_PIECE
            else -> throw IllegalArgumentException("unknown RecentSearch type : ${this::class.java}")
        }, timestampCreated = timestampCreated,
        recentSearchJson = json
    )
}

internal fun RecentSearchEntity.toRecentSearch(gson: Gson): RecentSearch {
    return when(kind) {
        ENTITY_KIND_ALBUM -> gson.fromJson(recentSearchJson, AlbumRecentSearch::class.java)
        ENTITY_KIND_PERSON -> gson.fromJson(recentSearchJson, PersonRecentSearch::class.java)
        ENTITY_KIND_ENSEMBLE -> gson.fromJson(recentSearchJson, EnsembleRecentSearch::class.java)
        ENTITY_KIND_RECORDING -> gson.fromJson(recentSearchJson, RecordingRecentSearch::class.java)
        ENTITY_KIND_WORK -> gson.fromJson(recentSearchJson, WorkRecentSearch::class.java)
        ENTITY_KIND_PLAYLIST -> gson.fromJson(recentSearchJson, PlaylistRecentSearch::class.java)
        ENTITY_KIND_PIECE -> gson.fromJson(recentSearchJson, PieceRecentSearch::class.java)
        else -> throw IllegalArgumentException("unknown RecentSearch kind : $kind")
    }
}
