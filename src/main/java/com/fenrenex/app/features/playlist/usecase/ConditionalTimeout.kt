package com.fenrenex.app.features.playlist.usecase

import io.reactivex.Observable
import io.reactivex.ObservableSource
import io.reactivex.ObservableTransformer
import io.reactivex.functions.Function
import java.util.concurrent.TimeUnit

/**
 * Condition is read once, when the delay ends; if true, a missing first item fails with
 * TimeoutException, otherwise waiting continues.
 */
fun <T> conditionalTimeout(delay: Long, unit: TimeUnit, condition: () -> Boolean): ObservableTransformer<T, T> {
    // Only the first item is bounded: the per-item selector returns never, so later items may
    // arrive at any pace.
    return ObservableTransformer { upstream ->
        // After the delay, completes the timeout trigger only if the condition holds; otherwise never times out
        upstream.timeout(Observable.timer(delay, unit).switchMap { if (condition()) Observable.empty<T>() else Observable.never() }, Function { Observable.never<T>() })
    }
}
