package com.fenrenex.core

import android.os.Build

/**
 * Internal object providing the device's SDK version
 */
internal object AndroidBuildWrapper {

    /**
     * The single read of the SDK level used by runIfSdkLevelAtLeast.
     */
    fun getSdkInt(): Int = Build.VERSION.SDK_INT
}
