package data.search

import domain.search.SearchResult

/**
 * Runs a catalogue search; a failed call comes back as a failed Result.
 */
interface SearchRepository {
    suspend fun search(query: String): Result<SearchResult>
}
