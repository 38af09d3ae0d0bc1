package com.fenrenex.app.common.data.network

import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.HTTP
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

import com.fenrenex.models.api.ApiAnnotationsResult
import com.fenrenex.app.common.data.model.ApiResult
import com.fenrenex.app.common.data.model.ApiTrack
import com.fenrenex.app.common.data.model.discover.PlaylistResponse
import com.fenrenex.app.common.data.model.discover.PlaylistRaw
import com.fenrenex.app.common.data.model.recordings.RecordingRaw
import com.fenrenex.app.common.data.model.recordings.RecordingsRaw
import com.fenrenex.app.common.data.model.BrowseCategoryItem
import com.fenrenex.app.features.browse.category.presentation.page.works.CompositionsResult
import com.fenrenex.models.domain.downloads.ResolvedDownloadsUrls
import com.fenrenex.models.domain.downloads.TrackIds

import io.reactivex.Observable
import io.reactivex.Single
import com.fenrenex.app.common.data.model.ApiSingleResult
import com.fenrenex.app.features.moods.domain.data.model.MoodPlaylistRaw
import com.fenrenex.app.features.moods.domain.data.model.MoodRaw

import annotations.SerializerAnnotation

interface FenrenexAPIService {

    @Headers("Requires-Authentication: true")
    @DELETE("v2.1/oauth/{token}")
    fun revokeToken(@Path("token") token: String): Observable<EmptyResult>

    /**
     * The leading '/' makes this path resolve from the host root, unlike the other two paths in
     * this interface.
     */
    @HTTP(method = "POST", path = "/v2.0/streams/bulk", hasBody = true)
    @Headers("Requires-Authentication: true")
    @SerializerAnnotation
    fun requestDownloadUrl(
        @Query("quality") quality: Int,
        @Query("client_type") clientType: String,
        @Query("client_version") clientVersion: String,
        @Query("device_id") deviceId: String,
        @Body trackIds: TrackIds
    ): Observable<ResolvedDownloadsUrls>

    /**
     * This call has no Requires-Authentication header, unlike the other calls here.
     */
    @GET("v2.0/annotations/image")
    fun getAnnotations(): Observable<ApiAnnotationsResult>

    @GET("v1.8/mood")
    fun getMoods(): Single<List<MoodRaw>>

    @GET("v2.0/playlists/{moodId}")
    fun getMoodPlayList(@Path("moodId") moodId: Int): Observable<ApiSingleResult<MoodPlaylistRaw>>

    @GET("v2.0/metadata/{categoryType}")
    fun getAllItemsByCategoryType(
        @Path("categoryType") categoryType: String,
        @Query("cursor") cursor: String?
    ): Observable<ApiResult<BrowseCategoryItem>>

    @Headers("Requires-Authentication: true")
    @GET("v2.0/metadata/works/filter")
    fun getComposerWorks(
        @Query("composer") artistId: String,
        @Query("limit") limit: Int,
        @Query("sort") sort: String?,
        @Query("cursor") cursor: String?
    ): Observable<CompositionsResult>

    @Headers("Requires-Authentication: true")
    @POST("v2.0/me/favorites/recordings")
    fun addRecordingFavorites(@Body recordingIds: List<String>): Observable<Any>

    @Headers("Requires-Authentication: true")
    @HTTP(hasBody = true, method = "DELETE", path = "v2.0/me/favorites/recordings")
    fun removeRecordingFavorites(@Body recordingIds: List<String>): Observable<Any>

    @Headers("Requires-Authentication: true")
    @POST("v2.0/me/favorites/tracks")
    fun addTrackFavorites(@Body trackIds: List<String>): Observable<Any>

    @Headers("Requires-Authentication: true")
    @HTTP(hasBody = true, method = "DELETE", path = "v2.0/me/favorites/tracks")
    fun removeTrackFavorites(@Body trackIds: List<String>): Observable<Any>

    @Headers("Requires-Authentication: true")
    @POST("v2.0/me/favorites/playlists")
    fun addPlaylistFavorites(@Body playlistIds: List<String>): Observable<Any>

