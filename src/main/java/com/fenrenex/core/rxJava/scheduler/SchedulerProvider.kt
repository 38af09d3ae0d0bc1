/*
 * Supplies the production RxJava schedulers: the shared computation and io pools from Schedulers,
 * and the Android main thread for ui work.
 */
package com.fenrenex.core.rxJava.scheduler

import com.fenrenex.app.util.scheduler.BaseSchedulerProvider
import io.reactivex.Scheduler
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class SchedulerProvider : BaseSchedulerProvider {
    override fun computation(): Scheduler = Schedulers.computation()
    override fun io(): Scheduler = Schedulers.io()
    override fun ui(): Scheduler = AndroidSchedulers.mainThread()
}
