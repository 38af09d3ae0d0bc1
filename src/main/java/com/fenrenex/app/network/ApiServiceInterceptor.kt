/*
 * Adds client headers to outgoing OkHttp requests. Every request gets a User-Agent. Requests
 * marked with the force-authentication header, or aimed at the API host, also get language,
 * client, device and attribution identifiers. If such a request also carries
 * Requires-Authentication, the interceptor blocks to fetch an access token and replaces the marker
 * headers with a Bearer Authorization header.
 */
package com.fenrenex.app.network

import android.accounts.AccountsException
import android.content.Context

import com.appsflyer.AppsFlyerLib
import com.fenrenex.app.R
import com.fenrenex.app.account.auth.AccountHandler
import com.fenrenex.app.analytics.BaseAnalyticsTracker
import com.fenrenex.app.di.view.AppContext
import com.fenrenex.app.util.ClientUtil
import com.fenrenex.core.util.DeviceUtil
import com.segment.analytics.Analytics

import java.io.IOException

import javax.inject.Inject
import javax.inject.Singleton

import okhttp3.Interceptor
import okhttp3.Response

import timber.log.Timber

private const val forceAuthenticationHeaderKey = "X-Force-Authentication"
private const val forceAuthenticationHeaderValue = "true"

@Singleton
class ApiServiceInterceptor @Inject constructor(
    @AppContext private val appContext: Context,
    private val analyticsTracker: BaseAnalyticsTracker,
    private val accountHandler: AccountHandler
) : Interceptor {
    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        val requestKotlin = chain.request()
        val newRequestBuilder = requestKotlin.newBuilder()
        newRequestBuilder.addHeader("User-Agent", ClientUtil.getInfo())

        // A request counts as an API call if it carries X-Force-Authentication set to true, as
        // ForceAuthenticationInterceptor adds, or if its URL contains the API base address.
        val isApiCall = requestKotlin.header(forceAuthenticationHeaderKey) == forceAuthenticationHeaderValue ||
                requestKotlin.url().toString().contains("https://api.fenrenex.com")
        if (isApiCall) {
            newRequestBuilder.addHeader("Accept-Language", appContext.getString(R.string.language_code))
            newRequestBuilder.addHeader("X-Client", "android")
            newRequestBuilder.addHeader("X-Client-Version", "2.0.5")
            newRequestBuilder.addHeader("X-Device-ID", DeviceUtil.getDeviceId(appContext))
            newRequestBuilder.addHeader("X-Device-Class", DeviceUtil.getDeviceClass(appContext).name)
            val AFDeviceId = AppsFlyerLib.getInstance().getAppsFlyerUID(appContext)
            // Missing identifiers are sent as empty strings instead of the headers being left out.
            newRequestBuilder.addHeader("X-AF-DID", AFDeviceId ?: "")
            val AFAdId = Analytics.with(appContext).analyticsContext.device().getString("advertisingId")
            newRequestBuilder.addHeader("X-AF-AID", AFAdId ?: "")

            if (requestKotlin.header("Requires-Authentication") != null) {
                try {
                    // Blocks the OkHttp thread until a token is available; a null token leaves the
                    // request without Authorization and with both marker headers still present.
                    val accessToken = accountHandler.getAccessTokenBlocking()
                    if (null != accessToken) {
                        newRequestBuilder
                            .removeHeader("X-Force-Authentication")
                            .removeHeader("Requires-Authentication")
                            .addHeader("Authorization", "Bearer $accessToken")
                    }
                } catch (e: AccountsException) {
                    // Access token is missing
                    Timber.e("NoAccessToken", e)
                    // The failure is logged and tracked but not rethrown, so the request still
                    // proceeds without an Authorization header.
                    analyticsTracker.trackError("NoAccessToken", e)
                }
            }
        }

        return chain.proceed(newRequestBuilder.build())
    }
}
