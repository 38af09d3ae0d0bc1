/*
 * Passes each account call straight to AccountApi and returns the raw Retrofit Response, so
 * callers read the status code and body themselves.
 */
package com.fenrenex.app.common.data.repository

import com.fenrenex.app.common.data.network.AccountApi
import com.fenrenex.app.features.account.createaccount.data.CreateAccountPayload
import com.fenrenex.app.features.account.createaccount.data.CreateAccountResult
import com.fenrenex.app.features.account.forgotpassword.data.ForgotPasswordPayload
import com.fenrenex.app.features.account.resetpassword.data.ResetPasswordPayload
import com.fenrenex.app.features.account.resetpassword.data.ResetPasswordResult

import retrofit2.Response

/**
 * Holds no state beyond the api and adds no mapping, retries or error handling, so a failed HTTP
 * call reaches the caller only through the Response it returns.
 */
class AccountRepository(private val api: AccountApi) {

    suspend fun create(payload: CreateAccountPayload): Response<CreateAccountResult> = api.create(payload)

    suspend fun delete(): Response<Unit> = api.delete()

    suspend fun requestPasswordReset(payload: ForgotPasswordPayload): Response<Unit> = api.requestPasswordReset(payload)

    suspend fun setPassword(payload: ResetPasswordPayload): Response<ResetPasswordResult> = api.setPassword(payload)
}
