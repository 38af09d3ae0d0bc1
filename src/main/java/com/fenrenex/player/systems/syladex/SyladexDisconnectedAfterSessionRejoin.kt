package com.fenrenex.player.systems.syladex

interface SyladexDisconnectedAfterSessionRejoin {
    /**
     * This signature matches the one in SyladexConnectedListener, so one class can implement both.
     */
    fun onSyladexDisconnectedAfterSessionRejoin()
}
