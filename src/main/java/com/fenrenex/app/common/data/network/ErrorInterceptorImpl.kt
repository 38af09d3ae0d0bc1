/*
 * OkHttp interceptor that examines every response whose status is anything but exactly 200 and
 * parses its body as an ApiError. It reacts to two kinds of error. For one it opens the
 * forced-upgrade screen. For the other it clears the stored access token, stops playback and
 * returns to the intro screen. The response is then handed back with a rebuilt body holding the
 * same text, so callers can still read the error.
 */
package com.fenrenex.app.common.data.network

import app.analytics2.SegmentAnalyticsTracker

import credentials.CredentialManager

import android.content.Context
import android.content.Intent
import android.os.Build

import com.google.gson.Gson
import com.fenrenex.app.features.onboarding.IntroActivityBase
import com.fenrenex.core.util.DeviceUtil
import com.fenrenex.feature.shared.feature.forceupgrade.ForceUpgradeActivity
import com.fenrenex.network.errors.ApiError
import com.fenrenex.network.errors.ErrorInterceptor
import com.fenrenex.player.service.PlaybackService

import java.io.IOException

import okhttp3.Interceptor
import okhttp3.Response
import okhttp3.ResponseBody.Companion.toResponseBody

/**
 * Intercepts all http calls and, for responses other than 200, checks whether
 * the response body is an upgrade-required or invalid-token error
 */
class ErrorInterceptorImpl(
    private val appContext: Context,
    private val gson: Gson,
    private val credentialStorage: CredentialManager,
    private val analyticsTracker: SegmentAnalyticsTracker
) : ErrorInterceptor {

    private fun getOsName(sdkLevel: Int): String {
        return DeviceUtil.getOSVersionNameForSdkLevel(sdkLevel)
    }

    /**
     * When the OS version is unsupported, the screen also receives the running SDK level and the
     * minimum supported level, each turned into a name by DeviceUtil; otherwise it opens with no
     * details.
     */
    private fun startForceUpgrade(e: ApiError) {
        if (e.isOsVersionUnsupported()) {
            ForceUpgradeActivity.start(
                appContext, e.isOsVersionUnsupported(),
                getOsName(Build.VERSION.SDK_INT),
                getOsName(e.minSupportedSdkVersion)
            )
        } else {
            ForceUpgradeActivity.start(appContext)
        }
    }

    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        val response = chain.proceed(chain.request())
        when {
            response.code != 200 -> {
                // A response without a body is passed on untouched, skipping all error handling.
                val responseBody = response.body ?: return response
                // Reading the body consumes it, which is why a fresh body built from this text is
                // attached before returning.
                val errorBody = responseBody.string()
                var error: ApiError? = null
                try {
                    error = gson.fromJson(errorBody, ApiError::class.java)
                } catch (e: Exception) {
                    analyticsTracker.trackError(
                        "ERR_INTERCEPTOR_GSON_ERROR",
                        e,
                        "failed to parse response body as ApiError"
                    )
                }
                if (error?.isUpgradeRequiredError() == true) {
                    startForceUpgrade(error)
                }
                // This is checked independently of the upgrade case, so one error can trigger both
                // reactions.
                if (error?.isInvalidTokenError() == true) {
                    credentialStorage.setAccessToken(null)
                    appContext.stopService(Intent(appContext, PlaybackService::class.java))
                    IntroActivityBase.start(appContext)
                }
                return response.newBuilder()
                    .body(errorBody.toByteArray().toResponseBody(responseBody.contentType()))
                    .build()
            }
            else -> {
                return response
            }
        }
    }
}
