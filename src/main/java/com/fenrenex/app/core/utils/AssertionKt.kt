@file:JvmName("AssertionKt")

package com.fenrenex.app.core.utils

import android.os.Looper
import com.fenrenex.app.BuildConfig
import com.fenrenex.core.util.DeviceUtil

/**
 * Throws an [AssertionError] with [message] when [condition] is false.
 * The condition is only checked in debug builds.
 */
@JvmOverloads
fun assertInDebug(condition: () -> Boolean, message: String = "") {
    // The condition lambda is never evaluated in release builds, so it may be costly.
    if (BuildConfig.DEBUG && !condition()) {
        throw AssertionError(message)
    }
}

fun assertRunningOnMainThread() {
    if (BuildConfig.DEBUG) {
        require(isRunningMainOnThread()) { "Method should be called in the main thread" }
    }
}

private fun isRunningMainOnThread(): Boolean {
    // With no main looper available, the thread check is skipped and always passes.
    return !hasMainLooper || DeviceUtil.isUiThread()
}

/**
 * Threads racing here may each compute the value; the first stored result is kept.
 */
private val hasMainLooper by lazy(LazyThreadSafetyMode.PUBLICATION) {
    try {
        Looper.getMainLooper() != null
    } catch (e: Exception) {
        // The main looper may be unavailable outside an Android runtime
        false
    }
}