    @Headers("Requires-Authentication: true")
    @HTTP(hasBody = true, method = "DELETE", path = "v2.0/me/favorites/playlists")
    fun removePlaylistFavorites(@Body playlistIds: List<String>): Observable<Any>

    @Headers("Requires-Authentication: true")
    @POST("v2.0/me/favorites/albums")
    fun addAlbumFavorites(@Body albumIds: List<String>): Observable<Any>

    @Headers("Requires-Authentication: true")
    @HTTP(hasBody = true, method = "DELETE", path = "v2.0/me/favorites/albums")
    fun removeAlbumFavorites(@Body albumIds: List<String>): Observable<Any>

    @Headers("Requires-Authentication: true")
    @GET("v2.0/me/mix/{id}")
    fun getMix(@Path("id") mixId: String): Observable<PlaylistResponse>

    @Headers("Requires-Authentication: true")
    @GET("v2.0/albums/{id}")
    fun getAlbum(@Path("id") albumId: String): Observable<PlaylistResponse>

    @Headers("Requires-Authentication: true")
    @GET("v2.0/playlists/{id}")
    fun getPlaylist(@Path("id") playlistId: String): Observable<PlaylistResponse>

    @GET("recommendations/freemium/recording/tracks.v1")
    fun getRadioTracksForRecording(@Query("recording_id") recordingId: String): Observable<ApiResult<ApiTrack>>

    @GET("recommendations/freemium/album/tracks.v1")
    fun getRadioTracksForAlbum(@Query("album_id") albumId: String): Observable<ApiResult<ApiTrack>>

    @GET("recommendations/freemium/favorite-tracks/tracks.v1")
    @Headers("Requires-Authentication: true")
    fun getRadioForCollectionTracks(): Observable<ApiResult<ApiTrack>>

    @GET("recommendations/freemium/favorite-recordings/tracks.v1")
    @Headers("Requires-Authentication: true")
    fun getRadioForCollectionRecordings(): Observable<ApiResult<ApiTrack>>

    @GET("composer-radio/tracks.v1")
    @Headers("Requires-Authentication: true")
    fun getComposerRadioTrack(@Query("composer_id") composerId: String): Single<ApiResult<ApiTrack>>

    @Headers("Requires-Authentication: true")
    @GET("v2.0/metadata/albums/filter")
    fun getArtistAlbums(@Query("artist") artistId: String, @Query("sort") sort: String,
                        @Query("limit") limit: Int, @Query("cursor") cursor: String?): Observable<ApiResult<PlaylistRaw>>

    @Headers("Requires-Authentication: true")
    @GET("v2.0/metadata/recordings/filter")
    fun getWorkRecordings(@Query("work") work: String, @Query("sort") sort: String,
                          @Query("limit") limit: Int, @Query("cursor") cursor: String?): Observable<RecordingsRaw>

    @Headers("Requires-Authentication: true")
    @GET("v2.0/metadata/recordings/filter")
    fun getInstrumentRecordings(@Query("instrument") instrument: String, @Query("sort") sort: String,
                                @Query("limit") limit: Int, @Query("cursor") cursor: String?): Observable<RecordingsRaw>

    @Headers("Requires-Authentication: true")
    @GET("v2.0/metadata/recordings/filter")
    fun getGenreRecordings(@Query("genre") genre: String, @Query("sort") sort: String,
                           @Query("limit") limit: Int, @Query("cursor") cursor: String?): Observable<RecordingsRaw>

    @Headers("Requires-Authentication: true")
    @GET("v2.0/metadata/recordings/filter")
    fun getEpochRecordings(@Query("epoch") epochId: String, @Query("sort") sort: String,
                           @Query("limit") limit: Int, @Query("cursor") cursor: String?): Observable<RecordingsRaw>

    @Headers("Requires-Authentication: true")
    @GET("v2.0/metadata/recordings/filter")
    fun getComposerRecordings(@Query("artist") artistId: String, @Query("sort") sort: String,
                              @Query("limit") limit: Int, @Query("cursor") cursor: String?): Observable<RecordingsRaw>

    @Headers("Requires-Authentication: true")
    @GET("v2.0/metadata/recordings/{id}")
    fun getRecording(@Path("id") recordingId: String): Observable<ApiSingleResult<RecordingRaw>>
}
