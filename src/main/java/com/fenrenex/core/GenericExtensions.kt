/*
 * Returns block's result when the device SDK is at least sdkLevel, otherwise otherwiseRun's
 * result.
 */
package com.fenrenex.core

fun <T : Any, R> T.runIfSdkLevelAtLeast(sdkLevel: Int, block: T.() -> R, otherwiseRun: T.() -> R) =
    if (AndroidBuildWrapper.getSdkInt() >= sdkLevel) {
        block()
    } else {
        otherwiseRun()
    }
