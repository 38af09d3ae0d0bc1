/*
 * Declares the backend's HTTP endpoints as a Retrofit interface. Retrofit reads each method's
 * annotations and builds the request, so callers only call a method and subscribe to the RxJava
 * type it returns. Paths without a leading slash are resolved under the base URL of the Retrofit
 * instance. Paths that start with a slash replace that base URL's path. Paged endpoints take a
 * limit and a cursor, so a caller passes the cursor from one page to fetch the next; methods
 * marked with the Requires-Authentication header send it, and the rest do not.
 */
package com.fenrenex.app.network

import com.fenrenex.app.account.changepassword.ChangePasswordResponse
import com.fenrenex.app.account.forgotpassword.ResetPasswordResponse
import com.fenrenex.app.downloads.DownloadIds
import com.fenrenex.app.downloads.ResolvedDownloadsUrls
import com.fenrenex.app.iep.messages.UserRequestPlayV1
import com.fenrenex.app.model.AnnotationsResult
import com.fenrenex.app.model.ApiResult
import com.fenrenex.app.model.ApiSingleResult
import com.fenrenex.app.model.ApiTrack
import com.fenrenex.app.model.BrowseCategoryItem
import com.fenrenex.app.model.FenrenexUser
import com.fenrenex.app.model.Profile
import com.fenrenex.app.model.SegmentAnonymousId
import com.fenrenex.app.model.UserPlan
import com.fenrenex.app.model.UserPreferences
import com.fenrenex.app.model.collection.AlbumIds
import com.fenrenex.app.model.collection.PlaylistIds
import com.fenrenex.app.model.collection.TrackIds
import com.fenrenex.app.model.discover.DiscoverContentByTimeResponse
import com.fenrenex.app.model.discover.DiscoverHomeResult
import com.fenrenex.app.model.discover.Playlist
import com.fenrenex.app.model.discover.PlaylistResponse
import com.fenrenex.app.model.favorites.FavoritesResponse
import com.fenrenex.app.model.recordings.ApiRecording
import com.fenrenex.app.model.recordings.Recordings
import com.fenrenex.app.model.response.ApiMood
import com.fenrenex.app.model.response.AuthenticationResponse
import com.fenrenex.app.page.composer.compositions.CompositionsResult
import com.fenrenex.app.page.recording.Album
import com.fenrenex.app.page.recording.AlbumsPayload
import com.fenrenex.app.page.recording.RecordingPageResult
import com.fenrenex.app.player.cast.CastRequestBody
import com.fenrenex.app.player.crypto.UrlResponse
import com.fenrenex.app.player.syladex.CloudQueueBodyRequest
import com.fenrenex.app.player.syladex.CloudQueueBodyResponse
import com.fenrenex.app.remoteconfig.RemoteConfig
import com.fenrenex.app.search.data.SearchResult
import com.fenrenex.app.subscriptions.ReceiptBody

import io.reactivex.Completable
import io.reactivex.Maybe
import io.reactivex.Observable

import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.HTTP
import retrofit2.http.Headers
import retrofit2.http.PATCH
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query
import retrofit2.http.Url

/**
 * The extension functions in FenrenexAPIServiceKt call the favorites, album, playlist and mix
 * methods, so renaming or retyping those methods breaks them too.
 */
interface FenrenexAPIService {

    @FormUrlEncoded
    @POST("v2.1/oauth")
    fun authenticate(
            @Field("client_id") client_id: String,
            @Field("client_secret") client_secret: String,
            @Field("grant_type") grant_type: String,
            @Field("password") password: String,
            @Field("username") username: String): Observable<AuthenticationResponse>

    /**
     * The Facebook and Google logins send the same SocialSignUpUser body and differ only in path.
     * disconnectFacebook and disconnectGoogle below send DELETE to these same paths.
     */
    @POST("v1.0/social-login/facebook")
    fun authenticateViaFacebook(@Body socialSignUpUser: SocialSignUpUser): Observable<AuthenticationResponse>

    @POST("v1.0/social-login/google")
    fun authenticateViaGoogle(@Body socialSignUpUser: SocialSignUpUser): Observable<AuthenticationResponse>

    @GET("v2.1/user")
    @Headers("Requires-Authentication: true")
    fun getUser(): Observable<FenrenexUser>

