/*
 * Transforms and consumes Result values, with errors passed through unchanged when mapping.
 */
@file:JvmName("ResultKt")

package com.fenrenex.core

/**
 * Error is rebuilt only to change its type parameter, and mappingFunction runs only for Success.
 */
fun <T, S> Result<T>.map(mappingFunction: (T) -> S): Result<S> = when (this) {
    is Result.Success -> Result.Success(mappingFunction(data))
    is Result.Error -> Result.Error(throwable)
}

/**
 * Both cases collapse into one plain S, so the Result wrapper is gone.
 */
fun <T, S> Result<T>.map(
    successMappingFunction: (T) -> S,
    errorMappingFunction: (Throwable) -> S
): S = when (this) {
    is Result.Success -> successMappingFunction(data)
    is Result.Error -> errorMappingFunction(throwable)
}

fun <T> Result<T>.handle(
    onSuccess: (T) -> Unit,
    onError: (Throwable) -> Unit
) {
    when (this) {
        is Result.Success -> onSuccess(data)
        is Result.Error -> onError(throwable)
    }
}
