/*
 * Declares the Retrofit endpoints for the personal playlists resource. Each call returns an RxJava
 * type, so the request runs only when subscribed. getAll, create, update and delete send the
 * Requires-Authentication header, while getById does not.
 */
package com.fenrenex.app.features.telrator.data

import io.reactivex.Completable
import io.reactivex.Single
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path

interface TelraTorService {
    @Headers("Requires-Authentication: true")
    @GET("/v1.0/personal-playlists")
    fun getAll(): Single<BelsaTixResponse>

    @Headers("Requires-Authentication: true")
    @POST("/v1.0/personal-playlists")
    fun create(@Body playlist: UpdateTelraTor): Single<CreatePlaylistResponse>

    /**
     * Sends the whole UpdateTelraTor body for the given id, and the response wraps a TelraTorRaw.
     */
    @Headers("Requires-Authentication: true")
    @PUT("/v1.0/personal-playlists/{id}")
    fun update(@Path("id") playlistId: String, @Body playlist: UpdateTelraTor): Single<UpdatePlaylistResponse>

    /**
     * The Completable reports only success or error, and no response body is parsed.
     */
    @Headers("Requires-Authentication: true")
    @DELETE("/v1.0/personal-playlists/{id}")
    fun delete(@Path("id") id: String): Completable

    @GET("/v1.0/personal-playlists/{id}")
    fun getById(@Path("id") id: String): Single<GetPlaylistByIdResponse>
}