    @Headers("Content-Type: application/json", "Requires-Authentication: true")
    @PUT("v2.1/user/plan")
    fun changeUserPlan(@Body plan: UserPlan): Observable<FenrenexUser>

    @Headers("Content-Type: application/json", "Requires-Authentication: true")
    @PATCH("v2.1/user/preferences")
    fun updateUserPreferences(@Body userPreferences: UserPreferences): Observable<FenrenexUser>

    /**
     * The token goes into the URL path, where Retrofit percent-encodes it by default. The reply is
     * parsed as EmptyResult.
     */
    @DELETE("v2.1/oauth/{token}")
    @Headers("Requires-Authentication: true")
    fun revokeToken(@Path("token") accessToken: String): Observable<EmptyResult>

    @FormUrlEncoded
    @Headers("Requires-Authentication: true")
    @PATCH("v2.1/user")
    fun changePassword(@Field("email") email: String,
                       @Field("username") currentPassword: String,
                       @Field("password") newPassword: String): Observable<ChangePasswordResponse>

    /**
     * Carries no Requires-Authentication header, so only the email and username fields go with the
     * request.
     */
    @FormUrlEncoded
    @POST("v2.1/user/resetPassword")
    fun resetPassword(@Field("email") email: String,
                      @Field("username") username: String): Observable<ResetPasswordResponse>

    @GET("v1.8/mood")
    fun getMoods(): Observable<List<ApiMood>>

    /**
     * The Int moodId fills the same v2.0/playlists/{...} route that getPlaylist fills with a
     * string id, but the reply is read as RecordingPageResult here.
     */
    @GET("v2.0/playlists/{moodId}")
    fun getMoodPlayList(@Path("moodId") moodId: Int): Observable<RecordingPageResult>

    /**
     * categoryType becomes one path segment, so this one method serves each category name the
     * caller passes.
     */
    @GET("v2.0/metadata/{categoryType}")
    fun getAllItemsByCategoryType(
            @Path("categoryType") categoryType: String): Observable<ApiResult<BrowseCategoryItem>>

    /**
     * One POST whose AlbumsPayload body names the albums; the matches come back together in one
     * ApiResult.
     */
    @HTTP(hasBody = true, method = "POST", path = "v2.0/metadata/albums/bulk")
    fun getAlbumsForRecordings(@Body albumsPayload: AlbumsPayload): Observable<ApiResult<Album>>

    @Headers("Requires-Authentication: true")
    @HTTP(hasBody = true, method = "POST", path = "v2/syladex/cloud_queue")
    fun postCloudQueueContent(@Body cloudQueueBodyRequest: CloudQueueBodyRequest): Observable<CloudQueueBodyResponse>

    @GET("v2.1/discover/home")
    @Headers("Requires-Authentication: true")
    fun getDiscoverPage(): Observable<DiscoverHomeResult>

    /**
     * The leading slash makes this path resolve from the host root rather than under the base
     * URL's path. isoTime is sent as the now query value.
     */
    @GET("/v2.1/discover/playlists-by-time")
    @Headers("Requires-Authentication: true")
    fun getDiscoverContentByTime(@Query("now") isoTime: String): Observable<DiscoverContentByTimeResponse>

    /**
     * Every filter argument is non-null, so sort, limit and cursor are always sent as query
     * parameters.
     */
    @Headers("Requires-Authentication: true")
    @GET("v2.0/metadata/albums/filter")
    fun getArtistAlbums(
            @Query("artist") artistId: String,
            @Query("sort") sort: String,
            @Query("limit") limit: Int,
            @Query("cursor") cursor: String): Observable<ApiResult<Playlist>>

    /**
     * The work, instrument, genre, epoch and composer recording lookups all use recordings/filter
     * and differ only in the key that carries the id: work, instrument, genre, epoch or artist.
     */
    @Headers("Requires-Authentication: true")
    @GET("v2.0/metadata/recordings/filter")
    fun getWorkRecordings(@Query("work") work: String,
                          @Query("sort") sort: String,
                          @Query("limit") limit: Int,
                          @Query("cursor") cursor: String): Observable<Recordings>

