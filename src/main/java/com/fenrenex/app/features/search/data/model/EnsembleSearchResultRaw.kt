/*
 * One ensemble hit; functions default to an empty list when the constructor omits them.
 */
package com.fenrenex.app.features.search.data.model

data class EnsembleSearchResultRaw(
    override val id: String,
    override val name: String,
    override val functions: List<String>? = emptyList()
) : ArtistSearchResultRaw
