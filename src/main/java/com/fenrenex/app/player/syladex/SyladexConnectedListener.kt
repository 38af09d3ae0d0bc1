/*
 * Callback contract for Syladex connection changes, passing a context with a group name or error
 * message.
 */
package com.fenrenex.app.player.syladex

import android.content.Context

interface SyladexConnectedListener {
    fun onSyladexConnected(context: Context, groupName: String)
    fun onSyladexDisconnected(context: Context, errorMessage: String)
    fun onSyladexDisconnectedAfterSessionRejoin()
}