    @Headers("Requires-Authentication: true")
    @GET("v2.0/metadata/recordings/filter")
    fun getInstrumentRecordings(@Query("instrument") instrument: String,
                                @Query("sort") sort: String,
                                @Query("limit") limit: Int,
                                @Query("cursor") cursor: String): Observable<Recordings>

    @Headers("Requires-Authentication: true")
    @GET("v2.0/metadata/recordings/filter")
    fun getGenreRecordings(@Query("genre") genre: String,
                           @Query("sort") sort: String,
                           @Query("limit") limit: Int,
                           @Query("cursor") cursor: String): Observable<Recordings>

    /**
     * The add and remove favorites calls take a list of ids, so one request can change several at
     * once. The reply is typed Any, so callers get no parsed model from it.
     */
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
    @GET("v2.0/metadata/recordings/filter")
    fun getEpochRecordings(@Query("epoch") epochId: String,
                           @Query("sort") sort: String,
                           @Query("limit") limit: Int,
                           @Query("cursor") cursor: String): Observable<Recordings>

    /**
     * Kotlin fills in the default before the Retrofit proxy sees the call. So search("bach")
     * requests v1.8/lucene/search?term=bach&full=true.
     */
    @GET("v1.8/lucene/search")
    fun search(@Query("term") query: String, @Query("full") full: Boolean = true): Observable<SearchResult>

    @Headers("Requires-Authentication: true")
    @GET("v2.0/me/favorites/recordings")
    fun getRecordingFavorites(@Query("limit") limit: Int,
                              @Query("cursor") cursor: String?): Observable<ApiResult<ApiRecording>>

    @Headers("Requires-Authentication: true")
    @GET("v2.0/me/favorites/tracks")
    fun getTrackFavorites(@Query("limit") limit: Int,
                          @Query("cursor") cursor: String?): Observable<ApiResult<ApiTrack>>

    @Headers("Requires-Authentication: true")
    @GET("v2.0/me/favorites/playlists")
    fun getPlaylistFavorites(@Query("limit") limit: Int,
                             @Query("cursor") cursor: String?): Observable<ApiResult<Playlist>>

    @Headers("Requires-Authentication: true")
    @GET("v2.0/me/favorites/albums")
    fun getAlbumFavorites(@Query("limit") limit: Int,
                          @Query("cursor") cursor: String?): Observable<ApiResult<Playlist>>

    /**
     * getMix, getAlbum and getPlaylist all return PlaylistResponse. getDiscoverItemPlaylist picks
     * among them by DiscoverItemType.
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

    @Headers("Requires-Authentication: true")
    @GET("v2.0/me/favorites/ids")
    fun getFavoritesIds(): Observable<FavoritesResponse>

    @POST("v2.1/user")
    fun register(@Body user: SignUpUser): Observable<FenrenexUser>

    /**
     * Completable reports only success or failure, so any response body is discarded.
     */
    @POST("v2.0/identify")
    fun sendSegmentAnonymousId(@Body segmentAnonymousId: SegmentAnonymousId): Completable

    @Headers("Requires-Authentication: true")
    @GET("v2.2/metadata/artists/{id}")
    fun getArtistInformation(@Path("id") artistId: String): Observable<ApiSingleResult<Profile>>

    @GET("v2.0/annotations/image")
    fun getAnnotations(): Observable<AnnotationsResult>

    @Headers("Requires-Authentication: true")
    @GET("v2.0/metadata/recordings/filter")
    fun getComposerRecordings(@Query("artist") artistId: String,
                              @Query("sort") sort: String,
                              @Query("limit") limit: Int,
                              @Query("cursor") cursor: String): Observable<Recordings>

    /**
     * The composer id goes under the composer key. Here limit comes before sort, and Retrofit
     * appends query parameters in parameter order.
     */
    @Headers("Requires-Authentication: true")
    @GET("v2.0/metadata/works/filter")
    fun getComposerWorks(@Query("composer") artistId: String,
                         @Query("limit") limit: Int,
                         @Query("sort") sort: String,
                         @Query("cursor") cursor: String): Observable<CompositionsResult>

    @Headers("Requires-Authentication: true")
    @GET("v2.0/metadata/recordings/{id}")
    fun getRecording(@Path("id") recordingId: String): Observable<ApiSingleResult<ApiRecording>>

