/*
 * Tags every request with X-Force-Authentication: true; it must run before ApiServiceInterceptor,
 * which then treats any host like the backend.
 */
package com.fenrenex.app.common.data.network

import javax.inject.Inject
import javax.inject.Singleton
import okhttp3.Interceptor
import okhttp3.Response

@Singleton
class ForceAuthenticationInterceptor
@Inject constructor(): Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        val builder = request.newBuilder()

        builder.addHeader("X-Force-Authentication", "true")

        return chain.proceed(builder.build())
    }

}
