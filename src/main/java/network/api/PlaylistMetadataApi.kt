/*
 * Declares playlist metadata endpoints: bulk track lookups by album or playlist ids, and single
 * fetches of a playlist, mix or album. The single fetches return ApiPlaylistResponse, which
 * getDiscoverPlaylist unwraps to its result.
 */
package network.api

import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.Body
import retrofit2.http.POST
import retrofit2.http.Path

import com.fenrenex.models.api.ApiResult
import com.fenrenex.models.api.ApiTrack
import com.fenrenex.models.domain.collection.AlbumIds
import com.fenrenex.models.domain.collection.PlaylistIds
import com.fenrenex.network.response.ApiPlaylistResponse

import io.reactivex.Observable

interface PlaylistMetadataApi {

    /**
     * Both bulk lookups POST to the same path and differ only in the body type, AlbumIds or
     * PlaylistIds.
     */
    @POST("v2.0/metadata/tracks/bulk")
    fun getAlbumTracksBulk(@Body albums: AlbumIds): Observable<ApiResult<ApiTrack>>

    @POST("v2.0/metadata/tracks/bulk")
    fun getPlaylistTracksBulk(@Body playlists: PlaylistIds): Observable<ApiResult<ApiTrack>>

    @GET("v2.0/playlists/{id}")
    @Headers("Requires-Authentication: true")
    fun getPlaylist(@Path("id") id: String): Observable<ApiPlaylistResponse>

    /**
     * Mixes are read from under the user's own v2.0/me path, unlike playlists and albums.
     */
    @GET("v2.0/me/mix/{id}")
    @Headers("Requires-Authentication: true")
    fun getMix(@Path("id") id: String): Observable<ApiPlaylistResponse>

    @GET("v2.0/albums/{id}")
    @Headers("Requires-Authentication: true")
    fun getAlbum(@Path("id") id: String): Observable<ApiPlaylistResponse>
}
