/*
 * Declares one authenticated coroutine call for recently played items, which passes limit as a
 * query parameter and returns the raw Response so callers check the status.
 */
package network.api

import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.Query

import com.fenrenex.models.api.ApiRecentlyPlayedItem
import com.fenrenex.models.api.ApiResult

import retrofit2.Response

interface RecentlyPlayedApi {

    @GET("recently-played/items.v1")
    @Headers("Requires-Authentication: true")
    suspend fun fetchRecentlyPlayed(@Query("limit") limit: Int): Response<ApiResult<ApiRecentlyPlayedItem>>
}
