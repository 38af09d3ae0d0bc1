/*
 * Person recent search with empty defaults for name and functions.
 */
package com.fenrenex.app.features.search.data.source.local.model

data class PersonRecentSearch(
    override val id: String,
    override val name: String = "",
    override val functions: List<String>? = emptyList()
) : ArtistRecentSearch
