package com.fenrenex.app.core.analytics

import android.content.Context

/**
 * Describes a throwable in one line for the analytics events: the class of its root cause, the
 * frame that raised it (the first one inside [packages], by default the app's own package) and the
 * thread it was seen on.
 */
class ExceptionParser(context: Context, packages: Collection<String>?) {

    private val packages = packages ?: listOf(context.packageName)

    fun getDescription(threadName: String?, throwable: Throwable): String {
        var cause = throwable
        while (cause.cause != null && cause.cause !== cause) cause = cause.cause!!
        val frames = cause.stackTrace
        val frame = frames.firstOrNull { f -> packages.any { f.className.startsWith(it) } } ?: frames.firstOrNull()
        val where = frame?.let { " (@${it.className}:${it.methodName}:${it.lineNumber})" }.orEmpty()
        return "${cause.javaClass.simpleName}$where {$threadName}"
    }
}
