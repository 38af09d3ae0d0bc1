/*
 * Retrofit description of the main backend: stream and download URL resolution, catalogue metadata
 * and filtered listings, favourites, radio and recommendations, login and user account calls,
 * remote config, subscription receipts, casting and the cloud queue. Most calls return RxJava
 * types, which Retrofit turns into requests through the RxJava2 adapter configured in
 * NetworkModule. Paginated listings take a limit and a nullable cursor; Retrofit leaves out a null
 * query parameter, so passing null sends no cursor at all. Endpoints marked with the
 * Requires-Authentication header carry that header on every request.
 */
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

import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.PATCH
import retrofit2.http.Url
import com.fenrenex.app.common.data.model.FenrenexUser
import com.fenrenex.app.common.data.model.SegmentAnonymousId
import com.fenrenex.app.common.data.model.UserPreferences
import com.fenrenex.app.common.data.model.collection.AlbumIds
import com.fenrenex.app.common.data.model.collection.PlaylistIds
import com.fenrenex.app.common.data.model.favorites.FavoritesResponse
import com.fenrenex.app.common.data.model.response.AuthenticationResponse
import com.fenrenex.app.core.player.cast.CastRequestBody
import com.fenrenex.app.core.player.crypto.UrlResponse
import com.fenrenex.app.core.player.iep.messages.UserRequestPlayV1
import com.fenrenex.app.core.player.syladex.CloudQueueBodyRequest
import com.fenrenex.app.core.player.syladex.CloudQueueBodyResponse
import com.fenrenex.app.common.data.remoteconfig.RemoteConfig
import com.fenrenex.app.features.account.forgotpassword.ResetPasswordResponse
import com.fenrenex.app.features.recording.Album
import com.fenrenex.app.features.recording.AlbumsPayload
import com.fenrenex.billing.domain.models.ReceiptBody
import io.reactivex.Completable
import io.reactivex.Maybe
import io.reactivex.Observable
import io.reactivex.Single
import com.fenrenex.app.common.data.model.ApiSingleResult
import com.fenrenex.app.features.moods.domain.data.model.MoodPlaylistRaw
import com.fenrenex.app.features.moods.domain.data.model.MoodRaw

import annotations.SerializerAnnotation

interface FenrenexAPIService {

    /**
     * The token travels in the URL path, and the reply body is mapped to an empty object.
     */
    @Headers("Requires-Authentication: true")
    @DELETE("v2.1/oauth/{token}")
    fun revokeToken(@Path("token") token: String): Observable<EmptyResult>

    /**
     * The absolute path resolves from the host root. The quality, client and device values go in
     * the query string, while the track ids form the JSON body.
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

    @GET("v2.0/annotations/image")
    fun getAnnotations(): Observable<ApiAnnotationsResult>

    @GET("v1.8/mood")
    fun getMoods(): Single<List<MoodRaw>>

    /**
     * Moods reuse the playlists endpoint, with the mood id in place of a playlist id.
     */
    @GET("v2.0/playlists/{moodId}")
    fun getMoodPlayList(@Path("moodId") moodId: Int): Observable<ApiSingleResult<MoodPlaylistRaw>>

    /**
     * The category type is inserted into the path as given; for example, a value of works requests
     * v2.0/metadata/works.
     */
    @GET("v2.0/metadata/{categoryType}")
    fun getAllItemsByCategoryType(
        @Path("categoryType") categoryType: String,
        @Query("cursor") cursor: String?
    ): Observable<ApiResult<BrowseCategoryItem>>

    /**
     * The composer id is sent under the composer key, and sort and cursor are left out when null.
     */
    @Headers("Requires-Authentication: true")
    @GET("v2.0/metadata/works/filter")
    fun getComposerWorks(
        @Query("composer") artistId: String,
        @Query("limit") limit: Int,
        @Query("sort") sort: String?,
        @Query("cursor") cursor: String?
    ): Observable<CompositionsResult>

    /**
     * Each kind of favourite has an add call that posts a JSON array of ids and a matching removal
     * call with the same path and body; replies are read as untyped values.
     */
    @Headers("Requires-Authentication: true")
    @POST("v2.0/me/favorites/recordings")
    fun addRecordingFavorites(@Body recordingIds: List<String>): Observable<Any>

    /**
     * Retrofit's DELETE annotation cannot carry a body, so the generic HTTP annotation with
     * hasBody is used to send the id list; the other favourite removals follow the same pattern.
     */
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

