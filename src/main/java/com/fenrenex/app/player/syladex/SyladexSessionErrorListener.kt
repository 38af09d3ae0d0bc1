/*
 * Callbacks for Syladex session problems; the player calls the eviction one before leaving an
 * evicted session.
 */
package com.fenrenex.app.player.syladex

interface SyladexSessionErrorListener{
    fun onSyladexSessionErrorListener()
    fun onSyladexSessionEvictedListener()
}
