/*
 * Polls heap usage on an interval and calls onLowMemory on the UI scheduler when the free fraction
 * reaches the threshold, at most once per throttle window. stopObserving disposes the stored
 * subscription.
 */
package com.fenrenex.app.common.presentation.utils

import com.fenrenex.app.util.scheduler.BaseSchedulerProvider

import io.reactivex.Observable
import io.reactivex.disposables.Disposable

import java.util.concurrent.TimeUnit

import javax.inject.Inject

import timber.log.Timber

class MemoryUsageObserver @Inject constructor(val schedulerProvider: BaseSchedulerProvider) {

    var subscription: Disposable? = null

    fun observe(onLowMemory:()-> Unit, lowMemoryThreshold: Float, maxIntervalSeconds: Long, observationIntervalSeconds: Long = 1){
        subscription = Observable.interval(observationIntervalSeconds, TimeUnit.SECONDS)
            .map{
                val maxMemory = Runtime.getRuntime().maxMemory()
                val occupiedMemory= Runtime.getRuntime().totalMemory()

                // Fraction of the maximum heap not yet claimed. For example, max 512MB with 480MB
                // total gives 0.0625, which passes a 0.1 threshold.
                if(maxMemory == 0L) 0f else 1f-(occupiedMemory/maxMemory.toFloat())
            }
            .filter{it <= lowMemoryThreshold}
            .throttleFirst(maxIntervalSeconds, TimeUnit.SECONDS)
            .subscribeOn(schedulerProvider.io())
            .observeOn(schedulerProvider.ui())
            .subscribe{
                Timber.w("Low on memory: $it. Invoking onLowMemory().")
                onLowMemory()
            }
    }

    fun stopObserving(){
        subscription?.dispose()
    }
}
