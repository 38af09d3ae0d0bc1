/*
 * Rewrites each outgoing OkHttp request. Every request gets a User-Agent. Requests aimed at the
 * configured backend, or marked with the force header, also get language, client, device and
 * attribution headers. When such a request also carries Requires-Authentication, a token from
 * AccountHandler is sent as a Bearer Authorization header and both marker headers are removed. A
 * token failure is logged and tracked but never stops the request.
 */
package com.fenrenex.app.common.data.network

import android.accounts.AccountsException
import android.content.Context
import com.appsflyer.AppsFlyerLib
import com.fenrenex.app.R
import com.fenrenex.core.env.Environment
import com.fenrenex.app.core.analytics.BaseAnalyticsTracker
import com.fenrenex.app.core.di.view.AppContext
import com.fenrenex.app.core.utils.ClientUtil
import com.fenrenex.core.util.DeviceUtil
import com.fenrenex.app.features.account.auth.AccountHandler
import com.segment.analytics.Analytics
import javax.inject.Inject
import javax.inject.Singleton
import okhttp3.HttpUrl.Companion.toHttpUrlOrNull
import okhttp3.Interceptor
import okhttp3.Response
import timber.log.Timber

/**
 * ForceAuthenticationInterceptor sets this header; matching it here lets requests to other hosts
 * receive the same headers and token.
 */
private const val forceAuthenticationHeaderKey = "X-Force-Authentication"

private const val forceAuthenticationHeaderValue = "true"

@Singleton
class ApiServiceInterceptor
@Inject constructor(
        @AppContext
        private val appContext: Context,
        private val analyticsTracker: BaseAnalyticsTracker,
        private val accountHandler: AccountHandler,
        private val environment: Environment
): Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        val builder = request.newBuilder()

        builder.addHeader("User-Agent", ClientUtil.getInfo())

        val backendUrl = environment.baseBackendUrl.toHttpUrlOrNull()
        // A request counts as backend traffic only if its scheme, host and port equal the base
        // URL's and its path starts with the base path; for example, base path /api/ matches
        // /api/users but not /other. If the base URL cannot be parsed, only the force header
        // qualifies.
        val shouldAddHeaders = request.header(forceAuthenticationHeaderKey) == forceAuthenticationHeaderValue
                || (backendUrl != null && request.url.scheme == backendUrl.scheme && request.url.host == backendUrl.host
                    && request.url.port == backendUrl.port && request.url.encodedPath.startsWith(backendUrl.encodedPath))

        if(shouldAddHeaders){
            builder.addHeader("Accept-Language", appContext.getString(R.string.language_code))
            builder.addHeader("X-Client", "android")
            builder.addHeader("X-Client-Version", "3.1.5")
            builder.addHeader("X-Device-ID", DeviceUtil.getDeviceId(appContext))
            builder.addHeader("X-Device-Class", DeviceUtil.getDeviceClass(appContext).name)

            // A missing ID becomes an empty string, so the header is still sent.
            val appsFlyerUID = AppsFlyerLib.getInstance().getAppsFlyerUID(appContext) ?: ""
            builder.addHeader("X-AF-DID", appsFlyerUID)
            val analytics = Analytics.with(appContext)
            //We are fetching advertising id from Segment dependency
            val advertisingId = "advertisingId"
            val googleDeviceAdId = analytics.analyticsContext.device().getString(advertisingId) ?: ""
            builder.addHeader("X-AF-AID", googleDeviceAdId)

            if(request.header("Requires-Authentication") != null) {
                try {
                    val accessToken = accountHandler.getAccessTokenBlocking()
                    // With a null token no Authorization is added and the marker headers stay, so
                    // the request goes out unauthenticated.
                    if (accessToken != null) {
                        builder
                                .removeHeader(forceAuthenticationHeaderKey)
                                .removeHeader("Requires-Authentication")
                                .addHeader("Authorization", "Bearer $accessToken")
                    }
                } catch (ex: AccountsException) {
                    // The exception is logged and reported, then the request proceeds without
                    // Authorization.
                    Timber.e(ex, "NoAccessToken")
                    analyticsTracker.trackError("NoAccessToken", ex)
                }
            }
        }

        return chain.proceed(builder.build())
    }

}
