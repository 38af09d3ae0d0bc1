/*
 * Calls a listener again and again at a fixed interval through a Handler. The runnable posts
 * itself again after each call, so ticks go on until stop or clear removes it. Calling start or
 * startDelayed again restarts the chain with the new interval.
 */
package com.fenrenex.core.util

import android.os.Handler
import java.util.concurrent.TimeUnit

class SimpleTimer {

    /**
     * The no-argument Handler binds to the constructing thread's Looper, so ticks run on that
     * thread.
     */
    private val updateProgressHandler = Handler()

    private var onTimerEventListener: OnTimerEventListener? = null

    private var intervalMillis: Long = 500

    private val runnableCode = object : Runnable {
        override fun run() {
            // With no listener set, ticks keep running but do nothing.
            onTimerEventListener?.apply { onTimerEvent() }
            updateProgressHandler.postDelayed(this, intervalMillis)
        }
    }

    fun start(interval: Long, timeUnit: TimeUnit) {
        updateProgressHandler.removeCallbacks(runnableCode)
        // For example, start(2, SECONDS) gives 2000 ms between ticks.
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

    /**
     * Also drops every other pending post on this handler and the listener; stop keeps the
     * listener.
     */
    fun clear() {
        updateProgressHandler.removeCallbacksAndMessages(null)
        onTimerEventListener = null
    }

    fun setOnTimerEventListener(onTimerEventListener: OnTimerEventListener) {
        this.onTimerEventListener = onTimerEventListener
    }

    fun interface OnTimerEventListener {
        fun onTimerEvent()
    }
}
