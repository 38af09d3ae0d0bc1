package domain.search

data class SearchResultAlbum(
    val id: String,
    val title: String,
    val imageUrl: String
)
