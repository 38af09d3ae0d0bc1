/*
 * Declares radio and recommendation endpoints, and each returns tracks as ApiResult<ApiTrack>.
 * Radio calls put the seed id in the path, album, recording and composer calls pass it as a query
 * parameter, and the favorite-based recommendations take no id. Some calls are exposed as RxJava
 * Single or Observable and others as suspend functions returning a Retrofit Response.
 */
package network.api

import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.Path
import retrofit2.http.Query

import com.fenrenex.models.api.ApiResult
import com.fenrenex.models.api.ApiTrack

import io.reactivex.Observable
import io.reactivex.Single

import retrofit2.Response

interface RadioApi {

    /**
     * The .v2 suffix is part of the literal path and the id is substituted just before it, so id
     * 12 gives radio/instrument/12.v2.
     */
    @GET("radio/instrument/{instrumentId}.v2")
    fun getInstrumentRadio(@Path("instrumentId") instrumentId: String): Single<ApiResult<ApiTrack>>

    @GET("radio/artist/{artistId}.v2")
    fun getArtistRadio(@Path("artistId") artistId: String): Single<ApiResult<ApiTrack>>


    /**
     * Takes no seed id; the request relies only on the authenticated user.
     */
    @GET("recommendations/freemium/favorite-recordings/tracks.v1")
    @Headers("Requires-Authentication: true")
    fun getFavoriteRecordingRecommendations(): Observable<ApiResult<ApiTrack>>

    @GET("radio/epoch/{epochId}.v2")
    fun getEpochRadio(@Path("epochId") epochId: String): Single<ApiResult<ApiTrack>>

    @GET("radio/genre/{genreId}.v2")
    fun getGenreRadio(@Path("genreId") genreId: String): Single<ApiResult<ApiTrack>>

    /**
     * The album id travels as the album_id query parameter, so id 7 gives
     * recommendations/freemium/album/tracks.v1?album_id=7.
     */
    @GET("recommendations/freemium/album/tracks.v1")
    fun getAlbumRecommendations(@Query("album_id") albumId: String): Observable<ApiResult<ApiTrack>>

    @GET("recommendations/freemium/favorite-tracks/tracks.v1")
    @Headers("Requires-Authentication: true")
    fun getFavoriteTrackRecommendations(): Observable<ApiResult<ApiTrack>>

    @GET("recommendations/freemium/recording/tracks.v1")
    fun getRecordingRecommendations(@Query("recording_id") recordingId: String): Observable<ApiResult<ApiTrack>>

    /**
     * Sends the same request as fetchComposerRadio below; this one returns an Rx Single for
     * stream-based callers.
     */
    @GET("composer-radio/tracks.v1")
    @Headers("Requires-Authentication: true")
    fun getComposerRadio(@Query("composer_id") composerId: String): Single<ApiResult<ApiTrack>>

    /**
     * Coroutine form of getComposerRadio: a non-2xx status comes back inside the Response and is
     * not thrown as an exception.
     */
    @GET("composer-radio/tracks.v1")
    @Headers("Requires-Authentication: true")
    suspend fun fetchComposerRadio(@Query("composer_id") composerId: String): Response<ApiResult<ApiTrack>>

    /**
     * Same URL as getArtistRadio, returned as a Response for coroutine callers.
     */
    @GET("radio/artist/{artistId}.v2")
    suspend fun fetchArtistRadio(@Path("artistId") artistId: String): Response<ApiResult<ApiTrack>>
}
