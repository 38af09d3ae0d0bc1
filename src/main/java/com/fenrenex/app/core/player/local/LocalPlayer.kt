/*
 * Drives playback on this device through one ExoPlayer, which player() creates lazily and
 * stopAndRelease drops. Other calls either go through player() or do nothing while there is no
 * instance. play, changeTrack, changeStreamQuality and restartPlaylist all go through load. load
 * emits PlaybackInitiated, resolves the track source in a main-thread coroutine, and then sets and
 * prepares the media. Start and pause requests pass through setPlayWhenReady so that pauseLocked
 * can hold them back. ExoPlayer state changes and errors become PlayerState values on the shared
 * emitter that state() exposes.
 */
package com.fenrenex.app.core.player.local

import com.google.android.exoplayer2.ExoPlaybackException
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.mediacodec.MediaCodecRenderer
import com.fenrenex.app.common.data.prefs.PreferencesManager
import com.fenrenex.app.core.player.PlayerState
import com.fenrenex.app.core.player.PlayerStateEmitter
import com.fenrenex.app.core.player.SKIP_TO_PREVIOUS_TIME_GAP
import com.fenrenex.app.core.player.SharedPlayerStateEmitter
import com.fenrenex.app.core.player.model.AudioSource
import com.fenrenex.app.core.player.model.PlaybackData
import com.fenrenex.app.core.player.model.PlaybackTrack
import com.fenrenex.app.core.player.settings.StreamQuality
import io.reactivex.Observable
import javax.inject.Inject
import javax.inject.Provider
import javax.inject.Singleton
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch

/**
 * Combines ExoPlayer's state int with playWhenReady. For example, STATE_READY with playWhenReady
 * false gives Paused, and any int not listed throws.
 */
internal fun Int.toPlayerState(playWhenReady: Boolean): PlayerState = when(this) {
	Player.STATE_IDLE -> if (!playWhenReady) PlayerState.Paused else PlayerState.Stopped
	Player.STATE_BUFFERING -> PlayerState.Buffering
	Player.STATE_READY -> if (playWhenReady) PlayerState.Playing else PlayerState.Paused
	Player.STATE_ENDED -> PlayerState.Ended
	else -> throw RuntimeException("ExoPlayer PlaybackState $this not handled")
}

/**
 * Plays tracks on this device with ExoPlayer. The player is taken from [exoPlayerProvider] on first
 * use and again after [stopAndRelease]; its states go to the shared player state.
 */
