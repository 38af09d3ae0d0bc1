/*
 * Abstracts device services behind one interface: randomness, connectivity, the clock and
 * main-thread execution. Real provides them through a Handler on the main Looper and through
 * DeviceUtil. repeatOnMainThread and createStopWatch are built only on other members, so any
 * implementation inherits them. Repetition chains single delayed posts through
 * scheduleOnMainThread, with at most one pending at a time.
 */
package com.fenrenex.app.core.utils

import android.content.Context
import android.os.Handler
import android.os.Looper
import androidx.core.os.HandlerCompat
import com.fenrenex.core.util.DeviceUtil
import com.fenrenex.app.core.utils.time.Stopwatch
import io.reactivex.functions.Cancellable
import java.util.Random
import java.util.concurrent.ThreadLocalRandom
import java.util.concurrent.atomic.AtomicReference
import org.threeten.bp.Clock
import org.threeten.bp.Duration

interface Platform {

    fun getRandom(seed: Long? = null): Random

    val isConnected: Boolean

    val clock: Clock

    fun runOnMainThread(action: () -> Unit)

    fun scheduleOnMainThread(delay: Duration, action: () -> Unit): Cancellable

    fun repeatOnMainThread(delay: Duration, action: () -> Unit): Cancellable {
        // Holds the Cancellable of the pending post; cancel nulls it, so a run already under way
        // sees null afterwards and does not reschedule.
        val lastCancellable = AtomicReference<Cancellable?>()
        val cancellable = Cancellable { lastCancellable.getAndSet(null)?.cancel() }
        // Reschedules after each run until cancelled; the first call always schedules
        fun schedule(first: Boolean) {
            if (first || lastCancellable.get() != null) {
                lastCancellable.set(scheduleOnMainThread(delay) {
                    action()
                    // Rescheduling happens after action returns, so each delay counts from the end
                    // of the previous run, not its start.
                    schedule(false)
                })
            }
        }
        schedule(true)
        return cancellable
    }

    fun createStopWatch(): Stopwatch = Stopwatch(this)

    class Real(
        private val appContext: Context,
    ) : Platform {
        private val handler: Handler = Handler(Looper.getMainLooper())

        // A null seed gives the shared per-thread generator; a seed gives a fresh Random, so equal
        // seeds yield equal sequences.
        override fun getRandom(seed: Long?): Random {
            return if (seed == null) {
                ThreadLocalRandom.current()
            } else {
                Random(seed)
            }
        }

        override fun scheduleOnMainThread(delay: Duration, action: () -> Unit): Cancellable {
            // The Cancellable doubles as the message token, so cancel removes only this post and
            // leaves other work queued on the handler untouched.
            return object : Cancellable {
                override fun cancel() {
                    handler.removeCallbacksAndMessages(this)
                }
            }.also { token ->
                HandlerCompat.postDelayed(handler, { action() }, token, delay.toMillis())
            }
        }

        override val clock: Clock
            get() = Clock.systemDefaultZone()

        override val isConnected: Boolean
            get() = DeviceUtil.isConnected(appContext)

        override fun runOnMainThread(action: () -> Unit) {
            // On the UI thread the action runs synchronously before this returns; from any other
            // thread it is queued on the main Looper.
            if (DeviceUtil.isUiThread()) action() else handler.post { action() }
        }
    }
}
