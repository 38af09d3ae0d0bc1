package app.core.di

/**
 * Told by PusherChannelManager when the backend reports that playback started on another device.
 */
interface PlayerEventSink {
    fun onStopPlaybackEventReceived()
}
