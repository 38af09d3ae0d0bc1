/*
 * Maps every scheduler to the trampoline, which queues work on the current thread, so streams run
 * synchronously on the caller.
 */
package com.fenrenex.app.util.scheduler

import io.reactivex.Scheduler
import io.reactivex.schedulers.Schedulers

class TrampolineSchedulerProvider : BaseSchedulerProvider {
    override fun io(): Scheduler = Schedulers.trampoline()

    override fun ui(): Scheduler = Schedulers.trampoline()

    override fun computation(): Scheduler = Schedulers.trampoline()
}
