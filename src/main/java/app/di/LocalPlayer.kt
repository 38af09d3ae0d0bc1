/*
 * Plays a playlist held as PlaybackData on a lazily created ExoPlayer. Each load takes a window of
 * tracks around the chosen playlist index, resolves them to media sources in a coroutine, and only
 * then hands them to the player and prepares it. The player counts items from the window's start,
 * so trackIndex is rebuilt as windowStart plus the player's item index whenever the player moves
 * on by itself. A pause lock diverts play and pause requests into a remembered flag until
 * unlocked, and stopAndRelease drops the player so the next call to player() builds a new one.
 */
package app.di

import androidx.media3.common.MediaItem
import androidx.media3.common.Player
import androidx.media3.exoplayer.ExoPlayer
import app.exoplayer.ExoPlayerProvider
import app.playback.BlockedPlaybackActions
import app.playback.PlaybackDeviceType
import app.playback.PlaybackEventRelay
import app.playback.PlayerState2
import app.playback2.PlayerControl
import app.player.playback.ScrollDirection
import app.player.playback.TrackWindowBuilder
import app.player2.PlaybackPreferences
import com.fenrenex.core.player.AudioSource
import com.fenrenex.models.domain.StreamQuality
import com.fenrenex.models.domain.player.PlaybackTrack
import com.fenrenex.player.cache.PlayerPosition
import com.fenrenex.player.model.PlaybackData
import io.reactivex.Observable
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import logging.CrashlyticsTree
import com.fenrenex.player.systems.syladex.TrackProgressModel

/**
 * Plays on this device with a media3 ExoPlayer. A window of the playlist around the chosen track is
 * resolved to media sources by [trackUrlResolver]; the player's states reach [PlaybackEventRelay]
 * through [playerEventListener].
 */
