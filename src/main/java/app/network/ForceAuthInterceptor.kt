/*
 * Marks every request passing through it with X-Force-Authentication "true", which
 * AuthHeaderInterceptor reads to add its full header set.
 */
package app.network

import okhttp3.Interceptor
import okhttp3.Response

class ForceAuthInterceptor : Interceptor {
  override fun intercept(chain: Interceptor.Chain): Response {
    val originalRequest = chain.request()
    val requestBuilder = originalRequest.newBuilder()
    requestBuilder.addHeader("X-Force-Authentication", "true")
    return chain.proceed(requestBuilder.build())
  }
}
