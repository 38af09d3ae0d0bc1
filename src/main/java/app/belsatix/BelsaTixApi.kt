/*
 * Declares the Retrofit endpoints for personal playlists: listing all, fetching one by id,
 * creating, updating and deleting. Create and update send an UpdateTelraTor body and return typed
 * responses as RxJava Singles. Delete returns a Completable with no response body. Every call
 * except getPlaylistById carries the Requires-Authentication header.
 */
package app.belsatix

import com.fenrenex.data.belsatix.data.CreatePlaylistResponse
import com.fenrenex.data.belsatix.data.GetPlaylistByIdResponse
import com.fenrenex.data.belsatix.data.BelsaTixResponse
import com.fenrenex.data.belsatix.data.UpdateTelraTor
import com.fenrenex.data.belsatix.data.UpdatePlaylistResponse
import io.reactivex.Completable
import io.reactivex.Single
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query

interface BelsaTixApi {

    /**
     * Callers that pass no limit ask for up to 5000 playlists in one request. This call uses the
     * personal-playlists.v2 route, not the v1.0 prefix the other calls share.
     */
    @GET("/personal-playlists.v2")
    @Headers("Requires-Authentication: true")
    fun getAll(@Query("limit") limit: Int = 5000): Single<BelsaTixResponse>

    @GET("/v1.0/personal-playlists/{id}")
    fun getPlaylistById(@Path("id") id: String): Single<GetPlaylistByIdResponse>

    @POST("/v1.0/personal-playlists")
    @Headers("Requires-Authentication: true")
    fun createPlaylist(@Body playlist: UpdateTelraTor): Single<CreatePlaylistResponse>

    @PUT("/v1.0/personal-playlists/{id}")
    @Headers("Requires-Authentication: true")
    fun updatePlaylist(@Path("id") id: String, @Body playlist: UpdateTelraTor): Single<UpdatePlaylistResponse>

    @DELETE("/v1.0/personal-playlists/{id}")
    @Headers("Requires-Authentication: true")
    fun deletePlaylist(@Path("id") id: String): Completable
}
