package com.fenrenex.player.systems.syladex.deviceList

/**
 * Callbacks for a Syladex session that failed or was evicted.
 */
interface SyladexSessionErrorListener {
    fun onSyladexSessionErrorListener()
    fun onSyladexSessionEvictedListener()
}
