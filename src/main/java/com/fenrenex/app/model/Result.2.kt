/*
 * Wraps Rx streams and plain values in Result, and adds helpers to map and branch on a Result.
 * asResult turns each emission into Success and turns HTTP or IO failures into one Error item, so
 * the stream ends normally instead of failing. ignoreErrorResults can then drop those errors. The
 * map and handle overloads fold a Result, so callers need not write their own when.
 */
package com.fenrenex.app.model

import com.fenrenex.app.network.isHttpOrIoException
import io.reactivex.Observable
import io.reactivex.Single

// Only HTTP and IO failures become error results; any other error is rethrown
fun <T> Observable<T>.asResult(): Observable<Result<T>> = this
    .map<Result<T>> { it.asSuccessResult() }
    .onErrorReturn {
        if (!it.isHttpOrIoException()) {
            throw it
        }
        it.asErrorResult()
    }

/**
 * Single counterpart of the Observable version above, with the same rethrow rule for non-HTTP,
 * non-IO errors.
 */
fun <T> Single<T>.asResult(): Single<Result<T>> = this
    .map<Result<T>> { it.asSuccessResult() }
    .onErrorReturn {
        if (!it.isHttpOrIoException()) {
            throw it
        }
        it.asErrorResult()
    }

/**
 * An Error result maps to Single.never(), so downstream neither emits nor terminates and stays
 * pending until disposed.
 */
fun <T> Single<Result<T>>.ignoreErrorResults(): Single<Result.Success<T>> = flatMap {
    when (it) {
        is Result.Success -> Single.just(it)
        is Result.Error -> Single.never()
    }
}

fun <T> T.asSuccessResult(): Result<T> = Result.Success(this)

fun <T> Throwable.asErrorResult(): Result<T> = Result.Error(this)

/**
 * An Error result keeps its throwable and only changes its type parameter to S.
 */
fun <T, S> Result<out T>.map(mappingFunction: (T) -> S): Result<S> {
    return when (this) {
        is Result.Success -> Result.Success(mappingFunction(this.data))
        is Result.Error -> Result.Error(this.throwable)
    }
}

fun <T, S> Result<out T>.map(
    successMappingFunction: (T) -> S,
    errorMappingFunction: (Throwable) -> S
): S {
    return when (this) {
        is Result.Success -> successMappingFunction(this.data)
        is Result.Error -> errorMappingFunction(this.throwable)
    }
}

fun <T> Result<out T>.handle(
    onSuccess: (T) -> Unit,
    onError: (Throwable) -> Unit
) {
    when (this) {
        is Result.Success -> {
            onSuccess(this.data)
        }
        is Result.Error -> {
            onError(this.throwable)
        }
    }
}
