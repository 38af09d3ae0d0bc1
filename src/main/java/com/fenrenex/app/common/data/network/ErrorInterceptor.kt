/*
 * Inspects each response after the rest of the chain returns it. Any non-200 body is parsed as
 * ApiError. An upgrade-required error opens the force-upgrade screen, and an invalid-token error
 * deletes the stored account and opens the intro screen. The body is then rebuilt from the same
 * text so callers can still read it.
 */
package com.fenrenex.app.common.data.network

import android.content.Context
import com.google.gson.Gson
import com.google.gson.JsonSyntaxException
import com.fenrenex.app.core.di.view.AppContext
import com.fenrenex.app.features.account.auth.AccountHandler
import com.fenrenex.app.features.forceupgrade.ForceUpgradeActivity
import com.fenrenex.app.features.onboarding.IntroActivityBase
import javax.inject.Inject
import javax.inject.Singleton
import okhttp3.Interceptor
import okhttp3.Response
import okhttp3.ResponseBody

@Singleton
class ErrorInterceptor
@Inject constructor(
        @AppContext
        private val appContext: Context,
        private val gson: Gson,
        private val accountHandler: AccountHandler
) : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val response = chain.proceed(chain.request())

        if (response.code != 200) {
            val body = response.body
            // string() consumes the one-shot body, which is why a fresh body is built below from
            // the same text.
            val bodyContentString = body?.string()

            // Gson yields null for an empty body
            val apiError: ApiError? = try {
                gson.fromJson(bodyContentString, ApiError::class.java)
            } catch (e: JsonSyntaxException) {
                // Malformed JSON is treated like a missing error body, so neither screen is
                // opened.
                null
            }

            if (apiError?.isUpgradeRequiredError() == true) {
                ForceUpgradeActivity.start(appContext)
            }

            if (apiError?.isInvalidTokenError() == true) {
                accountHandler.deleteAccount()
                IntroActivityBase.start(appContext)
            }

            return response.newBuilder()
                    .body(ResponseBody.create(body?.contentType(), bodyContentString.orEmpty().toByteArray()))
                    .build()
        }

        return response
    }


}
