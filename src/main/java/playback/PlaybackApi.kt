package playback

import com.fenrenex.models.domain.downloads.ResolvedDownloadsUrls
import com.fenrenex.models.domain.downloads.TrackIds
import retrofit2.http.Body
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.Query

/** Resolves the stream URLs of tracks to download. */
interface PlaybackApi {

    @POST("v2.0/streams/bulk")
    @Headers("Requires-Authentication: true")
    suspend fun getDownloadUrls(
        @Query("quality") quality: Int,
        @Query("client_type") clientType: String,
        @Query("client_version") clientVersion: String,
        @Query("device_id") deviceId: String,
        @Body trackIds: TrackIds
    ): ResolvedDownloadsUrls
}
