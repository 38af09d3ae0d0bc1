@file:JvmName("ConditionalTimeoutKt")

package com.fenrenex.core.rxJava

import io.reactivex.ObservableTransformer
import io.reactivex.Observable
import java.util.concurrent.TimeUnit

/**
 * Transformer that checks [condition] once the given time has elapsed and, depending on it,
 * lets the upstream time out.
 *
 * Example of usage:
 *  someObservable
 *      .compose(conditionalTimeout(5000, TimeUnit.MILLISECONDS) { someFlag.isEnabled })
 *
 * @param timeout amount of time
 * @param unit time unit
 * @param condition checked when the time has elapsed
 */
fun <T> conditionalTimeout(timeout: Long, unit: TimeUnit, condition: () -> Boolean): ObservableTransformer<T, T> =
    ObservableTransformer {
        // condition is invoked inside the lambda, so it is read each time that lambda runs, not
        // once when the transformer is built.
        it.timeout(
            Observable.timer(timeout, unit).flatMap { if (condition.invoke()) Observable.empty<Any>() else Observable.never<Any>() },
            { Observable.never<Any>() }
        )
    }
