package com.fenrenex.app.core.player.syladex

/**
 * Neither callback carries error details, only which event occurred.
 */
interface SyladexSessionErrorListener {

    /**
     * Called when an error occurs on the syladex session.
     */
    fun onSyladexSessionErrorListener()

    /**
     * Called when the syladex session has been evicted.
     */
    fun onSyladexSessionEvictedListener()
}
