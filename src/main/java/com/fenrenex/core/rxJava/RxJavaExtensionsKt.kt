/*
 * Helpers for Result: map a success while passing errors through, fold both cases into one value,
 * wrap values or throwables, dispatch each case to a callback, and add a disposable to a
 * CompositeDisposable with +=.
 */
@file:JvmName("RxJavaExtensionsKt")

package com.fenrenex.core.rxJava

import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable

/**
 * An Error is rebuilt with the same throwable, so mappingFunction never runs for it.
 */
fun <T, S> Result<T>.map(mappingFunction: (T) -> S): Result<S> {
    return when (this) {
        is Result.Success -> Result.Success(mappingFunction(data))
        is Result.Error -> Result.Error(throwable)
    }
}

fun <T, S> Result<T>.map(
    successMappingFunction: (T) -> S,
    errorMappingFunction: (Throwable) -> S
): S {
    return when (this) {
        is Result.Success -> successMappingFunction(data)
        is Result.Error -> errorMappingFunction(throwable)
    }
}

fun <T> T.asSuccessResult(): Result<T> {
    return Result.Success(this)
}

fun <T> Throwable.asErrorResult(): Result<T> {
    return Result.Error(this)
}

fun <T> Result<T>.handle(
    onSuccess: (T) -> Unit,
    onError: (Throwable) -> Unit
) {
    when (this) {
        is Result.Success -> onSuccess(this.data)
        is Result.Error -> onError(this.throwable)
    }
}

/**
 * Lets callers write composite += disposable.
 */
public operator fun CompositeDisposable.plusAssign(disposable: Disposable) {
    this.add(disposable)
}
