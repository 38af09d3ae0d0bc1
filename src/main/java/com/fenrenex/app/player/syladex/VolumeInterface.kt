/*
 * Connects volume commands to a control: the setters send levels, steps and mute, and Listener
 * reports the control's state back.
 */
package com.fenrenex.app.player.syladex

interface VolumeInterface {

    fun setVolume(volume: Int)
    /**
     * VolumeModel passes a signed step here, not an absolute level.
     */
    fun setRelativeVolume(volume: Int)
    fun setMuteState(muted: Boolean)
    fun listen(listener: Listener)
    fun unlisten(listener: Listener)

    interface Listener {
        fun onVolumeChanged(volume: Int)
        fun onMuteStateReceived(muted: Boolean)
        fun onFixedStateReceived(fixed: Boolean)
    }
}
