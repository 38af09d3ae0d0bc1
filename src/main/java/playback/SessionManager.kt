package playback

import com.fenrenex.app.common.data.model.SegmentAnonymousId
import io.reactivex.Completable
import retrofit2.http.Body
import retrofit2.http.Headers
import retrofit2.http.POST

/** The tracking API: ties the user to their analytics anonymous id. */
interface SessionManager {

    @POST("v2.0/identify")
    @Headers("Requires-Authentication: true")
    fun sendSegmentAnonymousId(@Body segmentAnonymousId: SegmentAnonymousId): Completable
}