    /**
     * These recommendation paths have no version prefix and no leading slash, so they resolve
     * under the base URL like the versioned ones.
     */
    @GET("recommendations/freemium/recording/tracks.v1")
    fun getRadioTracksForRecording(@Query("recording_id") recordingId: String): Observable<ApiResult<ApiTrack>>

    @GET("recommendations/freemium/album/tracks.v1")
    fun getRadioTracksForAlbum(@Query("album_id") albumId: String): Observable<ApiResult<ApiTrack>>

    @GET("recommendations/tracks.v1")
    fun getRecommendedTracks(@Query("work_id") workId: String): Observable<ApiResult<ApiTrack>>

    /**
     * The leading slash resolves this path from the host root, not under the base URL's path.
     */
    @POST("/tracks/pick.v1")
    fun getWorkPicks(@Body payload: PicksWorkIdsPayload): Observable<ApiResult<ApiTrack>>

    /**
     * The three bulk track lookups post to one path. Only the body type (TrackIds, AlbumIds or
     * PlaylistIds) tells the server which kind of id it holds, so each has its own method name.
     */
    @POST("v2.0/metadata/tracks/bulk")
    fun getTracksForTrackIds(@Body trackIdsPayload: TrackIds): Observable<ApiResult<ApiTrack>>

    @POST("v2.0/metadata/tracks/bulk")
    fun getTracksForAlbumIds(@Body albumIdsPayload: AlbumIds): Observable<ApiResult<ApiTrack>>

    @POST("v2.0/metadata/tracks/bulk")
    fun getTracksForPlaylistIds(@Body playlistIdsPayload: PlaylistIds): Observable<ApiResult<ApiTrack>>

    /**
     * The path starts with a slash, while getChromecastMediaSource posts to the relative
     * v2.0/streams/bulk. The two reach the same URL only when the base URL has no path of its own.
     * quality and the client details travel as query parameters, and the ids travel in the body.
     */
    @HTTP(hasBody = true, method = "POST", path = "/v2.0/streams/bulk")
    @Headers("Requires-Authentication: true")
    fun requestDownloadUrl(@Query("quality") quality: Int,
                           @Query("client_type") clientType: String,
                           @Query("client_version") clientVersion: String,
                           @Query("device_id") deviceId: String,
                           @Body downloadIds: DownloadIds
    ): Observable<ResolvedDownloadsUrls>

    /**
     * The fixed client_type=android stays in the URL, and the optional values are appended after
     * it. Null ones are left out, so getConfig() with no arguments requests
     * /v1.0/config?client_type=android. Maybe emits at most one RemoteConfig.
     */
    @GET("/v1.0/config?client_type=android")
    fun getConfig(@Query("user_id") id: String? = null,
                  @Query("user_id_signature") signature: String? = null,
                  @Query("config_id") configId: String? = null): Maybe<RemoteConfig>

    @Headers("Requires-Authentication: true")
    @POST("/v2.0/android-subscription/receipt")
    fun sendSubscriptionReceipt(@Body receipt: ReceiptBody): Observable<Any>

    @Headers("Requires-Authentication: true")
    @HTTP(hasBody = true, method = "POST", path = "v2.0/streams/bulk")
    fun getChromecastMediaSource(
            @Query("quality") quality: Int,
            @Query("client_type") clientType: String,
            @Body castRequestBody: CastRequestBody): Observable<ResolvedDownloadsUrls>

    @Headers("Requires-Authentication: true")
    @HTTP(method = "GET")
    fun resolveFlacSourceSynchronous(@Url trackUrl: String): Observable<UrlResponse>

    /**
     * The UserRequestPlayV1 message is posted as the body to the root-relative events path.
     */
    @Headers("Requires-Authentication: true")
    @HTTP(hasBody = true, method = "POST", path = "/v2.0/events")
    fun postIEPMessage(@Body userRequestPlayV1: UserRequestPlayV1): Observable<Any>

    /**
     * hasBody = false, so this DELETE sends no body, only the headers.
     */
    @Headers("Requires-Authentication: true")
    @HTTP(hasBody = false, method = "DELETE", path = "v1.0/social-login/facebook")
    fun disconnectFacebook(): Observable<Any>

    @Headers("Requires-Authentication: true")
    @HTTP(hasBody = false, method = "DELETE", path = "v1.0/social-login/google")
    fun disconnectGoogle(): Observable<Any>

}
