/*
 * Holds the outcome of an operation as either its data or the thrown error.
 */
package com.fenrenex.app.common.data.model

sealed class Result<T> {
    data class Success<T>(val data: T) : Result<T>()

    fun isError() = this is Error<*>

    data class Error<T>(val throwable: Throwable) : Result<T>()
}
