package domain.search

data class SearchResultPlaylist(
    val id: String,
    val title: String,
    val imageUrl: String
)
