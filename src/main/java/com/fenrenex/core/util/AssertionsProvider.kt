/*
 * Throws AssertionError when a check fails, but only when the BuildConfig from the provider has
 * debug set, so release builds skip both checks. The config is read anew on each call, while
 * whether a main looper exists is worked out once and cached.
 */
package com.fenrenex.core.util

import android.os.Looper

class AssertionsProvider(private val buildConfigProvider: BuildConfigProvider) {
    private val buildConfig: BuildConfig
        get() = buildConfigProvider.get()

    /**
     * PUBLICATION mode lets racing threads each run the block, but all of them keep the first
     * stored result. If getMainLooper throws, the result is false.
     */
    private val hasMainLooperDelegate = lazy(LazyThreadSafetyMode.PUBLICATION) {
        try {
            Looper.getMainLooper() != null
        } catch (e: Exception) {
            false
        }
    }
    private val hasMainLooper by hasMainLooperDelegate

    private val isRunningMainOnThread: Boolean
        get() =
            if (hasMainLooper) {
                DeviceUtil.isUiThread()
            } else {
                // Without a main looper the check always passes
                true
            }

    /**
     * The condition lambda runs only in debug builds, so release builds never pay its cost or side
     * effects.
     */
    fun assertInDebug(message: String = "", condition: () -> Boolean) {
        if (buildConfig.debug && !condition()) {
            throw AssertionError("Debug assertion failed: $message")
        }
    }

    fun assertRunningOnMainThread() {
        if (buildConfig.debug && !isRunningMainOnThread) {
            throw AssertionError("Debug assertion failed: Not on main thread")
        }
    }
}
