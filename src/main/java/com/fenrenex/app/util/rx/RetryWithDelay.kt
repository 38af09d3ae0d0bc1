/*
 * Error handler for RxJava retryWhen. Each error from the source either schedules a resubscription
 * after a fixed delay or ends the stream with that error.
 */
package com.fenrenex.app.util.rx

import com.fenrenex.app.network.RetrofitException
import com.fenrenex.app.network.asRetrofitException
import io.reactivex.Observable
import io.reactivex.Scheduler
import io.reactivex.functions.Function
import java.util.concurrent.TimeUnit

class RetryWithDelay(
    private val maxRetries: Int,
    private var delay: Long,
    private val scheduler: Scheduler,
) : Function<Observable<out Throwable>, Observable<*>> {
    /**
     * The count lives in the instance, so streams that share one instance share their retry
     * budget.
     */
    private var retryCount = 0

    override fun apply(
        attempts: Observable<out Throwable>,
    ): Observable<*> = attempts.flatMap { error ->
            retryCount++
            // Network errors are not retried
            if (retryCount < maxRetries && error.asRetrofitException().error !is RetrofitException.Type.Network) {
                Observable.timer(delay, TimeUnit.MILLISECONDS, scheduler)
            } else {
                Observable.error(error)
            }
        }
}
