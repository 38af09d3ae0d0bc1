package com.fenrenex.app.common

import android.content.Context
import android.os.Handler
import android.os.Looper
import androidx.core.os.HandlerCompat
import com.fenrenex.app.common.time.Stopwatch
import com.fenrenex.core.util.DeviceUtil
import io.reactivex.functions.Cancellable
import java.util.Random
import java.util.concurrent.ThreadLocalRandom
import java.util.concurrent.atomic.AtomicReference
import org.threeten.bp.Clock
import org.threeten.bp.Duration

/**
 * General platform interface.
 *
 * @see Platform.Real
 */
interface Platform {
    /**
     * Get the clock.
     */
    val clock: Clock

    /**
     * Returns true if the device has network connectivity.
     */
    val isConnected: Boolean

    /**
     * Get a Random instance, with the specified [seed].
     */
    fun getRandom(seed: Long? = null): Random

    /**
     * Run this on the main thread.
     *
     * (If you are currently on the main thread, the action is run immediately.)
     */
    fun runOnMainThread(action: () -> Unit)

    /**
     * Run this on the main thread, after a [delay].
     *
     * @return A Cancellable, which can be used to cancel the action.
     */
    fun scheduleOnMainThread(delay: Duration, action: () -> Unit): Cancellable

    /**
     * Run this on the main thread, repeatedly, after a [delay].
     *
     * @return A Cancellable, which can be used to cancel the action.
     */
    fun repeatOnMainThread(delay: Duration, action: () -> Unit): Cancellable {
        // Holds the pending run. Null means the chain was cancelled, which stops any further
        // rescheduling.
        val lastCancellable = AtomicReference<Cancellable?>(null)
        val cancellable = Cancellable {
            // getAndSet(null) cancels the pending run and also marks the chain as stopped, so a
            // run already executing will not schedule another.
            lastCancellable.getAndSet(null)?.cancel()
        }
        fun scheduleNext(initial: Boolean) {
            // After the first call, reschedule only while the chain has not been cancelled.
            if (initial || (lastCancellable.get() != null)) {
                lastCancellable.set(
                    scheduleOnMainThread(delay) {
                        action()
                        // The next run is queued only after action returns, so runs are spaced by
                        // delay plus the time action takes.
                        scheduleNext(initial = false)
                    }
                )
            }
        }

        scheduleNext(initial = true)

        return cancellable
    }

    fun createStopWatch(): Stopwatch {
        return Stopwatch(this)
    }

    /**
     * A "real" platform.
     */
    class Real(private val appContext: Context) : Platform {
        private val handler = Handler(Looper.getMainLooper())

        /**
         * Built on each access, so a change to the default time zone is picked up.
         */
        override val clock: Clock
            get() = Clock.systemDefaultZone()

        override val isConnected: Boolean
            get() = DeviceUtil.isConnected(appContext)

        override fun getRandom(seed: Long?): Random {
            return if (seed == null) {
                // Per-thread instance. It should not be handed to other threads.
                ThreadLocalRandom.current()
            } else {
                // A fixed seed gives the same sequence every time.
                Random(seed)
            }
        }

        override fun runOnMainThread(action: () -> Unit) {
            // Off the main thread the action is posted; on it, the action runs synchronously
            // before this method returns.
            if (!DeviceUtil.isUiThread()) {
                handler.post {
                    action()
                }
            } else {
                action()
            }
        }

        override fun scheduleOnMainThread(delay: Duration, action: () -> Unit): Cancellable {
            // An object expression, so `this` is this cancellable. It serves as the token, and
            // cancel removes only this action's callback.
            val cancellable = object : Cancellable {
                override fun cancel() {
                    handler.removeCallbacksAndMessages(this)
                }
            }

            HandlerCompat.postDelayed(
                handler,
                { action() },
                cancellable,
                delay.toMillis()
            )

            return cancellable
        }
    }
}
