package app.di.modules

import app.playback.PlayerState2
import com.google.android.gms.cast.MediaStatus
import com.google.android.gms.cast.framework.media.RemoteMediaClient

/**
 * Follows the cast device's media status: keeps [castStatusCache] current and posts the player
 * states the other players report (playing is Seeking, paused Playing, buffering Loading, the
 * queue's end Stopped) to [castEventBus].
 */
class CastSessionState(
    private val castStatusCache: CastStatusCache,
    private val castContextHolder: CastContextHolder,
    private val castEventBus: CastEventBus,
) : RemoteMediaClient.Callback() {

    override fun onStatusUpdated() {
        val client = castContextHolder.remoteMediaClient ?: return
        val status = client.mediaStatus ?: return
        castStatusCache.position = client.approximateStreamPosition
        castStatusCache.isPlaying = client.isPlaying
        status.getIndexById(status.currentItemId)?.let(::onTrackIndex)
        castEventBus.post(
            when (status.playerState) {
                MediaStatus.PLAYER_STATE_PLAYING -> PlayerState2.Seeking
                MediaStatus.PLAYER_STATE_BUFFERING, MediaStatus.PLAYER_STATE_LOADING -> PlayerState2.Loading
                MediaStatus.PLAYER_STATE_IDLE -> when (status.idleReason) {
                    MediaStatus.IDLE_REASON_FINISHED -> PlayerState2.Stopped
                    MediaStatus.IDLE_REASON_ERROR -> PlayerState2.SessionEvent(IllegalStateException("Cast playback failed"))
                    else -> PlayerState2.Playing
                }
                else -> PlayerState2.Playing
            }
        )
    }

    /** The device moved to another item of the queue, which is the playlist from its first track. */
    private fun onTrackIndex(index: Int) {
        if (index == castStatusCache.trackIndex) return
        val tracks = castStatusCache.playbackData?.toPlaybackPlaylist()?.tracks ?: return
        val oldTrack = tracks.getOrNull(castStatusCache.trackIndex)
        castStatusCache.trackIndex = index
        castStatusCache.position = 0
        tracks.getOrNull(index)?.let { castEventBus.post(PlayerState2.PlayedTrackChanged(it, oldTrack)) }
    }
}
