package app.di.modules

/** Sends the transport commands to the cast device and follows its status through [castSessionState]. */
class CastRemoteController(
    private val castContextHolder: CastContextHolder,
    private val castStatusCache: CastStatusCache,
    private val castSessionState: CastSessionState,
) {
    private val client get() = castContextHolder.remoteMediaClient?.takeIf { castContextHolder.isConnected }

    fun attach() {
        castContextHolder.remoteMediaClient?.registerCallback(castSessionState)
    }

    fun detach() {
        castContextHolder.remoteMediaClient?.unregisterCallback(castSessionState)
    }

    val position: Long
        get() = client?.approximateStreamPosition ?: castStatusCache.position

    fun play() {
        client?.play()
    }

    fun pause() {
        client?.let {
            it.pause()
            castStatusCache.position = it.approximateStreamPosition
        }
    }

    fun stop() {
        client?.stop()
    }

    fun seekTo(position: Long) {
        castStatusCache.position = position
        client?.seek(position)
    }

    /** 0 to 100. */
    fun setVolume(volume: Int) {
        castStatusCache.volume = volume
        client?.setStreamVolume(volume / 100.0)
    }
}
