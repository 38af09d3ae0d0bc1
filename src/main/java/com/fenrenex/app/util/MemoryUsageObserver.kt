/*
 * Polls heap usage on a timer and calls back on the UI thread when the free share drops to a
 * threshold, at most once per throttle window. observe stores the subscription that stopObserving
 * later disposes.
 */
package com.fenrenex.app.util

import com.fenrenex.app.util.scheduler.BaseSchedulerProvider
import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import timber.log.Timber

class MemoryUsageObserver @Inject constructor(val schedulerProvider: BaseSchedulerProvider) {
    var subscription: Disposable? = null

    fun observe(
            onLowMemory: () -> Unit,
            lowMemoryThreshold: Float,
            maxIntervalSeconds: Long,
            observationIntervalSeconds: Long = 1
    ) {
        // throttleFirst passes the first low reading, then drops the rest for maxIntervalSeconds;
        // with 10 seconds, onLowMemory fires at most once every 10 seconds.
        subscription = Observable.interval(observationIntervalSeconds, TimeUnit.SECONDS)
                .map {
                    val maxMemory: Long = Runtime.getRuntime().maxMemory()
                    val allocatedMemory = Runtime.getRuntime().totalMemory()

                    // Free share is one minus allocated over max: 64MB allocated of 256MB gives
                    // 0.75, which a 0.1 threshold lets through as not low.
                    if (maxMemory == 0L) 0f else 1f - (allocatedMemory.toFloat() / maxMemory)
                }
                .filter { it <= lowMemoryThreshold }
                .throttleFirst(maxIntervalSeconds, TimeUnit.SECONDS)

                .subscribeOn(schedulerProvider.io())
                .observeOn(schedulerProvider.ui())
                .subscribe {
                    Timber.w("Low on memory: $it. Invoking onLowMemory().")
                    onLowMemory.invoke()
                }
    }

    fun stopObserving() {
        subscription?.dispose()
    }
}
