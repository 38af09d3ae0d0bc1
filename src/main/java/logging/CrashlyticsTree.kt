package logging

import android.util.Log
import timber.log.Timber

/**
 * The Timber tree that reports to the crash reporter: warnings and errors are kept as breadcrumbs,
 * and their throwables are recorded as non-fatal exceptions. The crash reporter is a host service
 * that isn't part of this build, so breadcrumbs and exceptions are handed on to the system log.
 */
class CrashlyticsTree : Timber.Tree() {

    override fun isLoggable(tag: String?, priority: Int): Boolean = priority >= Log.WARN

    override fun log(priority: Int, tag: String?, message: String, t: Throwable?) {
        log(message)
        t?.let { recordException(it) }
    }

    /** Keeps [message] as a breadcrumb for the next report. */
    fun log(message: String) {
        Log.println(Log.INFO, TAG, message)
    }

    /** Records [throwable] as a non-fatal exception. */
    fun recordException(throwable: Throwable) {
        Log.e(TAG, "Non-fatal exception", throwable)
    }

    private companion object {
        const val TAG = "Crashlytics"
    }
}
