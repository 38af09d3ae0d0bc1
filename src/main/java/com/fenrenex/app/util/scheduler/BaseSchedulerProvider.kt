package com.fenrenex.app.util.scheduler

import io.reactivex.ObservableTransformer
import io.reactivex.Scheduler

interface BaseSchedulerProvider {

    fun io(): Scheduler

    fun ui(): Scheduler

    fun computation(): Scheduler

    /**
     * Subscribes upstream work on io() and delivers results on ui().
     */
    fun <T : Any> applyDefaultSchedulers(): ObservableTransformer<T, T> = ObservableTransformer { observable ->
        observable.subscribeOn(io()).observeOn(ui())
    }
}
