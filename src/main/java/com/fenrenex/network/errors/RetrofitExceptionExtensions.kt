/*
 * Converts any Throwable into a RetrofitException. An HTTP failure's error body is parsed into
 * ApiError through one shared Gson, falling back to the Http kind when the body is empty or
 * unparsable. IOExceptions become the Network kind and everything else becomes Unexpected.
 */
package com.fenrenex.network.errors

import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.JsonParseException
import com.fenrenex.network.errors.RetrofitException.Type
import java.io.IOException
import retrofit2.HttpException

private val gson: Gson = GsonBuilder().create()

internal fun Throwable.asRetrofitException(): RetrofitException {
    return if (this is HttpException) {
        // An HttpException without a response cannot be classified further, so it becomes
        // Unexpected.
        val response = this.response()
            ?: return RetrofitException(
                Type.Unexpected(
                    "Response expected",
                    RuntimeException()
                )
            )
        try {
            // A null or empty body makes fromJson return null, which is rethrown as IOException so
            // it reaches the Http fallback.
            val apiError = gson.fromJson(
                response.errorBody()?.string(),
                ApiError::class.java
            ) ?: throw IOException("Failed to parse the ApiError. The error body was empty")
            RetrofitException(Type.Api(apiError))
        } catch (e: IOException) {
            RetrofitException(Type.Http(response.raw().request.url.toString(), response.raw()))
        } catch (e: JsonParseException) {
            RetrofitException(Type.Http(response.raw().request.url.toString(), response.raw()))
        }
    } else if (this is IOException) {
        RetrofitException(Type.Network(this.message, this))
    } else {
        RetrofitException(Type.Unexpected(this.message, this))
    }
}

fun Throwable.isHttpOrIoException(): Boolean {
    return this is HttpException || this is IOException
}
