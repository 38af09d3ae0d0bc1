/*
 * Receives Syladex session creation, resumption at a track position, and ending.
 */
package com.fenrenex.app.player

interface SyladexSessionUpdatesListener {

    fun onSyladexSessionCreated(sesssionId: String)

    fun onSyladexSessionResumed(sesssionId: String, currentTrackPosition: Long)

    fun onSyladexSessionEnded()
}
