package api

import com.fenrenex.player.ads.data.AdsResponse
import io.reactivex.Single
import retrofit2.http.GET
import retrofit2.http.Headers

/** The audio ads due to the signed-in user. */
interface AdsApi {

    @GET("interruptions.v1")
    @Headers("Requires-Authentication: true")
    fun getAds(): Single<AdsResponse>
}
