/*
 * Classifies any Throwable from a Retrofit call into a RetrofitException. An HttpException has its
 * error body parsed as ApiError JSON with one shared Gson instance. If that body is empty or not
 * valid JSON, it falls back to the Http type with the request URL and raw response. Other
 * IOExceptions become Network, and everything else becomes Unexpected.
 */
@file:JvmName("RetrofitExceptionKt")

package com.fenrenex.app.network

import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.JsonParseException
import com.fenrenex.app.network.RetrofitException.Type

import java.io.IOException

import retrofit2.HttpException

private val gson: Gson = GsonBuilder().create()

fun Throwable.isHttpOrIoException(): Boolean = this is HttpException || this is IOException

fun Throwable.asRetrofitException(): RetrofitException {
    // We had non-200 http error
    if (this is HttpException) {
        val response = response()!!
        return try {
            // An absent body gives a null string, for which Gson returns null, so the elvis throw
            // sends that case into the Http fallback below.
            val apiError = gson.fromJson(response.errorBody()?.string(), ApiError::class.java)
                    ?: throw IOException("Failed to parse the ApiError. The error body was empty")

            RetrofitException(Type.Api(apiError))
        } catch (e: Exception) {
            // Only I/O and JSON parse failures fall back to Http; any other exception is rethrown
            // unchanged.
            if (e !is IOException && e !is JsonParseException) throw e
            val url = response.raw().request().url().toString()
            val rawResponse = response.raw()
            RetrofitException(Type.Http(url, rawResponse))
        }
    }

    // A network error happened
    return if (this is IOException) {
        RetrofitException(Type.Network(this.message, this))
    } else {
        // If we get here it's a wholly unforeseen error
        RetrofitException(Type.Unexpected(this.message, this))
    }
}
