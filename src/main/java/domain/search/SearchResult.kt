/*
 * Bundles one search query with its results grouped by kind, plus the top hits.
 */
package domain.search

data class SearchResult(
    val query: String,
    val artists: SearchArtists,
    val albums: List<SearchResultAlbum>,
    val playlists: List<SearchResultPlaylist>,
    val works: List<SearchResultWork>,
    val topHits: List<SearchResultTopHit>
)
