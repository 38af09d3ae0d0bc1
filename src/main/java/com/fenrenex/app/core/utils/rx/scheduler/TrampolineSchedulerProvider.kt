/*
 * Returns Schedulers.trampoline() from every method, so anything scheduled through this provider
 * runs on the calling thread, queued in order, and Rx chains complete synchronously.
 */
package com.fenrenex.app.core.utils.rx.scheduler

import com.fenrenex.app.util.scheduler.BaseSchedulerProvider
import io.reactivex.ObservableTransformer
import io.reactivex.Scheduler
import io.reactivex.schedulers.Schedulers

class TrampolineSchedulerProvider : BaseSchedulerProvider {

    override fun ui(): Scheduler = Schedulers.trampoline()

    override fun computation(): Scheduler = Schedulers.trampoline()

    override fun io(): Scheduler = Schedulers.trampoline()

    /**
     * subscribeOn and observeOn are still applied, but both resolve to trampoline, so subscription
     * and emissions stay on the subscribing thread.
     */
    override fun <T : Any> applyDefaultSchedulers(): ObservableTransformer<T, T> = ObservableTransformer { observable ->
        observable.subscribeOn(io()).observeOn(ui())
    }
}
