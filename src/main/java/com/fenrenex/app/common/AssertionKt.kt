/*
 * Assertion helpers that act only in debug builds. The main-thread check counts as passing
 * wherever no main Looper is available.
 */
@file:JvmName("AssertionKt")

package com.fenrenex.app.common

import android.os.Looper
import com.fenrenex.app.BuildConfig
import com.fenrenex.core.util.DeviceUtil

/**
 * The condition lambda is never invoked in release builds. JvmOverloads adds a Java overload
 * without message.
 */
@JvmOverloads
inline fun assertInDebug(condition: () -> Boolean, message: String = "") {
    if (BuildConfig.DEBUG) {
        Assert.check(message) {
            condition()
        }
    }
}

/**
 * With PUBLICATION, concurrent first reads may compute the value more than once, and the first
 * result is kept. A throwing getMainLooper yields false.
 */
private val hasMainLooper by lazy(LazyThreadSafetyMode.PUBLICATION) {
    try {
        Looper.getMainLooper() != null
    } catch (ex: Exception) {
        false
    }
}

private fun isRunningMainOnThread(): Boolean {
    return if (hasMainLooper) {
        DeviceUtil.isUiThread()
    } else true
}

fun assertRunningOnMainThread() {
    assertInDebug({ isRunningMainOnThread() }, "Must run on UI thread!")
}
