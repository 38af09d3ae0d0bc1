/*
 * Plays a playlist on the device through one ExoPlayer with a single MediaCodec audio renderer,
 * behind the app's Player interface. Loading a playlist or changing track stores the playlist and
 * index, then asks ResolveTrackSource for a media source asynchronously; the callback prepares
 * ExoPlayer and records whether the source is remote. Play and pause requests go through
 * setPlayWhenReady, which defers them while pauseLocked is set and applies the remembered value
 * when the lock clears. ExoPlayer state changes are mapped to PlaybackState and passed to the
 * registered listener or an observable. stopAndRelease drops the player and initPlayer builds a
 * new one.
 */
package com.fenrenex.app.player.local

import android.content.Context

import com.google.android.exoplayer2.C
import com.google.android.exoplayer2.DefaultLoadControl
import com.google.android.exoplayer2.ExoPlaybackException
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.LoadControl
import com.google.android.exoplayer2.PlaybackParameters
import com.google.android.exoplayer2.Player as ExoPlayerBase
import com.google.android.exoplayer2.Renderer
import com.google.android.exoplayer2.Timeline
import com.google.android.exoplayer2.audio.MediaCodecAudioRenderer
import com.google.android.exoplayer2.mediacodec.MediaCodecRenderer
import com.google.android.exoplayer2.mediacodec.MediaCodecSelector
import com.google.android.exoplayer2.source.MediaSource
import com.google.android.exoplayer2.source.TrackGroupArray
import com.google.android.exoplayer2.trackselection.AdaptiveTrackSelection
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector
import com.google.android.exoplayer2.trackselection.TrackSelectionArray
import com.google.android.exoplayer2.trackselection.TrackSelector
import com.google.android.exoplayer2.upstream.HttpDataSource
import com.fenrenex.app.account.auth.AccountHandler
import com.fenrenex.app.di.view.AppContext
import com.fenrenex.app.player.Player
import com.fenrenex.app.player.model.AudioSource
import com.fenrenex.app.player.model.PlaybackData
import com.fenrenex.app.player.model.PlaybackTrack
import com.fenrenex.app.player.model.Playlist
import com.fenrenex.app.player.settings.StreamQuality
import com.fenrenex.app.player.ui.PlaybackState
import com.fenrenex.app.util.ClientUtil
import com.fenrenex.app.util.PreferencesManager
import com.fenrenex.app.util.scheduler.BaseSchedulerProvider

import io.reactivex.BackpressureStrategy
import io.reactivex.Flowable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable

import javax.inject.Inject
import javax.inject.Singleton

import timber.log.Timber

