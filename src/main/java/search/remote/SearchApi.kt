/*
 * Retrofit declaration of the search endpoint, with the query sent as parameter q.
 */
package search.remote

import com.fenrenex.feature.search.data.model.ApiSearchResult
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.Query

interface SearchApi {

    /**
     * The header marks this request as needing authentication.
     */
    @Headers("Requires-Authentication: true")
    @GET("search.v1")
    suspend fun search(@Query("q") query: String): Response<ApiSearchResult>
}
