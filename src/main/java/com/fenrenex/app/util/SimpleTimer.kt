/*
 * Calls a listener repeatedly at a fixed interval using a Handler bound to the Looper of the
 * thread that constructs it, so that thread must have a Looper. One self-reposting Runnable drives
 * every tick. start and startDelayed replace any running chain, stop halts it, and clear also
 * drops the listener.
 */
package com.fenrenex.app.util

import android.os.Handler
import java.util.concurrent.TimeUnit
import javax.inject.Inject

class SimpleTimer @Inject constructor() {

    private val updateProgressHandler = Handler()
    private var onTimerEventListener: OnTimerEventListener? = null
    private var intervalMillis = 500L

    /**
     * Each tick notifies the listener and then re-posts itself with the current interval. It keeps
     * ticking until it is removed, even when no listener is set.
     */
    private val runnableCode = object : Runnable {
        override fun run() {
            onTimerEventListener?.onTimerEvent()
            updateProgressHandler.postDelayed(this, intervalMillis)
        }
    }

    fun setOnTimerEventListener(onTimerEventListener: OnTimerEventListener) {
        this.onTimerEventListener = onTimerEventListener
    }

    fun start(interval: Long, timeUnit: TimeUnit) {
        // Removing the pending runnable first keeps a single chain alive, so a restart never
        // doubles the tick rate; e.g. 2 SECONDS sets 2000 ms.
        updateProgressHandler.removeCallbacks(runnableCode)
        intervalMillis = timeUnit.toMillis(interval)
        updateProgressHandler.post(runnableCode)
    }

    fun startDelayed(interval: Long, timeUnit: TimeUnit) {
        updateProgressHandler.removeCallbacks(runnableCode)
        intervalMillis = timeUnit.toMillis(interval)
        updateProgressHandler.postDelayed(runnableCode, intervalMillis)
    }

    fun stop() {
        updateProgressHandler.removeCallbacks(runnableCode)
    }

    fun clear() {
        // A null token removes every pending callback and message on this Handler, not only the
        // tick.
        updateProgressHandler.removeCallbacksAndMessages(null)
        onTimerEventListener = null
    }

    interface OnTimerEventListener {
        fun onTimerEvent()
    }

}
