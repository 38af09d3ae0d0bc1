/*
 * Supplies the production RxJava schedulers: ui() runs work on the Android main thread,
 * computation() uses the CPU-bound pool and io() uses the pool meant for blocking I/O.
 */
package com.fenrenex.app.core.utils.rx.scheduler

import com.fenrenex.app.util.scheduler.BaseSchedulerProvider
import io.reactivex.Scheduler
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import javax.inject.Inject

class SchedulerProvider @Inject constructor() : BaseSchedulerProvider {

    override fun ui(): Scheduler = AndroidSchedulers.mainThread()

    override fun computation(): Scheduler = Schedulers.computation()

    override fun io(): Scheduler = Schedulers.io()
}