class LocalPlayer(
    trackProgressModelProvider: javax.inject.Provider<TrackProgressModel>,
    private val exoPlayerProvider: ExoPlayerProvider,
    private val trackUrlResolver: TrackUrlResolver,
    private val playbackPreferences: PlaybackPreferences,
    private val trackWindowBuilder: TrackWindowBuilder,
    private val crashlyticsTree: CrashlyticsTree,
    private val playerEventListener: PlayerEventListener
) : PlayerControl {

    /**
     * MainScope dispatches on the main thread, so code after the resolver call in load touches the
     * player and these fields on that thread.
     */
    private val scope = MainScope()
    /**
     * This class leaves it at None; callers see it read-only.
     */
    private val blockedActions = MutableStateFlow(BlockedPlaybackActions.None)
    private var exoPlayer: ExoPlayer? = null
    private var playbackData: PlaybackData? = null
    /**
     * Index into the whole playlist, not into the player's window.
     */
    private var trackIndex = 0
    /** Playlist index of the window's first track, which the player's item index counts from. */
    private var windowStart = 0
    /** Counts loads so that only the latest one applies its resolved sources. */
    private var loadGeneration = 0
    /**
     * Starts true, so the audio source reads as stream until a load resolves its sources.
     */
    private var isRemote = true
    private var pauseLocked = false
    private var playAfterPauseLock = false

    /**
     * Maps the player's item index back to the playlist, e.g. windowStart 10 and item index 2 give
     * trackIndex 12.
     */
    private val trackChangeListener = object : Player.Listener {
        override fun onMediaItemTransition(mediaItem: MediaItem?, reason: Int) {
            // setMediaSources reports a playlist change, and load has already set trackIndex and
            // posted PlaybackInitiated for it.
            if (reason == Player.MEDIA_ITEM_TRANSITION_REASON_PLAYLIST_CHANGED) return
            // Read before trackIndex moves, so it still names the previous track.
            val oldTrack = currentTrack
            trackIndex = windowStart + (exoPlayer?.currentMediaItemIndex ?: 0)
            currentTrack?.let { playerEventListener.post(PlayerState2.PlayedTrackChanged(it, oldTrack)) }
        }
    }

    /**
     * The two listeners are added once, when a new player is taken from the provider.
     */
    private fun player(): ExoPlayer = exoPlayer ?: exoPlayerProvider.get().also {
        it.addListener(playerEventListener)
        it.addListener(trackChangeListener)
        exoPlayer = it
    }

    /**
     * Rebuilt from playbackData on each call; with no data every index lookup finds nothing.
     */
    private fun tracks(): List<PlaybackTrack> = playbackData?.toPlaybackPlaylist()?.tracks ?: emptyList()

    private fun setPlayWhenReady(playWhenReady: Boolean) {
        if (pauseLocked) playAfterPauseLock = playWhenReady else player().playWhenReady = playWhenReady
    }

    override fun getCurrentPlaybackData(): PlaybackData? = playbackData

    override fun setCurrentPlaybackData(value: PlaybackData?) {
        playbackData = value
    }

    override fun getPlayerType(): PlaybackDeviceType = PlaybackDeviceType.LOCAL

    /** While locked, start and pause requests are only remembered and applied on unlock. */
    override fun setPauseLocked(value: Boolean) {
        // Ignoring a repeated lock keeps the remembered state from being overwritten with false.
        if (value == pauseLocked) return
        pauseLocked = value
        if (value) {
            // The unlock restores this value.
            playAfterPauseLock = exoPlayer?.playWhenReady ?: false
            exoPlayer?.playWhenReady = false
        } else {
            exoPlayer?.playWhenReady = playAfterPauseLock
        }
    }

    override fun getCurrentTrackIndex(): Int = trackIndex

    override fun setCurrentTrackIndex(value: Int) {
        trackIndex = value
    }

    override fun getCurrentTrack(): PlaybackTrack? = tracks().getOrNull(trackIndex)

    override fun getCurrentStreamQuality(): StreamQuality = playbackPreferences.streamQuality

    override fun getCurrentAudioSource(): AudioSource = if (isRemote) AudioSource.stream else AudioSource.local

    /**
     * Multiplies the track's duration by 1000 to match the millisecond positions, so 215 gives
     * 215000; 0 when there is no track.
     */
    override fun getCurrentPlaybackDuration(): Long = currentTrack?.let { it.duration * 1000L } ?: 0L

    override fun getCurrentPlaybackPosition(): Long = exoPlayer?.currentPosition ?: 0L

    override fun setCurrentPlaybackPosition(value: Long) = seekTo(value)

    /** 0 to 100. */
    override fun getVolume(): Int = ((exoPlayer?.volume ?: 1f) * 100).toInt()

    override fun setVolume(value: Int) {
        // 75 becomes 0.75; ignored when no player exists yet.
        exoPlayer?.volume = value / 100f
    }

    /**
     * The value is a fraction of the duration: 0.25 of 240000 seeks to 60000.
     */
    override fun setCurrentPlaybackPercent(value: Double) = seekTo((value * currentPlaybackDuration).toLong())

    /**
     * Reports the requested state, so it is false while the pause lock holds playback.
     */
    override fun isPlaying(): Boolean = exoPlayer?.playWhenReady ?: false

    override fun state(): Observable<PlayerState2> = PlaybackEventRelay.observeEvents()

    override fun getBlockedPlaybackActions(): StateFlow<BlockedPlaybackActions> = blockedActions

    override fun onServiceCreated() {
        player()
    }

    override fun start() = setPlayWhenReady(true)

    override fun resume() = setPlayWhenReady(true)

    override fun pause() = setPlayWhenReady(false)

    override fun stop() {
        // While locked, this only clears the remembered flag, so unlocking will not restart
        // playback.
        setPlayWhenReady(false)
        exoPlayer?.stop()
    }

    /** The next use takes a fresh ExoPlayer from the provider. */
    override fun stopAndRelease() {
        exoPlayer?.run {
            removeListener(playerEventListener)
            removeListener(trackChangeListener)
            release()
        }
        exoPlayer = null
        // The relay is reset only after the listeners are removed, so the old player cannot post
        // into it afterwards.
        PlaybackEventRelay.reset()
    }

    override fun seekTo(value: Long) {
        exoPlayer?.seekTo(value)
    }

    /** Starts at the saved position when one is given, else at the data's own track. */
    override fun play(playbackData: PlaybackData, position: PlayerPosition?) {
        this.playbackData = playbackData
        // A saved position overrides the data's own index; without one the track starts at 0.
        load(position?.activeTrackIndex ?: playbackData.trackIndex, position?.seekPositionMs ?: 0L, currentStreamQuality)
        // load returns before sources are resolved; the flag set here takes effect once the player
        // is prepared.
        setPlayWhenReady(true)
    }

    /** Going back after the first two seconds of a track restarts it. */
    override fun changeTrack(delta: Int, preservePosition: Boolean) {
        val newIndex = trackIndex + delta
        when {
            // At 2500 ms, going back restarts the track without changing the index; at 1500 ms it
            // loads the previous track.
            delta == -1 && currentPlaybackPosition > 2000 -> {
                seekTo(0)
                currentTrack?.let { playerEventListener.post(PlayerState2.PlaybackInitiated(it)) }
            }
            // With preservePosition the old track's position is carried to the new one.
            newIndex in tracks().indices -> load(newIndex, if (preservePosition) currentPlaybackPosition else 0L, currentStreamQuality)
            else -> playerEventListener.post(PlayerState2.SessionEvent(IndexOutOfBoundsException("Track index was out of bounds. was $newIndex")))
        }
    }

    /**
     * Reloads the same track at its current position with the new quality.
     */
    override fun changeStreamQuality(streamQuality: StreamQuality) = load(trackIndex, currentPlaybackPosition, streamQuality)

    private fun load(index: Int, position: Long, quality: StreamQuality) {
        // Without data or a valid index, nothing changes and nothing is posted.
        val data = playbackData ?: return
        val track = tracks().getOrNull(index) ?: return
        trackIndex = index
        val window = trackWindowBuilder.buildWindow(data, index, position, ScrollDirection.ForwardAndBackward)
        // window.trackIndex is the chosen track's place inside the window, so index 12 at window
        // place 2 gives windowStart 10.
        windowStart = index - window.trackIndex
        playerEventListener.post(PlayerState2.PlaybackInitiated(track))
        // Each call bumps the counter; an older coroutine sees a different number after resolving
        // and drops its sources.
        val generation = ++loadGeneration
        scope.launch {
            try {
                val sources = trackUrlResolver.resolveMediaSources(window.tracks, quality)
                if (generation != loadGeneration) return@launch
                // Defaults to remote when no source exists at the chosen place.
                isRemote = sources.getOrNull(window.trackIndex)?.isRemote ?: true
                player().setMediaSources(sources.map { it.mediaSource }, window.trackIndex, window.position)
                player().prepare()
            } catch (e: Exception) {
                // Failures are logged and posted as a session event; the player keeps whatever it
                // had before.
                crashlyticsTree.recordException(e)
                playerEventListener.post(PlayerState2.SessionEvent(IllegalStateException("An error occurred while resolving the track source", e)))
            }
        }
    }
}
