/*
 * Wraps Observable and Single emissions in Result values, and adds helpers to transform or consume
 * a Result. Each item becomes Result.Success. An error accepted by isHttpOrIoException becomes one
 * final Result.Error emission, while any other error is rethrown to the subscriber.
 * ignoreErrorResults drops Error results, and map and handle branch on Success or Error.
 */
package com.fenrenex.app.common.data.model

import com.fenrenex.app.common.data.network.isHttpOrIoException
import io.reactivex.Observable
import io.reactivex.Single

fun <T> Observable<T>.asResult(): Observable<Result<T>> {
    return this.map<Result<T>> { it.asSuccessResult() }
            .onErrorReturn { throwable ->
                if (throwable.isHttpOrIoException()) {
                    throwable.asErrorResult()
                } else {
                    // Throwing inside onErrorReturn passes the original error downstream instead
                    // of turning it into a Result.
                    throw throwable
                }
            }
}

fun <T> Single<T>.asResult(): Single<Result<T>> {
    return this.map<Result<T>> { it.asSuccessResult() }
            .onErrorReturn { throwable ->
                if (throwable.isHttpOrIoException()) {
                    throwable.asErrorResult()
                } else {
                    throw throwable
                }
            }
}

fun <T> Single<Result<T>>.ignoreErrorResults(): Single<Result.Success<T>> {
    return this.flatMap { result ->
        when (result) {
            is Result.Success -> Single.just(result)
            else -> Single.never()
        }
    }
}

fun <T> T.asSuccessResult(): Result<T> = Result.Success(this)

fun <T> Throwable.asErrorResult(): Result<T> = Result.Error(this)

fun <T, S> Result<T>.map(mappingFunction: (T) -> S): Result<S> = when (this) {
    is Result.Success -> Result.Success(mappingFunction(data))
    is Result.Error -> Result.Error(throwable)
}

fun <T, S> Result<T>.map(
        successMappingFunction: (T) -> S,
        errorMappingFunction: (Throwable) -> S
): S = when (this) {
    is Result.Success -> successMappingFunction(data)
    is Result.Error -> errorMappingFunction(throwable)
}

fun <T> Result<T>.handle(onSuccess: (T) -> Unit, onError: (Throwable) -> Unit) = when (this) {
    is Result.Success -> onSuccess(data)
    is Result.Error -> onError(throwable)
}
