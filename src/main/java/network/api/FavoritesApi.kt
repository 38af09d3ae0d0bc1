/*
 * Declares the Retrofit endpoints for the signed-in user's favorites. They cover paged reads for
 * each kind of item, one call that returns all favorite ids, and bulk add and delete for tracks,
 * playlists, recordings and albums. Every endpoint sends the Requires-Authentication header. The
 * add and delete methods take a list of ids in the request body, and addFavorite and
 * removeFavorite call them with single-id lists.
 */
package network.api

import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.Query
import retrofit2.http.HTTP

import com.fenrenex.models.api.ApiResult
import com.fenrenex.models.api.ApiTrack
import com.fenrenex.models.api.playlist.ApiPlaylist
import com.fenrenex.models.api.recording.ApiRecording
import com.fenrenex.network.response.ApiFavoritesResponse

import io.reactivex.Observable

interface FavoritesApi {

    /**
     * Pages are requested with limit and cursor, and Retrofit leaves a null cursor out of the URL.
     * Artist results are typed as ApiResult<Any>, so their items reach callers untyped.
     */
    @GET("v2.0/me/favorites/artists")
    @Headers("Requires-Authentication: true")
    fun getFavoriteArtists(@Query("limit") limit: Int,
                           @Query("cursor") cursor: String?): Observable<ApiResult<Any>>


    /**
     * Uses the same limit and cursor paging as the other favorite lists, and its items are also
     * untyped.
     */
    @GET("v2.0/me/favorites/livestream-events")
    @Headers("Requires-Authentication: true")
    fun getFavoriteLivestreamEvents(@Query("limit") limit: Int,
                                    @Query("cursor") cursor: String?): Observable<ApiResult<Any>>

    @GET("v2.0/me/favorites/albums")
    @Headers("Requires-Authentication: true")
    fun getFavoriteAlbums(@Query("limit") limit: Int,
                          @Query("cursor") cursor: String?): Observable<ApiResult<ApiPlaylist>>


    @GET("v2.0/me/favorites/recordings")
    @Headers("Requires-Authentication: true")
    fun getFavoriteRecordings(@Query("limit") limit: Int,
                              @Query("cursor") cursor: String?): Observable<ApiResult<ApiRecording>>


    @GET("v2.0/me/favorites/tracks")
    @Headers("Requires-Authentication: true")
    fun getFavoriteTracks(@Query("limit") limit: Int,
                          @Query("cursor") cursor: String?): Observable<ApiResult<ApiTrack>>


    @GET("v2.0/me/favorites/playlists")
    @Headers("Requires-Authentication: true")
    fun getFavoritePlaylists(@Query("limit") limit: Int,
                             @Query("cursor") cursor: String?): Observable<ApiResult<ApiPlaylist>>


    /**
     * Returns all favorite ids in one ApiFavoritesResponse and takes no paging parameters.
     */
    @GET("v2.0/me/favorites/ids")
    @Headers("Requires-Authentication: true")
    fun getFavoriteIds(): Observable<ApiFavoritesResponse>


    /**
     * Bulk add: the whole id list goes in one POST body, and the response body is left untyped as
     * Any.
     */
    @POST("v2.0/me/favorites/tracks")
    @Headers("Requires-Authentication: true")
    fun addFavoriteTracks(@Body favorites: List<String>): Observable<Any>

    @POST("v2.0/me/favorites/playlists")
    @Headers("Requires-Authentication: true")
    fun addFavoritePlaylists(@Body favorites: List<String>): Observable<Any>

    @POST("v2.0/me/favorites/recordings")
    @Headers("Requires-Authentication: true")
    fun addFavoriteRecordings(@Body favorites: List<String>): Observable<Any>

    @POST("v2.0/me/favorites/albums")
    @Headers("Requires-Authentication: true")
    fun addFavoriteAlbums(@Body favorites: List<String>): Observable<Any>


    @HTTP(path = "v2.0/me/favorites/tracks", method = "DELETE", hasBody = true)
    @Headers("Requires-Authentication: true")
    fun deleteFavoriteTracks(@Body ids: List<String>): Observable<Any>

    @HTTP(path = "v2.0/me/favorites/playlists", method = "DELETE", hasBody = true)
    @Headers("Requires-Authentication: true")
    fun deleteFavoritePlaylists(@Body ids: List<String>): Observable<Any>

    @HTTP(path = "v2.0/me/favorites/recordings", method = "DELETE", hasBody = true)
    @Headers("Requires-Authentication: true")
    fun deleteFavoriteRecordings(@Body ids: List<String>): Observable<Any>

    @HTTP(path = "v2.0/me/favorites/albums", method = "DELETE", hasBody = true)
    @Headers("Requires-Authentication: true")
    fun deleteFavoriteAlbums(@Body ids: List<String>): Observable<Any>
}
