/*
 * Success carries data and Error carries a throwable; isError tells them apart.
 */
package com.fenrenex.core.rxJava

sealed class Result<out T> {

    data class Success<out T>(val data: T) : Result<T>()

    data class Error<out T>(val throwable: Throwable) : Result<T>()

    val isError get() = this is Error
}