@Singleton
class LocalPlayer @Inject constructor(
        @AppContext private val context: Context,
        private val preferencesManager: PreferencesManager,
        private val accountHandler: AccountHandler,
        private val schedulerProvider: BaseSchedulerProvider,
        private val resolveTrackSource: ResolveTrackSource
) : Player {

    override var currentPlaybackData: PlaybackData? = null

    /**
     * Index into currentPlaylist of the current track; skipToNextOrPreviousTrack rejects moves
     * outside the playlist.
     */
    override var currentTrackIndex = 0

    /**
     * Null until a source has been resolved; while it is null the getter reports a remote source.
     */
    private var _isPlayingFromRemoteSource: Boolean? = null
    override val isPlayingFromRemoteSource: Boolean
        get() = _isPlayingFromRemoteSource ?: true

    override val currentStreamQuality: StreamQuality
        get() = preferencesManager.streamQuality

    /**
     * Only a real change runs onPauseLockChanged, so setting the same value twice does not
     * overwrite the remembered play state.
     */
    override var pauseLocked: Boolean = false
        set(value){
            if(value != field){
                field = value
                onPauseLockChanged(value)
            }
        }

    private val disposables = CompositeDisposable()

    private var accessTokenDisposable: Disposable? = null

    private var playerEventListener: Player.EventListener? = null

    /**
     * Kept as a field because setVolume sends volume messages straight to this renderer.
     */
    private val renderer: MediaCodecRenderer = createAudioRenderer()

    /**
     * Set either by the access-token subscription or by the play calls. Reading it before either
     * has run throws UninitializedPropertyAccessException.
     */
    private lateinit var authToken: String

    /**
     * Declared after renderer because property initializers run in order and makePlayer needs it.
     * stopAndRelease sets this to null and initPlayer rebuilds it with the same renderer.
     */
    private var exoPlayer: ExoPlayer? = makePlayer(renderer)
    private var currentPlaylist: Playlist? = null
    /**
     * Play state to apply when the pause lock is lifted.
     */
    private var shouldPlayAfterPauseLock: Boolean = false

    override fun updateLastKnownStreamPosition(){ }

    override fun initPlayer() {
        if (exoPlayer == null)
            exoPlayer = makePlayer(renderer)
        exoPlayer?.addListener(exoPlayerListener)
        // Removing the earlier token subscription from the composite disposes it, so repeated
        // calls keep only one live subscription.
        accessTokenDisposable?.let { disposables.remove(it) }
        accessTokenDisposable = accountHandler.accessTokenObservable
                .subscribeOn(schedulerProvider.io())
                .observeOn(schedulerProvider.io())
                .subscribe(
                        { token -> authToken = token },
                        { e -> Timber.w(e, "init: failed to get accessToken") }
                ).also { disposables.add(it) }
    }

    /**
     * Registering a listener also rebuilds the player if needed and restarts the token
     * subscription.
     */
    override fun setPlayerEventListener(eventListener: Player.EventListener) {
        this.playerEventListener = eventListener
        initPlayer()
    }

    private fun createAudioRenderer(): MediaCodecRenderer =
            MediaCodecAudioRenderer(context, MediaCodecSelector.DEFAULT).apply {
                try{
                    // Sets full volume on the renderer before it is attached to a player; a
                    // failure is only printed.
                    handleMessage(C.MSG_SET_VOLUME, 1.0f)
                }catch (e: ExoPlaybackException){
                    e.printStackTrace()
                }
            }

    private fun makePlayer(renderer: MediaCodecRenderer): ExoPlayer {
        return ExoPlayer.Builder(context, *arrayOf<Renderer>(renderer)).setTrackSelector(makeTrackSelector()).setLoadControl(makeLoadControl()).build()
    }

    private fun makeLoadControl(): LoadControl = DefaultLoadControl()

    private fun makeTrackSelector(): TrackSelector {
        val factory = AdaptiveTrackSelection.Factory()
        return DefaultTrackSelector(factory)
    }

    /**
     * Reports the play-when-ready flag, not any network state, and false when no player exists.
     */
    override fun isConnected(): Boolean = exoPlayer?.playWhenReady ?: false

    override fun seekTo(positionMs: Long){ exoPlayer?.seekTo(positionMs) }

    override fun isReady() = exoPlayer?.playbackState == ExoPlayerBase.STATE_READY

    override fun getCurrentTrack() = currentPlaylist?.let { it[currentTrackIndex] }

    /**
     * While pauseLocked is set, the request is only remembered. For example, start() during a lock
     * sets shouldPlayAfterPauseLock to true, and playback begins when the lock clears.
     */
    private fun setPlayWhenReady(playWhenReady: Boolean){
        if(pauseLocked){
            shouldPlayAfterPauseLock = playWhenReady
        }else{
            exoPlayer?.playWhenReady = playWhenReady
        }
    }

    override fun start() = setPlayWhenReady(true)

    override fun pause() = setPlayWhenReady(false)

    override fun isPlaying() = exoPlayer?.playWhenReady ?: false

    /**
     * Resolves the media source of the track and hands it to [onMediaSourceReady]
     * together with whether it is a remote source.
     */
    private fun resolveTrackSource(
            track: PlaybackTrack,
            streamQuality: StreamQuality,
            requestProperties: HttpDataSource.RequestProperties,
            onMediaSourceReady: (mediaSource: MediaSource, isRemote: Boolean) -> Unit) {
        // Resolution runs on the provider's default schedulers. The callback runs only on success,
        // and a failure reaches the listener as an IllegalStateException. The subscription is held
        // in disposables so stopAndRelease cancels pending resolves.
        disposables.add(resolveTrackSource.invoke(track, streamQuality, requestProperties)
                .compose(schedulerProvider.applyDefaultSchedulers())
                .subscribe(
                        { resolvedTrackSource ->
                            onMediaSourceReady(resolvedTrackSource.mediaSource, resolvedTrackSource.isRemote)
                        },
                        { e ->
                            playerEventListener?.onPlayerError(
                                    IllegalStateException("An error occurred while resolving the track source", e)
                            )
                        })
        )
    }

    override fun playFromTrackIndex(playbackData: PlaybackData, authToken: String, startingTrackIndex: Int, position: Long) {
        loadNewPlaylist(playbackData, authToken, startingTrackIndex, position)
        setPlayWhenReady(true)
    }

    override fun play(playbackData: PlaybackData, authToken: String, forcePlay: Boolean, fromPlayer: Boolean) {
        // With the same playlist id and a different starting index, the playlist reloads only when
        // fromPlayer is false; otherwise control falls through to the ready check.
        val playlistChanged = playbackData.id != currentPlaybackData?.id
        val indexChanged = playbackData.startingTrackIndex != currentTrackIndex
        // Play new playlist
        if (playlistChanged || (indexChanged && !fromPlayer)) {
            loadNewPlaylist(playbackData, authToken, playbackData.startingTrackIndex, 0)
            // Don't resolve if we already have a current playlist that's loaded and ready to play
        } else if(exoPlayer?.playbackState != ExoPlayerBase.STATE_READY){
            // Track has likely finished / stopped
            // Seek to same playback position & start
            loadNewPlaylist(playbackData, authToken, currentTrackIndex, getCurrentPlaybackPosition())
            // Seeks the current media right away, because the new source is prepared only later in
            // the resolve callback.
            if(getCurrentPlaybackPosition() > 0)
                seekTo(getCurrentPlaybackPosition())
        }
        if (forcePlay)
            setPlayWhenReady(true)
    }

    /**
     * Updates index, playlist data and token at once and seeks immediately, then prepares the
     * resolved source asynchronously and seeks again so the new media starts at position.
     * onPlaybackInitiated fires before the source is ready, and a null position counts as zero.
     */
    private fun loadNewPlaylist(playbackData: PlaybackData, authToken: String, startAtIndex: Int, position: Long? = 0) {
        currentTrackIndex = startAtIndex
        currentPlaybackData = playbackData
        currentPlaylist = playbackData.playlist
        this.authToken = authToken
        setCurrentPlaybackPosition(position ?: 0L)

        // The index is used as given, so it must lie within the playlist.
        val track = playbackData.playlist[currentTrackIndex]
        resolveTrackSource(track, currentStreamQuality, getRequestProperties(authToken)) { mediaSource, isRemote ->
            _isPlayingFromRemoteSource = isRemote
            exoPlayer?.prepare(mediaSource)
            seekTo(position ?: 0L)
        }
        playerEventListener?.onPlaybackInitiated(track)
    }

    /**
     * Each resolve gets a bearer Authorization header and a client-details header, which are
     * copied into the data sources that make HTTP requests.
     */
    private fun getRequestProperties(oAuthToken: String) = HttpDataSource.RequestProperties().apply {
        set("Authorization", "Bearer $oAuthToken")
        set("X-Client-Details", ClientUtil.info)
    }

    override fun restartPlaylist() {
        // Needs a playlist loaded earlier; it starts again at track 0, position 0, using the
        // stored token.
        val playbackData = currentPlaybackData!!
        loadNewPlaylist(playbackData, authToken, 0)
    }

    override fun changeTrack(delta: Int) {
        if(currentPlaylist == null)
            return
        // Going back after more than 2000 ms restarts the current track instead of switching. At
        // 1500 ms, for example, delta -1 moves to the previous track.
        if (delta == -1 && getCurrentPlaybackPosition() > 2000)
            skipToBeginningOfTrack()
        else
            skipToNextOrPreviousTrack(delta)
    }

    private fun skipToNextOrPreviousTrack(delta: Int) {
        val newIndex = currentTrackIndex + delta
        // Out-of-range moves, such as next on the last track, report an IndexOutOfBoundsException
        // to the listener and leave the index unchanged.
        if (newIndex < 0 || newIndex >= currentPlaylist!!.size) {
            playerEventListener?.onPlayerError(IndexOutOfBoundsException("Track index was out of bounds. was $newIndex"))
            return
        }
        // The index changes before the source resolves, so getCurrentTrack already reports the new
        // track while the old media may still play.
        currentTrackIndex = newIndex
        val track = currentPlaylist!![currentTrackIndex]
        val streamQuality = preferencesManager.streamQuality
        resolveTrackSource(track, streamQuality, getRequestProperties(authToken)) { mediaSource, isRemote ->
            _isPlayingFromRemoteSource = isRemote
            // Resetting position and state makes the new track start from zero.
            exoPlayer?.prepare(mediaSource, true, true)
            playerEventListener?.onPlaybackInitiated(track)
        }
    }

    private fun skipToBeginningOfTrack() {
        seekTo(0)
        val track = currentPlaylist!![currentTrackIndex]
        playerEventListener?.onPlaybackInitiated(track)
    }

    override fun setVolume(audioVolume: Float) {
        exoPlayer?.sendMessages(ExoPlayer.ExoPlayerMessage(renderer, C.MSG_SET_VOLUME, audioVolume))
    }

    override fun getCurrentAudioSource(): AudioSource =
            if(isPlayingFromRemoteSource) AudioSource.stream else AudioSource.local

    /**
     * Re-resolves the same track at the new quality and prepares it without resetting position or
     * state. The seek to the saved position runs at once, before the resolve finishes.
     */
    override fun changeStreamQuality(streamQuality: StreamQuality) {
        currentPlaylist?.let {
            val track = it[currentTrackIndex]
            val currentPosition = exoPlayer?.currentPosition ?: 0L
            resolveTrackSource(track, streamQuality, getRequestProperties(authToken)) { mediaSource, isRemote ->
                _isPlayingFromRemoteSource = isRemote
                exoPlayer?.prepare(mediaSource, false, false)
            }
            seekTo(currentPosition)
        }
    }

    /**
     * Clearing disposables cancels the token subscription and pending resolves. Once exoPlayer is
     * null, later player calls do nothing until initPlayer runs.
     */
    override fun stopAndRelease() {
        Timber.i("stopAndRelease")
        exoPlayer?.stop()
        exoPlayer?.release()
        exoPlayer?.removeListener(exoPlayerListener)
        disposables.clear()
        exoPlayer = null

    }

    override fun stop() {
        setPlayWhenReady(false)
        exoPlayer?.stop()
    }

    /**
     * Multiplies the track duration by 1000, treating it as seconds and returning milliseconds:
     * 180 gives 180000. Returns 0 when there is no playlist.
     */
    override fun getCurrentPlaybackDuration(): Long = currentPlaylist?.let { it[currentTrackIndex].duration.toLong() * 1000 } ?: 0L

    override fun getCurrentPlaybackPosition(): Long = exoPlayer?.currentPosition ?: 0L

    /**
     * Percent is a fraction: 0.5 on a 180000 ms track seeks to 90000 ms.
     */
    override fun setCurrentPlaybackPercent(percent: Double) {
        val percentPlayed = (percent * getCurrentPlaybackDuration()).toLong()
        seekTo(percentPlayed)
    }

    override fun setCurrentPlaybackPosition(position: Long) = seekTo(position)

    // Reference is needed to remove it from being registered
    private val exoPlayerListener = object : ExoPlayerBase.EventListener {
        override fun onTimelineChanged(timeline: Timeline?, manifest: Any?, i: Int) { }

        override fun onTracksChanged(trackGroupArray: TrackGroupArray?, trackSelectionArray: TrackSelectionArray?) { }

        override fun onLoadingChanged(b: Boolean) { }

        override fun onRepeatModeChanged(repeatMode: Int) { }

        override fun onPlaybackParametersChanged(playbackParameters: PlaybackParameters?) {}

        override fun onPlayerError(e: ExoPlaybackException) {
            playerEventListener?.onPlayerError(e)
        }

        override fun onPositionDiscontinuity(i: Int) { }

        override fun onPlayerStateChanged(playWhenReady: Boolean, playbackState: Int) {
            playerEventListener?.onPlayerStateChanged(fromExoPlayerState(playbackState, playWhenReady))
        }
    }

    override fun getPlaybackStateObservable() : Flowable<PlaybackState> {
        // Each subscriber registers its own listener on the player that exists when it subscribes.
        // If that player is null nothing is emitted, and a player rebuilt later is not observed.
        // LATEST keeps only the newest state for slow consumers.
        return Flowable.create<@kotlin.jvm.JvmSuppressWildcards PlaybackState>({ emitter ->
            val player = exoPlayer
            val listener = object : ExoPlayerBase.EventListener{
                override fun onTimelineChanged(timeline: Timeline?, manifest: Any?, i: Int) { }

                override fun onTracksChanged(trackGroupArray: TrackGroupArray, trackSelectionArray: TrackSelectionArray) { }

                override fun onLoadingChanged(b: Boolean) { }

                override fun onPlaybackParametersChanged(playbackParameters: PlaybackParameters) {  }

                override fun onPlayerError(e: ExoPlaybackException) {
                    emitter.onNext(PlaybackState.ERROR)
                }

                override fun onPositionDiscontinuity(i: Int) { }

                override fun onPlayerStateChanged(playWhenReady: Boolean, playbackState: Int) {
                    emitter.onNext(fromExoPlayerState(playbackState, playWhenReady))
                }

                override fun onRepeatModeChanged(repeatMode: Int) { }
            }
            player?.addListener(listener)
            emitter.setCancellable { player?.removeListener(listener) }
        }, BackpressureStrategy.LATEST)
    }

    override fun currentPlaybackState(): PlaybackState {
        // Requires a live player and throws after stopAndRelease.
        val exoPlayer = this.exoPlayer!!
        return fromExoPlayerState(exoPlayer.playbackState, exoPlayer.playWhenReady)
    }

    /**
     * READY with play true maps to PLAYING; READY or IDLE with play false maps to PAUSED; IDLE
     * with play true maps to STOPPED. Any other state value throws.
     */
    internal fun fromExoPlayerState(state: Int, playWhenReady: Boolean) : PlaybackState = when(state){
        ExoPlayerBase.STATE_IDLE ->{
            if(playWhenReady)
                PlaybackState.STOPPED
            else
                PlaybackState.PAUSED
        }
        ExoPlayerBase.STATE_BUFFERING -> PlaybackState.BUFFERING
        ExoPlayerBase.STATE_READY -> {
            if(playWhenReady)
                PlaybackState.PLAYING
            else
                PlaybackState.PAUSED
        }
        ExoPlayerBase.STATE_ENDED -> PlaybackState.ENDED
        else -> throw RuntimeException("ExoPlayer PlaybackState $state not handled")
    }

    override fun getPlayerType(): String = "LocalPlayer"

    /**
     * Locking stores the current play flag and pauses. Unlocking restores the stored flag,
     * including any value set by start or pause during the lock.
     */
    private fun onPauseLockChanged(value: Boolean){
        if(value){
            shouldPlayAfterPauseLock = exoPlayer?.playWhenReady ?: false
            exoPlayer?.playWhenReady = false
        }else{
            exoPlayer?.playWhenReady = shouldPlayAfterPauseLock
        }
    }
}

const val SKIP_TO_PREVIOUS_TIME_GAP = 2000
