package domain.search

/**
 * An artist found by a search (the mapper fills it from ensembles).
 */
data class AlbumResult(
    val id: String,
    val name: String
)
