package app.player2

import com.fenrenex.models.api.ApiMoodPlaylist
import com.fenrenex.models.api.ApiResult
import com.fenrenex.models.api.ApiSingleResult
import com.fenrenex.models.api.ApiTrack
import com.fenrenex.models.domain.collection.TrackIdsPayload
import com.fenrenex.player.data.model.ApiUserRequestPlayV1
import io.reactivex.Completable
import io.reactivex.Observable
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * What the player fetches to fill its queue: a mood's playlist, tracks by id, and the tracks
 * recommended after a work.
 */
interface PlayerApi {

    @GET("v2.0/playlists/{moodId}")
    fun getMoodPlaylist(@Path("moodId") moodId: Int): Observable<ApiSingleResult<ApiMoodPlaylist>>

    @POST("v2.0/metadata/tracks/bulk")
    fun getTracks(@Body trackIds: TrackIdsPayload): Observable<ApiResult<ApiTrack>>

    @GET("recommendations/tracks.v1")
    fun getRecommendedTracks(@Query("work_id") workId: String): Observable<ApiResult<ApiTrack>>

    @Headers("Requires-Authentication: true")
    @POST("v2.0/events")
    fun postUserRequestPlay(@Body event: ApiUserRequestPlayV1): Completable
}
