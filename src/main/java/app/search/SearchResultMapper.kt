/*
 * Converts one API search response and the query that produced it into the domain SearchResult,
 * mapping each section (artist ensembles, albums, playlists, works, top hits) element by element.
 * Work and top-hit titles arrive as Gson elements that may be a plain string or an object holding
 * a "title" member, so both shapes are unwrapped to a string before they reach the domain types.
 */
package app.search

import com.fenrenex.feature.search.data.model.ApiSearchResult
import domain.search.AlbumResult
import domain.search.SearchResultAlbum as Album2
import domain.search.SearchResultPlaylist as Playlist2
import domain.search.SearchArtists
import domain.search.SearchResult
import domain.search.SearchResultKind
import domain.search.SearchResultTopHit
import domain.search.SearchResultWork

class SearchResultMapper {

    fun mapToSearchResults(
        apiSearchResult: ApiSearchResult,
        query: String
    ): SearchResult {

        // Only the ensembles list of the artists section is read, and each ensemble keeps just its
        // id and name, wrapped as AlbumResult entries inside SearchArtists.
        val searchArtists = SearchArtists(
            apiSearchResult.artists.ensembles.map { apiEnsemble ->
                AlbumResult(
                    id = apiEnsemble.id,
                    name = apiEnsemble.name
                )
            }
        )

        val albums: List<Album2> = apiSearchResult.albums.map { apiAlbum ->
            Album2(
                id = apiAlbum.id,
                title = apiAlbum.title,
                imageUrl = apiAlbum.imageUrl
            )
        }

        val playlists: List<Playlist2> = apiSearchResult.playlists.map { apiPlaylist ->
            Playlist2(
                id = apiPlaylist.id,
                title = apiPlaylist.title,
                imageUrl = apiPlaylist.imageUrl
            )
        }

        val works = apiSearchResult.music.works.map { apiWork ->
            SearchResultWork(
                id = apiWork.id,
                title = run {
                    // A title object such as {"title": "Requiem"} yields "Requiem", and a
                    // primitive string is taken as it is; orEmpty then turns a null result into an
                    // empty string.
                    val title = apiWork.title
                    if (title.isJsonObject) title.asJsonObject.get("title").asString
                    else title.asString
                }.orEmpty(),
                defaultRecordingId = apiWork.defaultRecordingId
            )
        }

        val topHits = apiSearchResult.topHits.map { apiTopHit ->
            SearchResultTopHit(
                id = apiTopHit.id,
                title = run {
                    val title = apiTopHit.title
                    // Unlike a work's title, a top hit's title may be null, so the safe call
                    // yields null and orEmpty gives "", and the domain title is never null.
                    if (title != null && title.isJsonObject) title.asJsonObject.get("title").asString
                    else title?.asString
                }.orEmpty(),
                name = apiTopHit.name.toString(),
                kind = SearchResultKind.parseKind(value = apiTopHit.kind),
                imageUrl = apiTopHit.imageUrl,
                defaultRecordingId = apiTopHit.defaultRecordingId,
                functions = apiTopHit.functions
            )
        }

        return SearchResult(
            query = query,
            artists = searchArtists,
            albums = albums,
            playlists = playlists,
            works = works,
            topHits = topHits
        )
    }
}
