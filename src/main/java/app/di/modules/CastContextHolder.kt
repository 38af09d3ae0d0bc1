package app.di.modules

import android.content.Context
import app.player2.PlaybackPreferences
import com.google.android.gms.cast.framework.CastSession
import com.google.android.gms.cast.framework.media.RemoteMediaClient

/** The current cast session and its media client, and the stream quality the device is asked for. */
class CastContextHolder(
    val context: Context,
    private val castStatusCache: CastStatusCache,
    private val playbackPreferences: PlaybackPreferences,
) {
    var castSession: CastSession? = null
    var remoteMediaClient: RemoteMediaClient? = null

    val isConnected: Boolean
        get() = castSession?.isConnected == true && remoteMediaClient != null

    val streamQuality
        get() = playbackPreferences.streamQuality

    fun clear() {
        castSession = null
        remoteMediaClient = null
        castStatusCache.isPlaying = false
    }
}
