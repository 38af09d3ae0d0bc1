/*
 * Declares an OkHttp Interceptor subtype that restates intercept without adding members.
 */
package com.fenrenex.network.errors

import okhttp3.Interceptor
import okhttp3.Response

interface ErrorInterceptor : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response
}
