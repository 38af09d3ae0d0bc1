/*
 * Defines the app's platform services: a clock, random sources, main-thread scheduling, a
 * connectivity check and stopwatch creation. Real builds them on a Handler bound to the main
 * looper. repeatOnMainThread is written only against scheduleOnMainThread, so every implementation
 * inherits the same rescheduling chain.
 */
package com.fenrenex.core.util

import androidx.core.os.HandlerCompat
import io.reactivex.functions.Cancellable
import android.content.Context
import android.os.Handler
import android.os.Looper
import com.fenrenex.core.util.time.Stopwatch
import java.time.Clock
import java.time.Duration
import java.util.Random
import java.util.concurrent.ThreadLocalRandom
import java.util.concurrent.atomic.AtomicReference

interface Platform {

    val clock: Clock

    fun getRandom(seed: Long? = null): Random

    fun scheduleOnMainThread(delay: Duration, action: () -> Unit): Cancellable

    fun repeatOnMainThread(delay: Duration, action: () -> Unit): Cancellable {
        // Holds the pending step's Cancellable; null means the chain was cancelled.
        val reference = AtomicReference<Cancellable?>()
        // Clearing the reference before cancelling stops any later rescheduling, even while the
        // action itself is running.
        val outerCancellable = Cancellable {
            reference.getAndSet(null)?.cancel()
        }

        fun next(first: Boolean) {
            // Later steps reschedule only while the reference is non-null, so after cancel the
            // chain ends once the current action returns.
            if (first || reference.get() != null) {
                val cancellable = scheduleOnMainThread(delay) {
                    action()
                    next(first = false)
                }
                reference.set(cancellable)
            }
        }

        next(first = true)
        return outerCancellable
    }

    fun runOnMainThread(action: () -> Unit)

    fun isConnected(): Boolean

    fun createStopWatch(): Stopwatch {
        return Stopwatch(this)
    }

    class Real(
        private val appContext: Context
    ) : Platform {

        private val handler = Handler(Looper.getMainLooper())

        override val clock: Clock
            get() = Clock.systemDefaultZone()

        override fun getRandom(seed: Long?): Random {
            // A seed gives a new reproducible Random; null gives the current thread's shared
            // ThreadLocalRandom.
            return seed?.run(::Random) ?: ThreadLocalRandom.current()
        }

        override fun scheduleOnMainThread(delay: Duration, action: () -> Unit): Cancellable {
            val cancellable = object : Cancellable {
                override fun cancel() {
                    // Inside the object, this is the token passed to postDelayed, so only this one
                    // posted action is removed.
                    handler.removeCallbacksAndMessages(this)
                }
            }

            HandlerCompat.postDelayed(handler, { action() }, cancellable, delay.toMillis())
            return cancellable
        }

        override fun runOnMainThread(action: () -> Unit) {
            // On the UI thread the action runs at once; otherwise it is queued on the main looper.
            if (!DeviceUtil.isUiThread()) {
                handler.post { action() }
            } else {
                action()
            }
        }

        override fun isConnected(): Boolean = DeviceUtil.isConnected(appContext)
    }
}
