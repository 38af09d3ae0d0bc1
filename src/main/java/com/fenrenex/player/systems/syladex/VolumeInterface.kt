/*
 * Contract for setting absolute or relative volume and mute state, with listeners told about
 * volume, mute and fixed-volume state.
 */
package com.fenrenex.player.systems.syladex

interface VolumeInterface {
    interface Listener {
        fun onVolumeChanged(volume: Int)
        fun onMuteStateReceived(muted: Boolean)
        fun onFixedStateReceived(fixed: Boolean)
    }

    fun listen(listener: Listener)
    fun setMuteState(currentMuteState: Boolean)
    fun setRelativeVolume(value: Int)
    fun setVolume(volume: Int)
    fun unlisten(listener: Listener)
}
