/*
 * Retrofit description of the account endpoints: creation, password reset requests, setting a
 * password, deletion and preference updates. The suspend methods return a Response, so HTTP error
 * codes arrive as values to inspect rather than as exceptions.
 */
package com.fenrenex.app.common.data.network

import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.Headers
import retrofit2.http.PUT
import retrofit2.http.POST

import com.fenrenex.app.features.account.createaccount.data.CreateAccountPayload
import com.fenrenex.app.features.account.createaccount.data.CreateAccountResult
import com.fenrenex.app.features.account.forgotpassword.data.ForgotPasswordPayload
import com.fenrenex.app.features.account.resetpassword.data.ResetPasswordPayload
import com.fenrenex.app.features.account.resetpassword.data.ResetPasswordResult
import com.fenrenex.models.domain.FenrenexUser
import com.fenrenex.models.domain.UserPreferences

import io.reactivex.Observable

import retrofit2.Response

interface AccountApi {

    @POST("user/create.v5")
    suspend fun create(@Body payload: CreateAccountPayload): Response<CreateAccountResult>

    @POST("user/request-password-reset.v1")
    suspend fun requestPasswordReset(@Body payload: ForgotPasswordPayload): Response<Unit>

    @Headers("Requires-Authentication: true")
    @DELETE("v2.1/user")
    suspend fun delete(): Response<Unit>

    /**
     * The leading slash makes this path resolve from the host root, ignoring any path part of the
     * base URL, unlike the relative create and reset paths.
     */
    @POST("/user/set-password.v1")
    suspend fun setPassword(@Body resetPasswordPayload: ResetPasswordPayload): Response<ResetPasswordResult>

    /**
     * Unlike the suspend calls, this one is an RxJava stream that emits the updated user.
     */
    @Headers("Content-Type: application/json", "Requires-Authentication: true")
    @PUT("v2.1/user/preferences")
    fun updateUserPreferences(@Body preferences: UserPreferences): Observable<FenrenexUser>

}
