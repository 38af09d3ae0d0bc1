/*
 * Converts any Throwable into a RetrofitException. An HttpException has its error body parsed as
 * ApiError with a shared Gson instance. If the body can't be read or parsed, it falls back to an
 * Http case holding the request URL and the raw response. An IOException becomes a Network case,
 * and anything else becomes Unexpected.
 */
@file:JvmName("RetrofitExceptionKt")

package com.fenrenex.app.common.data.network

import com.google.gson.GsonBuilder
import com.google.gson.JsonParseException

import java.io.IOException

import retrofit2.HttpException

private val gson = GsonBuilder().create()

fun Throwable.isHttpOrIoException() = (this is HttpException) || (this is IOException)

fun Throwable.asRetrofitException(): RetrofitException {
    // We had non-200 http error
    if (this is HttpException) {
        // An HttpException without a response has nothing to parse, so it becomes Unexpected with
        // a placeholder RuntimeException.
        val response = this.response() ?: return RetrofitException(
            RetrofitException.Type.Unexpected("Response expected", RuntimeException()))
        try {
            // Gson returns null for a null or empty body, so that is turned into an IOException
            // and reaches the same Http fallback as read failures and malformed JSON.
            val apiError = gson.fromJson(response.errorBody()?.string(), ApiError::class.java) ?: throw IOException("Failed to parse the ApiError. The error body was empty")
            return RetrofitException(RetrofitException.Type.Api(apiError))
        } catch (exception: IOException) {
            return RetrofitException(RetrofitException.Type.Http(response.raw().request.url.toString(), response.raw()))
        } catch (exception: JsonParseException) {
            return RetrofitException(RetrofitException.Type.Http(response.raw().request.url.toString(), response.raw()))
        }
    }
    // A network error happened
    if (this is IOException) {
        return RetrofitException(RetrofitException.Type.Network(this.message, this))
    }
    // We don't know what happened.
    return RetrofitException(RetrofitException.Type.Unexpected(this.message, this))
}
