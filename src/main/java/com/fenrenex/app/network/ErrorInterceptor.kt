/*
 * Inspects every response whose code is not 200, parses its body as ApiError and reacts across the
 * app. Geoblocking opens GeoblockedActivity, a required upgrade opens ForceUpgradeActivity, and an
 * invalid token deletes the account and restarts the intro. Because the body stream can be read
 * only once, the interceptor rebuilds the response from the buffered bytes before returning it.
 */
package com.fenrenex.app.network

import android.content.Context

import com.google.gson.Gson
import com.google.gson.JsonParseException
import com.fenrenex.app.account.auth.AccountHandler
import com.fenrenex.app.di.view.AppContext
import com.fenrenex.app.forceupgrade.ForceUpgradeActivity
import com.fenrenex.app.geoblocked.GeoblockedActivity
import com.fenrenex.app.onboarding.IntroActivityBase

import java.io.IOException

import javax.inject.Inject
import javax.inject.Singleton

import okhttp3.Interceptor
import okhttp3.Response
import okhttp3.ResponseBody

@Singleton
class ErrorInterceptor @Inject constructor(
    @AppContext private val appContext: Context,
    private val gson: Gson,
    private val accountHandler: AccountHandler
) : Interceptor {
    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        var response = chain.proceed(request)
        if (response.code() != 200) {
            val responseBody = response.body()
            val bodyString = responseBody?.string()
            // Empty or missing bodies parse to null
            val apiError: ApiError? = try {
                // Malformed JSON also yields null, so none of the screens below is launched.
                gson.fromJson(bodyString, ApiError::class.java)
            } catch (e: JsonParseException) {
                null
            }
            if (apiError?.isGeoblockedError() == true) {
                GeoblockedActivity.start(appContext)
            }
            if (apiError?.isUpgradeRequiredError() == true) {
                ForceUpgradeActivity.start(appContext)
            }
            // The checks are independent, so one error could trigger more than one reaction; a 401
            // carrying the invalid-credentials message is excluded here.
            if (apiError?.isInvalidTokenError() == true) {
                accountHandler.deleteAccount()
                IntroActivityBase.startInNewTask(appContext)
            }
            // reconstruct response because we already read it
            response = response.newBuilder()
                .body(ResponseBody.create(responseBody?.contentType(), bodyString?.toByteArray()))
                .build()
        }
        return response
    }
}
