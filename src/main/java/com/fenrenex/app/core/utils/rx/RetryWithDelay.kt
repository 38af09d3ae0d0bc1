/*
 * Supplies a retryWhen handler. Each upstream error either schedules a resubscription after a
 * fixed delay in milliseconds on the given scheduler, or is passed on to end the retries.
 */
package com.fenrenex.app.core.utils.rx

import com.fenrenex.app.common.data.network.RetrofitException
import com.fenrenex.app.common.data.network.asRetrofitException
import io.reactivex.Observable
import io.reactivex.ObservableSource
import io.reactivex.Scheduler
import io.reactivex.functions.Function
import java.util.concurrent.TimeUnit

class RetryWithDelay(private val maxRetries: Int, private var delay: Long,
                     private val scheduler: Scheduler) : Function<Observable<out Throwable>, Observable<*>> {
    /**
     * Shared by every subscription that uses this instance, and never reset.
     */
    private var retryCount: Int = 0

    override fun apply(attempts: Observable<out Throwable>): Observable<*> {
        return attempts.flatMap(object : Function<Throwable, ObservableSource<out Long>> {
            override fun apply(it: Throwable): ObservableSource<out Long> {
                // The pre-increment means maxRetries 3 allows two retries, and network-type
                // failures are never retried.
                return if (++retryCount < maxRetries && it.asRetrofitException().error !is RetrofitException.Type.Network)
                    Observable.timer(delay, TimeUnit.MILLISECONDS, scheduler)
                else
                    Observable.error(it)
            }
        })
    }
}
