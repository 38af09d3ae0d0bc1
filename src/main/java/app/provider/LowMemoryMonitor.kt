/*
 * Polls heap usage on a timer and calls a callback on the UI scheduler when the unallocated share
 * of the heap falls to a threshold. Throttling limits the callback to once per emitInterval
 * seconds, and start and stop bracket one run.
 */
package app.provider

import io.reactivex.disposables.Disposable
import com.fenrenex.app.util.scheduler.BaseSchedulerProvider
import io.reactivex.Observable
import java.util.concurrent.TimeUnit

class LowMemoryMonitor constructor(private val schedulerProvider: BaseSchedulerProvider) {

    private var disposable: Disposable? = null

    fun start(
        onLowMemory: () -> Unit,
        minRemainingMemoryFactor: Float,
        emitInterval: Long,
        initialDelay: Long = 1
    ) {
        // initialDelay sets both the polling period and the first delay, so the default checks
        // once a second. For example, a factor of 0.1 with 512 MB max and 480 MB total gives
        // 0.0625, which passes the filter.
        disposable = Observable.interval(initialDelay, TimeUnit.SECONDS)
            .map { memoryUsage() }
            .filter { memoryUsage -> memoryUsage <= minRemainingMemoryFactor }
            .throttleFirst(emitInterval, TimeUnit.SECONDS)
            .subscribeOn(schedulerProvider.io())
            .observeOn(schedulerProvider.ui())
            .subscribe { memoryUsage ->
                timber.log.Timber.i("Low on memory: $memoryUsage. Invoking onLowMemory().")
                onLowMemory()
            }
    }

    fun stop() {
        disposable?.dispose()
    }

    // Fraction of the maximum heap not yet allocated by the runtime
    private fun memoryUsage(): Float {
        return when (val maxMemory = Runtime.getRuntime().maxMemory()) {
            // A zero maximum gives 0, which passes the filter for any non-negative factor.
            0.toLong() -> 0F
            else -> 1F - Runtime.getRuntime().totalMemory().toFloat() / maxMemory.toFloat()
        }
    }

}
