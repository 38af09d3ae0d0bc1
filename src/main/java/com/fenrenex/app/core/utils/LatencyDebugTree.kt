package com.fenrenex.app.core.utils

import android.os.SystemClock
import android.util.Log
import timber.log.Timber

/**
 * This Timber plant can be used for latency debugging. By calling [Timber.v] with ResetRefTime
 * as the first argument the internal reference time is reset; ClearRefTime clears it. While a reference
 * time is set, any other log with this tree will contain [SystemClock.uptimeMillis] minus the reference time.
 */
class LatencyDebugTree : Timber.DebugTree() {

    private val TAG = LatencyDebugTree::class.simpleName

    private var referenceTime: Long? = null

    override fun v(message: String?, vararg args: Any?) {
        if (args.isNotEmpty()) {
            // Only the first vararg is checked, compared by equality with the marker strings.
            if (args[0] == ResetRefTime) {
                referenceTime = SystemClock.uptimeMillis()
                // Logged after setting the reference, so this line prints with a delta near zero.
                log(Log.VERBOSE, TAG, message.orEmpty(), null)
            } else if (args[0] == ClearRefTime) {
                // Clearing logs nothing; later logs return to plain DebugTree output.
                referenceTime = null
            } else super.v(message, *args)
        } else super.v(message, *args)
    }

    override fun log(priority: Int, tag: String?, message: String, t: Throwable?) {
        // While a reference time is set, the throwable t is not printed.
        referenceTime?.let { it ->
            val delta = SystemClock.uptimeMillis() - it
            Log.println(priority, tag ?: TAG, "[$delta] $message")
        } ?: super.log(priority, tag, message, t)
    }
}
