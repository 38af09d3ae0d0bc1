/*
 * Tags every request with X-Force-Authentication set to true, which makes ApiServiceInterceptor
 * treat it as an API call regardless of host and remove the tag once a token is attached.
 */
package com.fenrenex.app.network

import java.io.IOException

import javax.inject.Inject
import javax.inject.Singleton

import okhttp3.Interceptor
import okhttp3.Response

@Singleton
class ForceAuthenticationInterceptor @Inject constructor() : Interceptor {
    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        val newRequestBuilder = chain.request().newBuilder()
        newRequestBuilder.addHeader("X-Force-Authentication", "true")
        return chain.proceed(newRequestBuilder.build())
    }
}
