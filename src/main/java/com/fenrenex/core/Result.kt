/*
 * Sealed result that holds either a success value or a throwable.
 */
package com.fenrenex.core

sealed class Result<out T> {

    data class Success<out T>(val data: T) : Result<T>()

    data class Error<out T>(val throwable: Throwable) : Result<T>()

    fun isError() = this is Error
}
