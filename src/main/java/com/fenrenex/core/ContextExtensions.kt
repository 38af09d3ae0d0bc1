/*
 * Registers a broadcast receiver behind a version check. On API 33 (TIRAMISU) and later it passes
 * an exported or not-exported flag. On older levels it uses the flagless overload, because those
 * flag constants are absent there. Receivers default to not exported.
 */
package com.fenrenex.core

import android.annotation.SuppressLint
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Build

private fun getReceiverExportFlag(exported: Boolean) = if (exported) {
    Context.RECEIVER_EXPORTED
} else {
    Context.RECEIVER_NOT_EXPORTED
}

@SuppressLint("UnspecifiedRegisterReceiverFlag", "NewApi")
fun Context.registerBroadcastReceiver(receiver: BroadcastReceiver, filter: IntentFilter, exported: Boolean = false): Intent? =
    runIfSdkLevelAtLeast(Build.VERSION_CODES.TIRAMISU, {
        registerReceiver(receiver, filter, getReceiverExportFlag(exported))
    }, {
        registerReceiver(receiver, filter)
    })
