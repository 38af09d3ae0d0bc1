package domain.search

data class SearchArtists(
    val items: List<AlbumResult>
)
