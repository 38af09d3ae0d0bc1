/*
 * Holds one decoded search reply, grouped by category, and flattens chosen categories into a
 * single list that follows the reply's own order. sortedArtists and sortedCompositions each pass a
 * fixed group of category names to sortSearchCategories, which walks the order list and pulls each
 * matching category's list through map. isEmpty sums the sizes of the top-level groups only.
 */
package com.fenrenex.app.search.data

import com.google.gson.annotations.SerializedName
import timber.log.Timber

data class SearchResult(
    val artists: Artists? = null,
    val music: Music? = null,
    @SerializedName("top_hits")
    val topHits: List<SearchResultEntity>? = null,
    val albums: List<AlbumSearchResult>? = null,
    val playlists: List<PlaylistSearchResult>? = null,
    val order: List<String>? = null
) {

    /**
     * Category names are compared against entries of order, so they must match the reply's
     * spelling exactly.
     */
    private val ARTISTS_CATEGORIES: List<String> = listOf("persons", "ensembles")
    private val COMPOSITIONS_CATEGORIES: List<String> = listOf("pieces", "works")
    /**
     * Used when the reply carries no order list.
     */
    private val DEFAULT_ORDER: List<String> = listOf("persons", "ensembles", "works", "pieces", "albums", "playlists", "recordings")

    val sortedArtists: List<SearchResultEntity>?
    get() = sortSearchCategories(ARTISTS_CATEGORIES)

    val sortedCompositions: List<SearchResultEntity>?
        get() = sortSearchCategories(COMPOSITIONS_CATEGORIES)

    /**
     * Output follows order, not searchCategories: with order ["ensembles", "persons"], ensemble
     * results come before person results. When nothing matches, the result is an empty list, never
     * null.
     */
    private fun sortSearchCategories(searchCategories: List<String>): List<SearchResultEntity>? {
        val order: List<String> = order ?: DEFAULT_ORDER

        val results = ArrayList<SearchResultEntity>()

        for (orderEntry in order) {
            if (searchCategories.contains(orderEntry)) {
                val mapped = map(orderEntry)
                Timber.i("sorting search:, orderEntry:$orderEntry, listSize:${results.size}")
                // Categories that are missing from the reply map to null and add nothing.
                mapped?.run { results.addAll(mapped) }
            }
        }

        return results
    }

    private fun map(orderValue: String): List<SearchResultEntity>? {
        var results: List<SearchResultEntity>? = null

        // A name with no branch here leaves results null, so an unknown order entry is skipped.
        when (orderValue) {
            "persons" -> results = artists?.persons
            "ensembles" -> results = artists?.ensembles
            "albums" -> results = albums
            "works" -> results = music?.works
            "pieces" -> results = music?.pieces
            "playlists" -> results = playlists
            "recordings" -> results = music?.recordings
        }

        return results
    }

    val isEmpty: Boolean
        get() = (artists?.size ?: 0) + (music?.size ?: 0) + (topHits?.size ?: 0) + (albums?.size
            ?: 0) + (playlists?.size
            ?: 0) == 0
}
