package com.fenrenex.app.core.player.syladex

interface VolumeInterface {
    fun listen(listener: Listener)
    fun unlisten(listener: Listener)

    /**
     * VolumeModel passes absolute levels from VOLUME_MIN to VOLUME_MAX taken from its seek bar.
     */
    fun setVolume(volume: Int)

    /**
     * Changes volume relative to current value - how exactly is implementation specific
     */
    fun setRelativeVolume(volume: Int)
    fun setMuteState(muted: Boolean)

    interface Listener {
        fun onVolumeChanged(volume: Int)
        fun onMuteStateReceived(muted: Boolean)
        fun onFixedStateReceived(fixed: Boolean)
    }
}
