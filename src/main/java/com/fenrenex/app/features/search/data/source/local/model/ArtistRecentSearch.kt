/*
 * Shared shape for person and ensemble recent searches, identified by name.
 */
package com.fenrenex.app.features.search.data.source.local.model

interface ArtistRecentSearch : RecentSearch {
    override val id: String
    val name: String
    val functions: List<String>?
}
