/*
 * Fires a listener repeatedly on the Handler's thread: one self-reposting Runnable calls the
 * listener, then posts itself again after intervalMillis. start and startDelayed first remove any
 * pending run, so only one chain exists. stop pauses the chain but keeps the listener, while clear
 * also drops it.
 */
package com.fenrenex.app.core.utils

import android.os.Handler
import java.util.concurrent.TimeUnit
import javax.inject.Inject

class SimpleTimer @Inject constructor() {

    fun interface OnTimerEventListener {

        fun onTimerEvent()
    }

    private var onTimerEventListener: OnTimerEventListener? = null

    /**
     * The no-argument Handler binds to the Looper of the thread that constructs this object.
     */
    private val updateProgressHandler = Handler()
    private val runnableCode = object : Runnable {
        override fun run() {
            onTimerEventListener?.onTimerEvent()
            updateProgressHandler.postDelayed(this, intervalMillis)
        }
    }
    private var intervalMillis: Long = 500

    fun setOnTimerEventListener(onTimerEventListener: OnTimerEventListener) {
        this.onTimerEventListener = onTimerEventListener
    }

    fun start(interval: Long, timeUnit: TimeUnit) {
        updateProgressHandler.removeCallbacks(runnableCode)
        // For example, start(2, TimeUnit.SECONDS) sets 2000 ms and posts the first event at once.
        intervalMillis = timeUnit.toMillis(interval)
        updateProgressHandler.post(runnableCode)
    }

    fun startDelayed(interval: Long, timeUnit: TimeUnit) {
        updateProgressHandler.removeCallbacks(runnableCode)
        intervalMillis = timeUnit.toMillis(interval)
        // Unlike start, the first event arrives only after one full interval.
        updateProgressHandler.postDelayed(runnableCode, intervalMillis)
    }

    fun stop() {
        updateProgressHandler.removeCallbacks(runnableCode)
    }

    fun clear() {
        updateProgressHandler.removeCallbacksAndMessages(null)
        onTimerEventListener = null
    }
}
