/*
 * Adds headers to each outgoing OkHttp request before passing it down the chain. Every request
 * gets a User-Agent built from build config. Language, client, app version, device and AppsFlyer
 * identifiers are added only when the request targets the configured backend or carries
 * X-Force-Authentication "true", the marker ForceAuthInterceptor adds. Inside that branch, a
 * Requires-Authentication header triggers a lookup of the stored access token, and a non-blank
 * token becomes a Bearer Authorization header.
 */
package app.network

import advertising.AdvertisingIdProvider
import android.content.Context
import app.device.DeviceTypeResolver
import app.headers.AppVersionHeader
import app.resources.StringResources
import com.appsflyer.AppsFlyerLib
import com.fenrenex.core.env.Environment
import com.fenrenex.core.util.BuildConfigProvider
import com.fenrenex.core.util.ClientUtil
import com.fenrenex.core.util.DeviceUtil
import credentials.CredentialManager
import okhttp3.HttpUrl.Companion.toHttpUrlOrNull
import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.Response

class AuthHeaderInterceptor(
  private val appContext: Context,
  private val credentialStorage: CredentialManager,
  private val environment: Environment,
  private val deviceTypeResolver: DeviceTypeResolver,
  private val appVersionHeader: AppVersionHeader,
  private val buildConfigProvider: BuildConfigProvider
) : Interceptor {

  override fun intercept(chain: Interceptor.Chain): Response {
    val originalRequest = chain.request()
    val requestBuilder = originalRequest.newBuilder()
    requestBuilder.addHeader(
      "User-Agent",
      ClientUtil.getInfo(
        buildConfigProvider.get().versionName,
        buildConfigProvider.get().versionCode,
        buildConfigProvider.get().buildType
      )
    )

    val forceAuthentication = originalRequest.header("X-Force-Authentication")
    // Only the exact string "true" forces the branch; "True" or "1" do not.
    val isForceAuthenticated = "true" == forceAuthentication
    // The request must share scheme, host and port with baseBackendUrl and lie under its path.
    val backendUrl = environment.baseBackendUrl.toHttpUrlOrNull()
    val requestUrl = originalRequest.url
    // If baseBackendUrl fails to parse, backendUrl is null and only the forced header can enable
    // the extra headers.
    val isRequestForBackend = backendUrl != null &&
      requestUrl.scheme == backendUrl.scheme &&
      requestUrl.host == backendUrl.host &&
      requestUrl.port == backendUrl.port &&
      requestUrl.encodedPath.startsWith(backendUrl.encodedPath)
    if (isForceAuthenticated || isRequestForBackend) {
      val acceptLanguageHeader = appContext.getString(StringResources.ACCEPT_LANGUAGE)
      requestBuilder.addHeader("Accept-Language", acceptLanguageHeader)
      requestBuilder.addHeader("X-Client", "android")
      requestBuilder.addHeader(appVersionHeader.headerName(), appVersionHeader.headerValue())
      requestBuilder.addHeader("X-Device-ID", DeviceUtil.getDeviceId(appContext))
      requestBuilder.addHeader("X-Device-Class", deviceTypeResolver.resolveDeviceType().analyticsName())

      // Add AppsFlyer headers
      val afDeviceIdHeaderValue = AppsFlyerLib.getInstance().getAppsFlyerUID(appContext) ?: ""
      requestBuilder.addHeader("X-AF-DID", afDeviceIdHeaderValue)
      val afAdvertisingId = AdvertisingIdProvider.get(appContext).advertisingId()
      requestBuilder.addHeader("X-AF-AID", afAdvertisingId ?: "")

      // Presence is enough, whatever the value; outside the backend branch this header is never
      // read.
      val needsAuth = originalRequest.header("Requires-Authentication")
      if (needsAuth != null) {
        applyStoredToken(requestBuilder)
      }
    }
    return chain.proceed(requestBuilder.build())
  }

  private fun setBearerToken(builder: Request.Builder, token: String) {
    // The markers are removed only when a token is attached; otherwise both are forwarded as sent.
    builder
      .removeHeader("X-Force-Authentication") // Just making sure it is no longer around
      .removeHeader("Requires-Authentication") // Just making sure it is no longer around
      .addHeader("Authorization", "Bearer $token")
  }

  private fun applyStoredToken(requestBuilder: Request.Builder) {
    // A blank stored token adds no Authorization header, and the request proceeds without one.
    credentialStorage.getAccessToken().takeIf { it.isNotBlank() }?.let { token ->
      setBearerToken(requestBuilder, token)
    }
  }
}
