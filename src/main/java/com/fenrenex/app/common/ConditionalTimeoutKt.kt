@file:JvmName("ConditionalTimeoutKt")

package com.fenrenex.app.common

import io.reactivex.Observable
import io.reactivex.ObservableTransformer
import io.reactivex.functions.Function
import java.util.concurrent.TimeUnit

/**
 * Times out with an error when no item arrives within [delay] and [condition] holds at that moment.
 */
fun <T> conditionalTimeout(delay: Long, unit: TimeUnit, condition: () -> Boolean): ObservableTransformer<T, T> {
    // The condition is checked once, delay after subscription; an empty indicator completes and
    // raises the timeout, and later items never time out.
    return ObservableTransformer { observable ->
        observable.timeout(Observable.timer(delay, unit)
                .switchMap { if (condition()) { Observable.empty() } else { Observable.never<Any>() } },
                Function { Observable.never<Any>() })
    }
}
