package com.fenrenex.account.user.data.api

import com.fenrenex.models.domain.FenrenexUser
import io.reactivex.Observable
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.PATCH
import retrofit2.http.POST
import retrofit2.Response

/** The backend's log-in and current-user calls. */
interface UserApi {

    @FormUrlEncoded
    @POST("v2.1/oauth")
    fun login(
        @Field("client_id") clientCredentialsId: String,
        @Field("client_secret") clientCredentialsSecret: String,
        @Field("grant_type") grantType: String,
        @Field("password") userPass: String,
        @Field("username") userName: String
    ): Observable<ApiAuthenticationResponse>

    @FormUrlEncoded
    @POST("v2.1/oauth")
    suspend fun refreshToken(
        @Field("refresh_token") refreshToken: String,
        @Field("grant_type") grantType: String = "refresh_token"
    ): ApiAuthenticationResponse

    @GET("v2.1/user")
    @Headers("Requires-Authentication: true")
    fun fetchUser(): Observable<FenrenexUser>

    @FormUrlEncoded
    @Headers("Requires-Authentication: true")
    @POST("v2.1/user/password")
    fun changePassword(
        @Field("email") email: String,
        @Field("username") username: String,
        @Field("new_password") newPassword: String
    ): Observable<ChangePasswordResponse>

    @FormUrlEncoded
    @Headers("Requires-Authentication: true")
    @PATCH("v2.1/user")
    suspend fun rename(@Field("firstname") nickname: String): Response<FenrenexUser>
}
