/*
 * Returns the trampoline scheduler for computation, io and ui, so any chain built with these
 * schedulers runs in order on the subscribing thread instead of switching threads.
 */
package com.fenrenex.core.rxJava.scheduler

import com.fenrenex.app.util.scheduler.BaseSchedulerProvider
import io.reactivex.ObservableTransformer
import io.reactivex.Scheduler
import io.reactivex.schedulers.Schedulers

class TrampolineSchedulerProvider : BaseSchedulerProvider {

    /**
     * Because io() and ui() both return trampoline here, subscribeOn and observeOn change no
     * thread, and the chain finishes before subscribe returns.
     */
    override fun <T : Any> applyDefaultSchedulers(): ObservableTransformer<T, T> {
        return ObservableTransformer { observable -> observable.subscribeOn(io()).observeOn(ui()) }
    }

    override fun computation(): Scheduler = Schedulers.trampoline()
    override fun io(): Scheduler = Schedulers.trampoline()
    override fun ui(): Scheduler = Schedulers.trampoline()
}
