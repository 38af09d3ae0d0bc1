package app.di.modules

import app.playback.BlockedPlaybackActions
import app.playback.PlaybackDeviceType
import app.playback.PlayerState2
import app.playback2.PlayerControl
import com.fenrenex.core.player.AudioSource
import com.fenrenex.models.domain.StreamQuality
import com.fenrenex.models.domain.player.PlaybackTrack
import com.fenrenex.player.cache.PlayerPosition
import com.fenrenex.player.model.PlaybackData
import com.google.android.gms.cast.framework.CastSession
import com.google.android.gms.cast.framework.media.RemoteMediaClient
import io.reactivex.Observable
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

/**
 * Plays on a cast device: [playerController] loads the playlist there, [castRemoteController]
 * drives it, and its states arrive through [castEventBus]. CastSessionListener hands in the session.
 */
class CastPlayer(
    private val castContextHolder: CastContextHolder,
    private val castRemoteController: CastRemoteController,
    private val castStatusCache: CastStatusCache,
    private val playerController: PlayerController,
    private val castEventBus: CastEventBus,
    scope: CoroutineScope,
) : PlayerControl {

    private val blockedActions = MutableStateFlow(BlockedPlaybackActions.None)
    /** Whether the device holds the current data; switching to this player hands it only the data. */
    private var loaded = false
    private var pauseLocked = false
    private var playAfterPauseLock = false

    fun setCastSession(castSession: CastSession) {
        castContextHolder.castSession = castSession
    }

    fun setRemoteMediaClient(remoteMediaClient: RemoteMediaClient) {
        castRemoteController.detach()
        castContextHolder.remoteMediaClient = remoteMediaClient
        castRemoteController.attach()
    }

    /** Whether a cast session is live, whatever it plays. */
    fun isActive() = castContextHolder.isConnected

    fun onCastSessionEnding() {
        castStatusCache.position = castRemoteController.position
    }

    /** Playback stays paused where the device left it (Playing is the paused state the players report); the player switch reads it. */
    fun onCastSessionEnded() {
        castRemoteController.detach()
        castContextHolder.clear()
        loaded = false
        castEventBus.post(PlayerState2.Playing)
    }

    private fun tracks(): List<PlaybackTrack> = currentPlaybackData?.toPlaybackPlaylist()?.tracks ?: emptyList()

    private fun load(index: Int, position: Long, autoPlay: Boolean = true, quality: StreamQuality = currentStreamQuality) {
        val data = currentPlaybackData ?: return
        playerController.load(data, index, position, autoPlay, quality)
        loaded = castContextHolder.isConnected
    }

    override fun getCurrentPlaybackData(): PlaybackData? = castStatusCache.playbackData

    override fun setCurrentPlaybackData(value: PlaybackData?) {
        castStatusCache.playbackData = value
        loaded = false
    }

    override fun getPlayerType(): PlaybackDeviceType = PlaybackDeviceType.CAST

    /** While locked (an ad plays here), the device is paused and resumes on unlock if it played. */
    override fun setPauseLocked(value: Boolean) {
        if (value == pauseLocked) return
        pauseLocked = value
        if (value) {
            playAfterPauseLock = isPlaying()
            castRemoteController.pause()
        } else if (playAfterPauseLock) {
            resume()
        }
    }

    override fun getCurrentTrackIndex(): Int = castStatusCache.trackIndex

    override fun setCurrentTrackIndex(value: Int) {
        castStatusCache.trackIndex = value
    }

    override fun getCurrentTrack(): PlaybackTrack? = tracks().getOrNull(currentTrackIndex)

    override fun getCurrentStreamQuality(): StreamQuality = castContextHolder.streamQuality

    override fun getCurrentAudioSource(): AudioSource = AudioSource.stream

    override fun getCurrentPlaybackDuration(): Long = currentTrack?.let { it.duration * 1000L } ?: 0L

    override fun getCurrentPlaybackPosition(): Long = if (loaded) castRemoteController.position else castStatusCache.position

    override fun setCurrentPlaybackPosition(value: Long) = seekTo(value)

    override fun getVolume(): Int = castStatusCache.volume

    override fun setVolume(value: Int) = castRemoteController.setVolume(value)

    override fun setCurrentPlaybackPercent(value: Double) = seekTo((value * currentPlaybackDuration).toLong())

    override fun isPlaying(): Boolean = castStatusCache.isPlaying

    override fun state(): Observable<PlayerState2> = castEventBus.observe()

    override fun getBlockedPlaybackActions(): StateFlow<BlockedPlaybackActions> = blockedActions

    override fun onServiceCreated() = Unit

    override fun start() = resume()

    override fun resume() {
        if (pauseLocked) playAfterPauseLock = true
        else if (loaded) castRemoteController.play()
        else load(currentTrackIndex, castStatusCache.position)
    }

    override fun pause() {
        if (pauseLocked) playAfterPauseLock = false else castRemoteController.pause()
    }

    override fun stop() {
        castRemoteController.stop()
        loaded = false
    }

    override fun stopAndRelease() {
        stop()
        castRemoteController.detach()
    }

    override fun seekTo(value: Long) {
        if (loaded) castRemoteController.seekTo(value) else castStatusCache.position = value
    }

    /** Starts at the saved position when one is given, else at the data's own track. */
    override fun play(playbackData: PlaybackData, position: PlayerPosition?) {
        castStatusCache.playbackData = playbackData
        load(position?.activeTrackIndex ?: playbackData.trackIndex, position?.seekPositionMs ?: 0L)
    }

    /** Going back after the first two seconds of a track restarts it. */
    override fun changeTrack(delta: Int, preservePosition: Boolean) {
        val newIndex = currentTrackIndex + delta
        when {
            delta == -1 && currentPlaybackPosition > 2000 -> {
                seekTo(0)
                currentTrack?.let { castEventBus.post(PlayerState2.PlaybackInitiated(it)) }
            }
            newIndex in tracks().indices -> load(newIndex, if (preservePosition) currentPlaybackPosition else 0L)
            else -> castEventBus.post(PlayerState2.SessionEvent(IndexOutOfBoundsException("Track index was out of bounds while casting. was $newIndex")))
        }
    }

    override fun changeStreamQuality(streamQuality: StreamQuality) =
        load(currentTrackIndex, currentPlaybackPosition, isPlaying(), streamQuality)
}