    /**
     * Mixes, albums and playlists all come back in the same PlaylistResponse shape.
     */
    @Headers("Requires-Authentication: true")
    @GET("v2.0/me/mix/{id}")
    fun getMix(@Path("id") mixId: String): Observable<PlaylistResponse>

    @Headers("Requires-Authentication: true")
    @GET("v2.0/albums/{id}")
    fun getAlbum(@Path("id") albumId: String): Observable<PlaylistResponse>

    @Headers("Requires-Authentication: true")
    @GET("v2.0/playlists/{id}")
    fun getPlaylist(@Path("id") playlistId: String): Observable<PlaylistResponse>

    /**
     * Radio and recommendation calls return pages of ApiTrack. The collection-based ones take no
     * argument and are authenticated, while the recording and album ones take a single id and are
     * not.
     */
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

    /**
     * This is the only radio call returning a Single, so it emits one page or an error rather than
     * a stream.
     */
    @GET("composer-radio/tracks.v1")
    @Headers("Requires-Authentication: true")
    fun getComposerRadioTrack(@Query("composer_id") composerId: String): Single<ApiResult<ApiTrack>>

    @Headers("Requires-Authentication: true")
    @GET("v2.0/metadata/albums/filter")
    fun getArtistAlbums(@Query("artist") artistId: String, @Query("sort") sort: String,
                        @Query("limit") limit: Int, @Query("cursor") cursor: String?): Observable<ApiResult<PlaylistRaw>>

    /**
     * The five recording filter calls share one path and differ only in the query key that carries
     * the id: work, instrument, genre, epoch or, for composers, artist.
     */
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

    /**
     * Form-encoded login in which every field, including the grant type, is supplied by the
     * caller.
     */
    @FormUrlEncoded
    @POST("v2.1/oauth")
    fun authenticate(
        @Field("client_id") clientId: String,
        @Field("client_secret") clientSecret: String,
        @Field("grant_type") grantType: String,
        @Field("password") password: String,
        @Field("username") username: String
    ): Observable<AuthenticationResponse>

    /**
     * Social logins post a user body and reply with the same AuthenticationResponse as the
     * password login.
     */
    @POST("v1.0/social-login/facebook")
    fun authenticateViaFacebook(@Body socialSignUpUser: SocialSignUpUser): Observable<AuthenticationResponse>

    @POST("v1.0/social-login/google")
    fun authenticateViaGoogle(@Body socialSignUpUser: SocialSignUpUser): Observable<AuthenticationResponse>

    /**
     * Declared as a property, so the annotations are placed on its getter; each read of user
     * builds a new request that has not yet been subscribed.
     */
    @get:GET("v2.1/user")
    @get:Headers("Requires-Authentication: true")
    val user: Observable<FenrenexUser>

    /**
     * Same path as the preference update in AccountApi, but sent with PATCH instead of PUT and
     * returning this package's user model.
     */
    @Headers("Content-Type: application/json", "Requires-Authentication: true")
    @PATCH("v2.1/user/preferences")
    fun updateUserPreferences(@Body userPreferences: UserPreferences): Observable<FenrenexUser>

    @FormUrlEncoded
    @POST("v2.1/user/resetPassword")
    fun resetPassword(@Field("email") email: String, @Field("username") username: String): Observable<ResetPasswordResponse>

    @POST("v2.1/user")
    fun register(@Body user: SignUpUser): Observable<FenrenexUser>

    /**
     * Completable reports only success or failure, so any response body is ignored.
     */
    @POST("v2.0/identify")
    fun sendSegmentAnonymousId(@Body segmentAnonymousId: SegmentAnonymousId): Completable

    /**
     * Posts the album payload to the bulk albums endpoint without the authentication header.
     */
    @HTTP(hasBody = true, method = "POST", path = "v2.0/metadata/albums/bulk")
    fun getAlbumsForRecordings(@Body albumsPayload: AlbumsPayload): Observable<ApiResult<Album>>

    /**
     * Favourite listings page through the user's saved items using limit and cursor.
     */
    @Headers("Requires-Authentication: true")
    @GET("v2.0/me/favorites/recordings")
    fun getRecordingFavorites(@Query("limit") limit: Int, @Query("cursor") cursor: String?): Observable<ApiResult<RecordingRaw>>

