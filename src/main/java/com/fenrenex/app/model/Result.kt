/*
 * Wraps an outcome as either Success carrying data or Error carrying a throwable.
 */
package com.fenrenex.app.model

sealed class Result<out T> {
    val isError: Boolean
        get() = this is Result.Error

    data class Success<T>(
        val data: T
    ) : Result<T>()

    data class Error<T>(
        val throwable: Throwable
    ) : Result<T>()

}
