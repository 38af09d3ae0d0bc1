package com.fenrenex.core.util

import android.os.SystemClock
import android.util.Log
import timber.log.Timber

/**
 * Special version of [Timber.DebugTree] which can be used in certain
 * modes to print time latencies between events.
 *
 * A special first argument, 'resetRefTime', sets the reference time to now. Subsequent log events
 * are prepended with [elapsed time since the reference time]. The reference time is unset
 * by sending the string 'ClearRefTime'.
 */
class LatencyDebugTree : Timber.DebugTree() {
    /**
     * Used when a log call supplies no tag of its own.
     */
    private val TAG = LatencyDebugTree::class.simpleName
    private var referenceTime: Long? = null

    override fun log(priority: Int, tag: String?, message: String, t: Throwable?) {
        // Copied into a local so the smart cast works on the mutable field.
        val refTime = referenceTime
        if (null != refTime) {
            // Example: reference 1000, now 1250 gives the prefix "[250]"; uptime excludes deep
            // sleep.
            val ms = SystemClock.uptimeMillis() - refTime
            Log.println(priority, tag ?: TAG, "[$ms] $message")
        } else {
            // With no reference time set, output matches the plain DebugTree.
            super.log(priority, tag, message, t)
        }
    }

    /**
     * This checks the first argument for the special logging values 'resetRefTime' and 'ClearRefTime'.
     *
     * - If the string is ResetRefTime then the time at which the message arrives is taken
     * as the 'reference' time. Timestamps on subsequent log messages are shown as the
     * elapsed milliseconds after that reference time.
     *
     * - If the string is ClearRefTime then the reference time is cleared so subsequent
     * messages are logged without a timestamp prefix.
     */
    override fun v(message: String?, vararg args: Any?) {
        // Only the first argument is checked. The reset message is logged unformatted with about
        // "[0]", and a clear message is dropped.
        if (args.isNotEmpty() && args[0] == ResetRefTime) {
            // Set the reference time for subsequent log entries
            referenceTime = SystemClock.uptimeMillis()
            // and log the message right now
            log(Log.VERBOSE, TAG, message.orEmpty(), null)
        } else if (args.isNotEmpty() && args[0] == ClearRefTime) {
            // Clear the reference time for all subsequent log entries
            referenceTime = null
        } else {
            super.v(message, *args)
        }
    }
}
