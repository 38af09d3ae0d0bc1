/*
 * Implements the data-layer search contract by calling SearchApi and mapping a 200 response
 * through SearchResultMapper. Every other outcome becomes a failed Result.
 */
package search.remote

import java.net.HttpURLConnection
import app.search.SearchResultMapper
import domain.search.SearchResult

class SearchRepository(
    private val api: SearchApi,
    private val mapper: SearchResultMapper
) : data.search.SearchRepository {

    override suspend fun search(query: String): Result<SearchResult> {
        val outcome: Result<SearchResult> = try {

            val response = api.search(query)

            // Any code other than 200, including other 2xx codes, becomes an exception that the
            // catch below wraps as a failure.
            if (response.code() == HttpURLConnection.HTTP_OK) {
                // A null body throws here and also ends up as a failure.
                val result = response.body()!!
                val searchResult = mapper.mapToSearchResults(result, query)
                Result.success(searchResult)
            } else {
                throw IllegalStateException("Api called returned ${response.code()}. Expected ${HttpURLConnection.HTTP_OK}.")
            }
        } catch (ex: Throwable) {
            Result.failure(ex)
        }
        return outcome
            .onSuccess { Result.success(it) }
            .onFailure { Result.failure<SearchResult>(it) }
    }
}
