package errors

import android.util.Log

/** Formats a throwable for the log: its class, message and stack trace. */
object ErrorFormatter {
    fun format(error: Throwable): String = Log.getStackTraceString(error)
}