@Singleton
class LocalPlayer @Inject constructor(
	private val exoPlayerProvider: Provider<ExoPlayer>,
	private val renderer: MediaCodecRenderer,
	private val resolveTrackSource: ResolveTrackSource,
	private val preferencesManager: PreferencesManager
) : com.fenrenex.app.core.player.Player, PlayerStateEmitter {

	private val sharedEmitter = SharedPlayerStateEmitter
	private val scope = MainScope()
	private var exoPlayer: ExoPlayer? = null
	/**
	 * Starts as true, so currentAudioSource reports stream until the first resolved source sets
	 * it.
	 */
	private var isRemote = true
	/**
	 * The play flag to restore when pauseLocked is cleared.
	 */
	private var shouldPlayAfterPauseLock = false

	override var currentPlaybackData: PlaybackData? = null
	override var currentTrackIndex = 0
	override val currentTrack: PlaybackTrack?
		get() = currentPlaybackData?.playlist?.tracks?.getOrNull(currentTrackIndex)
	override val currentAudioSource: AudioSource
		get() = if (isRemote) AudioSource.stream else AudioSource.local
	override val currentStreamQuality: StreamQuality
		get() = preferencesManager.streamQuality
	override val isPlaying: Boolean
		get() = exoPlayer?.playWhenReady ?: false
	override val playerType: String
		get() = "LocalPlayer"
	override val currentPlaybackDuration: Long
		get() = currentTrack?.let { it.duration * 1000L } ?: 0L

	override var currentPlaybackPosition: Long
		get() = exoPlayer?.currentPosition ?: 0L
		set(value) = seekTo(value)

	/** While locked, start and pause requests are only remembered and applied on unlock. */
	override var pauseLocked = false
		set(value) {
			// Setting the same value again is ignored. Otherwise a second lock would read
			// isPlaying as false and overwrite the remembered play state.
			if (value == field) return
			field = value
			if (value) {
				// This is captured before playback is forced off, so unlocking restores the state
				// from before the lock.
				shouldPlayAfterPauseLock = isPlaying
				exoPlayer?.playWhenReady = false
			} else {
				exoPlayer?.playWhenReady = shouldPlayAfterPauseLock
			}
		}

	/**
	 * Registered once per ExoPlayer instance in player() and removed in stopAndRelease.
	 */
	private val listener = object : Player.Listener {
		override fun onPlayerStateChanged(playWhenReady: Boolean, playbackState: Int) {
			playbackState.toPlayerState(playWhenReady).emit()
		}

		override fun onPlayerError(error: ExoPlaybackException) {
			PlayerState.Error(error).emit()
		}
	}

	/**
	 * Returns the cached instance if there is one. Otherwise it takes a new one from the provider,
	 * attaches the listener and caches it. This happens on first use and again after
	 * stopAndRelease clears the field.
	 */
	private fun player(): ExoPlayer = exoPlayer ?: exoPlayerProvider.get().also {
		it.addListener(listener)
		exoPlayer = it
	}

	private fun setPlayWhenReady(playWhenReady: Boolean) {
		// While locked, only the remembered flag changes, so unlocking applies the latest request.
		// When unlocked, this call creates the player if none exists.
		if (pauseLocked) shouldPlayAfterPauseLock = playWhenReady else player().playWhenReady = playWhenReady
	}

	/**
	 * Creates the player eagerly, so the listener is attached before any playback call.
	 */
	override fun onServiceCreated() {
		player()
	}

	override fun start() = setPlayWhenReady(true)

	override fun resume() = setPlayWhenReady(true)

	override fun pause() = setPlayWhenReady(false)

	override fun stop() {
		setPlayWhenReady(false)
		exoPlayer?.stop()
	}

	override fun seekTo(positionMs: Long) {
		// Does nothing before a player exists.
		exoPlayer?.seekTo(positionMs)
	}

	/** A new playlist, or another starting track, is loaded from its start; else the loaded one resumes. */
	override fun play(playbackData: PlaybackData) {
		// Reloads from position 0 in three cases: the id differs, the starting index differs from
		// the current track, or the player is not READY. For example, calling again with the same
		// id and index while READY only sets the play flag. Calling after changeTrack moved to
		// another index reloads the starting track.
		if (playbackData.id != currentPlaybackData?.id || playbackData.startingTrackIndex != currentTrackIndex
			|| exoPlayer?.playbackState != Player.STATE_READY) {
			currentPlaybackData = playbackData
			load(playbackData.startingTrackIndex, 0L, currentStreamQuality)
		}
		setPlayWhenReady(true)
	}

	private fun load(index: Int, position: Long, streamQuality: StreamQuality) {
		// With no playlist or an out-of-range index, this returns without changing the index or
		// emitting anything.
		val track = currentPlaybackData?.playlist?.tracks?.getOrNull(index) ?: return
		currentTrackIndex = index
		// Emitted right away, before the source has resolved.
		PlayerState.PlaybackInitiated(track).emit()
		// The coroutine starts on the main thread. Any exception from resolving or setting the
		// media is reported as an Error state instead of escaping.
		scope.launch {
			try {
				val source = resolveTrackSource.get(track, streamQuality)
				// Updated before the media is set, so currentAudioSource matches the source being
				// prepared.
				isRemote = source.isRemote
				// position is in milliseconds. changeStreamQuality passes the current position so
				// playback continues where it was.
				player().setMediaSource(source.mediaSource, position)
				player().prepare()
			} catch (e: Exception) {
				PlayerState.Error(IllegalStateException("An error occurred while resolving the track source", e)).emit()
			}
		}
	}

	/** Going back after the first two seconds of a track restarts it. */
	override fun changeTrack(delta: Int) {
		val playlist = currentPlaybackData?.playlist ?: return
		val newIndex = currentTrackIndex + delta
		when {
			// Stepping back by one while past SKIP_TO_PREVIOUS_TIME_GAP restarts the current
			// track. Otherwise the target index is used. For example, at index 3 near the start,
			// -1 loads index 2. At index 0 near the start, -1 emits an out-of-bounds Error.
			delta == -1 && currentPlaybackPosition > SKIP_TO_PREVIOUS_TIME_GAP -> {
				seekTo(0)
				PlayerState.PlaybackInitiated(playlist[currentTrackIndex]).emit()
			}
			newIndex in 0 until playlist.size() -> load(newIndex, 0L, currentStreamQuality)
			else -> PlayerState.Error(IndexOutOfBoundsException("Track index was out of bounds. was $newIndex")).emit()
		}
	}

	override fun changeStreamQuality(streamQuality: StreamQuality) {
		// Uses the given quality for this load only and does not change the stored preference that
		// currentStreamQuality reads.
		load(currentTrackIndex, currentPlaybackPosition, streamQuality)
	}

	override fun restartPlaylist() {
		// Does nothing when no playlist has been played.
		if (currentPlaybackData != null) load(0, 0L, currentStreamQuality)
	}

	override fun setCurrentPlaybackPercent(percent: Double) {
		// Treats percent as a fraction of the duration. For example, 0.5 of 200000 ms seeks to
		// 100000.
		seekTo((percent * currentPlaybackDuration).toLong())
	}

	override fun setVolume(audioVolume: Float) {
		exoPlayer?.audioComponent?.volume = audioVolume
	}

	/** The next use takes a fresh ExoPlayer from the provider. */
	override fun stopAndRelease() {
		exoPlayer?.run {
			// The listener is removed before stop, so the stop's state change is not emitted.
			// resetPlayerState then sets the shared state.
			removeListener(listener)
			stop()
			release()
		}
		exoPlayer = null
		resetPlayerState()
	}

	override fun state(): Observable<PlayerState> = sharedEmitter.state()

	/**
	 * Forwards to the shared emitter's own emit extension on this PlayerState, so every emission
	 * lands in one shared stream.
	 */
	override fun PlayerState.emit() {
		with(sharedEmitter) { this@emit.emit() }
	}

	override fun resetPlayerState() {
		sharedEmitter.resetPlayerState()
	}
}
