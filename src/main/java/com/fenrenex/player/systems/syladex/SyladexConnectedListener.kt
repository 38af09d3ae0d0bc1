package com.fenrenex.player.systems.syladex

import android.content.Context

/**
 * Listener for notifying when an internal connection has been established.
 */
interface SyladexConnectedListener {
    fun onSyladexConnected(application: Context, id: String)
    /**
     * The id is nullable here, unlike in onSyladexConnected.
     */
    fun onSyladexDisconnected(application: Context, id: String?)
    fun onSyladexDisconnectedAfterSessionRejoin()
}