    @Headers("Requires-Authentication: true")
    @GET("v2.0/me/favorites/tracks")
    fun getTrackFavorites(@Query("limit") limit: Int, @Query("cursor") cursor: String?): Observable<ApiResult<ApiTrack>>

    @Headers("Requires-Authentication: true")
    @GET("v2.0/me/favorites/playlists")
    fun getPlaylistFavorites(@Query("limit") limit: Int, @Query("cursor") cursor: String?): Observable<ApiResult<PlaylistRaw>>

    @Headers("Requires-Authentication: true")
    @GET("v2.0/me/favorites/albums")
    fun getAlbumFavorites(@Query("limit") limit: Int, @Query("cursor") cursor: String?): Observable<ApiResult<PlaylistRaw>>

    @Headers("Requires-Authentication: true")
    @GET("v2.0/me/favorites/ids")
    fun getFavoritesIds(): Observable<FavoritesResponse>

    @GET("recommendations/tracks.v1")
    fun getRecommendedTracks(@Query("work_id") workId: String): Observable<ApiResult<ApiTrack>>

    /**
     * Three calls post to the same tracks bulk endpoint and differ only in the body type: track
     * ids, album ids or playlist ids.
     */
    @POST("v2.0/metadata/tracks/bulk")
    fun getTracksForTrackIds(@Body trackIdsPayload: TrackIds): Observable<ApiResult<ApiTrack>>

    @POST("v2.0/metadata/tracks/bulk")
    fun getTracksForAlbumIds(@Body albumIdsPayload: AlbumIds): Observable<ApiResult<ApiTrack>>

    @POST("v2.0/metadata/tracks/bulk")
    fun getTracksForPlaylistIds(@Body playlistIdsPayload: PlaylistIds): Observable<ApiResult<ApiTrack>>

    /**
     * The client type is fixed in the path's query string, and Retrofit appends any non-null user
     * id, signature and config id after it; with all defaults, only client_type is sent.
     */
    @GET("/v1.0/config?client_type=android")
    fun getConfig(
        @Query("user_id") userId: String? = null,
        @Query("user_id_signature") userIDSignature: String? = null,
        @Query("config_id") branch: String? = null
    ): Maybe<RemoteConfig>

    @Headers("Requires-Authentication: true")
    @POST("/v2.0/android-subscription/receipt")
    fun sendSubscriptionReceipt(@Body receipt: ReceiptBody): Observable<Any>

    /**
     * Resolves cast streams through the same bulk streams endpoint as requestDownloadUrl, but by a
     * relative path. It omits the client version and device id and uses a different body type.
     */
    @Headers("Requires-Authentication: true")
    @HTTP(hasBody = true, method = "POST", path = "v2.0/streams/bulk")
    fun getChromecastMediaSource(
        @Query("quality") quality: Int,
        @Query("client_type") clientType: String,
        @Body castRequestBody: CastRequestBody
    ): Observable<ResolvedDownloadsUrls>

    /**
     * The annotation has no path, so the full URL is supplied on each call through the Url
     * parameter.
     */
    @Headers("Requires-Authentication: true")
    @HTTP(method = "GET")
    fun resolveFlacSourceSynchronous(@Url trackUrl: String): Observable<UrlResponse>

    @Headers("Requires-Authentication: true")
    @HTTP(hasBody = true, method = "POST", path = "v2/syladex/cloud_queue")
    fun postCloudQueueContent(@Body cloudQueueBodyRequest: CloudQueueBodyRequest): Observable<CloudQueueBodyResponse>

    /**
     * The absolute path resolves from the host root, and the reply content is read as an untyped
     * value.
     */
    @Headers("Requires-Authentication: true")
    @HTTP(hasBody = true, method = "POST", path = "/v2.0/events")
    fun postIEPMessage(@Body userRequestPlayV1: UserRequestPlayV1): Observable<Any>

    /**
     * Disconnecting a social login is a bodiless DELETE on the same path used to log in with it.
     */
    @Headers("Requires-Authentication: true")
    @HTTP(hasBody = false, method = "DELETE", path = "v1.0/social-login/facebook")
    fun disconnectFacebook(): Observable<Any>

    @Headers("Requires-Authentication: true")
    @HTTP(hasBody = false, method = "DELETE", path = "v1.0/social-login/google")
    fun disconnectGoogle(): Observable<Any>
}
