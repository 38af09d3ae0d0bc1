/*
 * Declares mood endpoints. The mood list is available both as an RxJava Single and as a suspend
 * call that returns the raw Retrofit Response with its HTTP status.
 */
package network.api

import retrofit2.http.GET
import retrofit2.http.Path

import com.fenrenex.models.api.ApiMood
import com.fenrenex.models.api.ApiMoodPlaylist
import com.fenrenex.models.api.ApiSingleResult

import io.reactivex.Single

import retrofit2.Response

interface MoodApi {
    @GET("v1.8/mood")
    fun getMoods(): Single<List<ApiMood>>

    @GET("v2.0/playlists/{moodId}")
    suspend fun getMoodPlaylist(@Path("moodId") moodId: Int): Response<ApiSingleResult<ApiMoodPlaylist>>

    @GET("v1.8/mood")
    suspend fun fetchMoods(): Response<List<ApiMood>>
}
