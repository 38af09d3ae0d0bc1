/*
 * Abstracts RxJava schedulers so they can be swapped. The default transformers subscribe
 * Observables, Singles and Completables on io() and deliver results on ui(), using whichever
 * schedulers the implementation returns.
 */
package com.fenrenex.app.util.scheduler

import io.reactivex.CompletableTransformer
import io.reactivex.ObservableTransformer
import io.reactivex.Scheduler
import io.reactivex.SingleTransformer

interface BaseSchedulerProvider {

    fun io(): Scheduler

    fun ui(): Scheduler

    fun computation(): Scheduler

    /**
     * Apply with compose(). subscribeOn sets where upstream work runs, and observeOn sets where
     * downstream callbacks run.
     */
    fun <T : Any> applyDefaultSchedulers(): ObservableTransformer<T, T> = ObservableTransformer { observable ->
        observable.subscribeOn(io()).observeOn(ui())
    }

    fun <T : Any> applySingleDefaultSchedulers(): SingleTransformer<T, T> = SingleTransformer { single ->
        single.subscribeOn(io()).observeOn(ui())
    }

    fun applyDefault(): CompletableTransformer = CompletableTransformer { completable ->
        completable.subscribeOn(io()).observeOn(ui())
    }
}
