package com.fenrenex.app.features.search.data.source.local.model

/**
 * Ensemble recent search whose functions list defaults to empty but may be null.
 */
data class EnsembleRecentSearch(
    override val id: String,
    override val name: String,
    override val functions: List<String>? = emptyList()
) : ArtistRecentSearch
