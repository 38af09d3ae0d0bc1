package network.retry

import com.fenrenex.network.errors.RetrofitException
import com.fenrenex.network.errors.asRetrofitException
import io.reactivex.Observable
import io.reactivex.ObservableSource
import io.reactivex.Scheduler
import io.reactivex.functions.Function
import java.util.concurrent.TimeUnit

/**
 * [RetryWithDelay] resubscribes after [delayMillis] while fewer than [maxRetries] attempts
 * have failed, unless the error is a network error.
 */
class RetryWithDelay(
    private val maxRetries: Int,
    private var delayMillis: Long,
    private val scheduler: Scheduler
) : Function<Observable<Throwable>, ObservableSource<*>> {

    // Track the number of retries.
    private var retryCount: Int = 0

    /**
     * @param attempts [Observable] that emits the errors from the source observable / call.
     */
    override fun apply(attempts: Observable<Throwable>): Observable<*> = attempts.flatMap {
        // Pre-increment counts the first failure, so maxRetries = 3 allows two resubscriptions,
        // and 1 or less never retries. retryCount is never reset, so a reused instance keeps its
        // count.
        if (++retryCount < maxRetries &&
            // Don't retry for network errors.
            it.asRetrofitException().error !is RetrofitException.Type.Network
        ) {
            // This is an error that we want to retry, emit something to
            // resubscribe.
            Observable.timer(delayMillis, TimeUnit.MILLISECONDS, scheduler)
        } else {
            // Max retries hit and/or we don't want to retry for this error. Just pass the error on through.
            Observable.error(it)
        }
    }
}
