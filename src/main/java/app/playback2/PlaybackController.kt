/*
 * Routes playback commands from the service to one current PlayerControl, which can be swapped
 * between local, cast and Syladex players. Seeking and skipping are gated behind feature flags
 * that are fetched asynchronously. startService subscribes to the player's state stream, and each
 * state is fanned out through PlaybackStateHandler. A session error then gets one automatic replay
 * after an HTTP 4xx, or is reported to the service listener. Audio focus changes and the noisy
 * broadcast pause or duck the player, and every Rx subscription goes into one CompositeDisposable
 * that release clears.
 */
package app.playback2

import ads.control.AdPlaybackController
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.media.AudioManager
import androidx.media3.datasource.HttpDataSource
import androidx.media3.exoplayer.ExoPlaybackException
import app.core.di.PlayerEventSink
import app.core.di.PusherChannelManager
import app.device.AnalyticsTracker
import app.di.LocalPlayer
import app.di.modules.CastPlayer
import app.features.FeatureFlags
import app.playback.PlaybackDeviceType
import app.playback.PlaybackState
import app.playback.PlayerState2
import app.player2.RecommendedTracksLoader
import app.restore.RestoreSessionFromDiskCacheUseCase
import app.storage2.PlaybackStorage
import app.storage2.PlayerPositionValidator
import com.fenrenex.app.R
import com.fenrenex.app.util.scheduler.BaseSchedulerProvider
import com.fenrenex.core.coroutines.CoroutinesModule
import com.fenrenex.core.shared.snackbar.SnackbarCoordinator
import com.fenrenex.core.shared.snackbar.SnackbarType
import com.fenrenex.models.domain.StreamQuality
import com.fenrenex.models.domain.player.PlaybackTrack
import com.fenrenex.player.cache.PlayerPosition
import com.fenrenex.player.model.PlaybackData
import com.fenrenex.player.systems.syladex.SyladexException
import com.fenrenex.player.systems.syladex.SyladexPlayer
import featureflags.FeatureFlagsRepository
import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import player.tracking.PlaybackProgressTracker
import player.tracking.TrackPlaybackEvents
import timber.log.Timber
import javax.inject.Named

/**
 * Acts both as the audio focus listener passed to requestAudioFocus and as the PlayerEventSink
 * started in play. The constructor's player becomes the first current player, and the init block
 * below registers the ad listener.
 */
@Suppress("TooManyFunctions", "LargeClass")
class PlaybackController(
    private val appContext: Context,
    player: PlayerControl,
    private val playbackDataCacheRepository: PlaybackStorage,
    private val localPlayer: LocalPlayer,
    private val featureFlagsRepository: FeatureFlagsRepository,
    val adCoordinator: AdPlaybackController,
    private val audioFocusManager: AudioFocusManager,
    private val lockManager: WakeLockManager,
    private val fenrenexMessageHandler: PusherChannelManager,
    private val recommendedTracksLoader: RecommendedTracksLoader,
    private val playbackProgressTracker: PlaybackProgressTracker,
    private val trackPlaybackEvents: TrackPlaybackEvents,
    private val tracker: AnalyticsTracker,
    private val schedulerProvider: BaseSchedulerProvider,
    private val playerStateHandler: PlaybackStateHandler,
    private val getValidatedPlaybackPositionUseCase: PlayerPositionValidator,
    private val restoreSessionFromDiskCacheUseCase: RestoreSessionFromDiskCacheUseCase,
    @Named(CoroutinesModule.PLAYBACK_SERVICE_SCOPE) private val scope: CoroutineScope,
) : AudioManager.OnAudioFocusChangeListener, PlayerEventSink {
    /**
     * Companion members are static, so their values are shared by every instance of this
     * controller in the process.
     */
    companion object {
        private var pendingSeekPosition: Long = 0
        var lastMediaButtonClickTimestamp: Long = 0
        fun setPendingSeek(position: Long) {
            pendingSeekPosition = position
        }
    }

    /** The currently registered player. */
    var currentPlayer: PlayerControl = player
        /**
         * Only setPlayer assigns this. That keeps playerState and playerTypeState in step with the
         * player commands are sent to.
         */
        private set
    /**
     * Set on a transient focus loss only if the player was playing, and consumed on focus gain.
     * pause, stop and release clear it, so a user pause during the loss stops the later gain from
     * restarting playback.
     */
    private var resumeOnFocusGain = false
    /**
     * True after a permanent focus loss that interrupted playback. Only clearStoppedByFocusLoss or
     * a later permanent loss while not playing resets it.
     */
    private var stoppedByFocusLoss = false
    private var playbackServiceListener: PlaybackServiceListener? = null
    /**
     * The coroutine started by startRestoreSession. It is cancelled when a new restore starts, or
     * when play finds no validated position.
     */
    private var restoreJob: Job? = null
    /**
     * Allows one automatic replay after an HTTP 4xx error. Seeking and any reported error set it
     * back to true.
     */
    private var canRetry = true

    private val disposables = CompositeDisposable()
    /**
     * Seeded with the constructor's player and updated by setPlayer, so collectors of
     * playerStateFlow see every swap.
     */
    private val playerState = MutableStateFlow(currentPlayer)
    val playerStateFlow: StateFlow<PlayerControl> = playerState

    private val isPlayerTypeSupported: Boolean
        get() = listOf(PlaybackDeviceType.LOCAL, PlaybackDeviceType.CAST, PlaybackDeviceType.SYLADEX).contains(playerType)
    val isRemotePlayer: Boolean
        get() = listOf(PlaybackDeviceType.CAST, PlaybackDeviceType.SYLADEX).contains(playerType)
    val currentPlaybackData
        get() = currentPlayer.currentPlaybackData
    val currentPlaybackDuration
        get() = currentPlayer.currentPlaybackDuration
    val currentPlaybackPosition
        get() = currentPlayer.currentPlaybackPosition
    val currentTrack: PlaybackTrack?
        get() {
            // Returns null when there is no playback data or the index is out of range. For
            // example, index -1, or index 5 in a 5-track playlist, both give null.
            val playlist = currentPlaybackData?.toPlaybackPlaylist()
            val index = currentTrackIndex
            return if (playlist != null && index >= 0 && index < playlist.size()) playlist.get(index) else null
        }

    val currentTrackIndex
        get() = currentPlayer.currentTrackIndex
    val volume
        get() = currentPlayer.volume
    /**
     * Classifies the player by runtime type alone. CastPlayer is checked first, and everything
     * else except SyladexPlayer counts as LOCAL.
     */
    val playerType
        get() =
            when (currentPlayer) {
                is CastPlayer -> PlaybackDeviceType.CAST
                is SyladexPlayer -> PlaybackDeviceType.SYLADEX
                else -> PlaybackDeviceType.LOCAL
            }
    val isStoppedByFocusLoss
        get() = stoppedByFocusLoss
    val isCastActive
        get() = currentPlayer.isFirstTrack()
    val isSyladexActive
        get() = currentPlayer.isLastTrack()
    /**
     * Also true while the ad coordinator's live state is Playing, so ad playback counts even when
     * the content player is not playing.
     */
    val isPlayingOrLoading
        get() = currentPlayer.isPlaying || adCoordinator.liveState.value is PlaybackState.Playing

    /**
     * Reached through the handler registered by fenrenexMessageHandler.start(this) in play. It
     * goes through pause(), so a later focus gain will not restart playback.
     */
    override fun onStopPlaybackEventReceived() {
        pause()
        SnackbarCoordinator.displaySnackBar(SnackbarType.Info, appContext.getString(R.string.playback_paused_message), 0)
    }

    /**
     * Only one listener is held at a time. It receives state events via dispatchStateToListener,
     * and error reports from handlePlayerError as onPlaybackPaused followed by onPlaybackError.
     */
    interface PlaybackServiceListener {
        fun onTrackStarted(
            track: PlaybackTrack,
            playbackData: PlaybackData,
        )

        fun onTrackChanged(
            track: PlaybackTrack,
            playbackData: PlaybackData,
        )

        fun onPlaybackStarted()

        fun onPlaybackPaused()

        fun onPlaybackError(error: Throwable)

        fun onPlaybackCompleted()
    }

    fun pauseAds() {
        adCoordinator.pauseAds()
    }

    fun resumeAds() {
        adCoordinator.resumeAds()
    }

    /**
     * Each callback acts on whichever player is current when it fires. After a switch, the new
     * player receives the unlock, not the one that was locked.
     */
    private val adListener =
        object : AdPlaybackController.AdPlaybackListener {
            override fun onAdsStopped() {
                currentPlayer.setPauseLocked(false)
            }

            override fun onAdsStarted() {
                currentPlayer.setPauseLocked(true)
            }
        }

    /**
     * observePlayerState and trackPlayback capture the player that is current at this call.
     * Calling this again after release re-creates the subscriptions that release cleared.
     */
    fun startService() {
        audioFocusManager.registerNoisyReceiver(noisyReceiver)
        currentPlayer.onServiceCreated()
        observePlayerState()
        disposables.add(trackPlaybackEvents.trackPlayback(currentPlayer, lockManager))
    }

    /**
     * Stops the Syladex [player] and makes it the current player, restarting from its current track index at [position]
     */
    fun transferToSyladex(
        player: PlayerControl,
        position: Long,
    ) {
        // Callers must pass a SyladexPlayer. The cast at the end throws ClassCastException
        // otherwise, after the player has already been stopped and made current.
        player.stop()
        // The index and data are read before setPlayer. checkNotNull throws IllegalStateException
        // when the player has no data, and that happens before it becomes current.
        playbackProgressTracker.stopTracking()
        val index = player.currentTrackIndex
        val data = checkNotNull(player.currentPlaybackData)
        setPlayer(player)
        // The seek and start happen before the index and data are written back and playback is
        // restarted at that index and position.
        player.seekTo(position)
        player.start()
        player.currentTrackIndex = index
        player.currentPlaybackData = data
        (player as SyladexPlayer).playFromTrackIndex(data, index, position)
    }

    /**
     * Clearing resumeOnFocusGain first means a pause made during a transient loss is not undone
     * when focus returns.
     */
    fun pause() {
        resumeOnFocusGain = false
        currentPlayer.pause()
    }

    fun play(
        playbackData: PlaybackData,
        position: PlayerPosition? = null,
    ) {
        // A null result means no usable saved position. In that case any running restore is
        // cancelled, and this cancel happens even if the focus request below then fails.
        val updatedPosition = getValidatedPlaybackPositionUseCase.validatePosition(playbackData, position)
        if (updatedPosition == null) {
            restoreJob?.cancel()
        }
        // Without focus nothing starts: no start time is recorded, the message handler is not
        // started, and nothing is cached.
        if (!audioFocusManager.requestAudioFocus(this)) {
            Timber.e("There was no audioFocus during an attempt to start playback")
            return
        }
        trackPlaybackEvents.setStartTime(System.currentTimeMillis())
        fenrenexMessageHandler.start(this)
        // A validated position resumes playback there. A fresh start passes null, and only fresh
        // starts are saved for a later session restore.
        if (updatedPosition != null) {
            currentPlayer.play(playbackData, updatedPosition)
        } else {
            currentPlayer.play(playbackData, null)
            cachePlaybackData(playbackData)
        }
    }

    /**
     * Undoes startService and play. stoppedByFocusLoss and canRetry are left as they are, and
     * clear (unlike dispose) keeps the composite usable for a later startService.
     */
    fun release() {
        resumeOnFocusGain = false
        currentPlayer.stopAndRelease()
        adCoordinator.requestAds()
        lockManager.releaseLocks()
        audioFocusManager.abandonAudioFocus(this)
        audioFocusManager.unregisterNoisyReceiver(noisyReceiver)
        playbackProgressTracker.stopTracking()
        fenrenexMessageHandler.stop()
        disposables.clear()
    }

    fun clearStoppedByFocusLoss() {
        stoppedByFocusLoss = false
    }

    /**
     * Any earlier restore is cancelled first. isPlayingOrLoading is read inside the coroutine, and
     * ::play lets the restore use the same validation and focus path as a direct call.
     */
    fun startRestoreSession() {
        restoreJob?.cancel()
        restoreJob =
            scope.launch {
                val isPlaying = isPlayingOrLoading
                restoreSessionFromDiskCacheUseCase.restore(isPlaying, ::play)
            }
    }

    private val noisyReceiver =
        object : BroadcastReceiver() {
            override fun onReceive(
                context: Context,
                intent: Intent,
            ) {
                // Pauses only while playing and, unlike pause(), leaves resumeOnFocusGain
                // untouched.
                if (currentPlayer.isPlaying) {
                    currentPlayer.pause()
                }
            }
        }

    /**
     * Unlike play, this does not request audio focus.
     */
    fun resume() {
        currentPlayer.resume()
    }

    /**
     * Focus codes other than these four are ignored.
     */
    override fun onAudioFocusChange(focusChange: Int) {
        if (
            focusChange == AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK
        ) { // transient loss that allows ducking: lower the volume
            // The duck level of 30 is replaced by 100 on gain, so a volume set through setVolume
            // before the loss is not restored.
            currentPlayer.volume = 30
        } else if (
            focusChange == AudioManager.AUDIOFOCUS_LOSS_TRANSIENT
        ) { // transient loss: pause and resume once focus is regained
            // Remembering whether it was playing means a gain restarts playback only if it was
            // actually running before the loss.
            resumeOnFocusGain = currentPlayer.isPlaying
            currentPlayer.pause()
        } else if (
            focusChange == AudioManager.AUDIOFOCUS_LOSS
        ) { // permanent loss: pause
            // A permanent loss never sets resumeOnFocusGain, so a later gain only restores the
            // volume.
            stoppedByFocusLoss = currentPlayer.isPlaying
            currentPlayer.pause()
        } else if (focusChange == AudioManager.AUDIOFOCUS_GAIN) { // audio focus is regained
            if (resumeOnFocusGain) {
                resumeOnFocusGain = false
                currentPlayer.start()
            }
            currentPlayer.volume = 100
        }
    }

    /**
     * The action runs later on the UI scheduler once the flags arrive. If
     * isChangePlaybackPositionOn is off, the request is dropped without notice.
     */
    fun setPlaybackPercent(percent: Double) {
        runWithFeatureFlags {
            if (it.isChangePlaybackPositionOn) {
                currentPlayer.setCurrentPlaybackPercent(percent)
            }
        }
    }

    fun seekTo(position: Long) {
        runWithFeatureFlags {
            if (it.isChangePlaybackPositionOn) {
                currentPlayer.seekTo(position)
            }
        }
    }

    fun setPlaybackServiceListener(listener: PlaybackServiceListener) {
        this.playbackServiceListener = listener
    }

    /**
     * The level is clamped before use, so 150 becomes 100 and -5 becomes 0.
     */
    fun setVolume(level: Int) {
        if (!isPlayerTypeSupported) return
        currentPlayer.volume = level.coerceIn(0, 100)
    }

    fun skipNext() {
        runWithFeatureFlags {
            if (it.isAllowPlaybackSkipOn) {
                // Moves one track forward. skipPrevious passes -1 to move one track back.
                currentPlayer.changeTrack(1, false)
            }
        }
    }

    fun skipPrevious() {
        runWithFeatureFlags {
            if (it.isAllowPlaybackSkipOn) {
                currentPlayer.changeTrack(-1, false)
            }
        }
    }

    fun changeStreamQuality(streamQuality: StreamQuality) {
        currentPlayer.changeStreamQuality(streamQuality)
    }

    /**
     * Only the first flags emission is used. If the stream completes empty, firstOrError fails,
     * the error is logged and the action never runs. Pending actions are dropped when release
     * clears the disposables.
     */
    fun runWithFeatureFlags(action: (FeatureFlags) -> Unit) {
        val featureFlags =
            featureFlagsRepository
                .get()
                .firstOrError()
                .subscribeOn(schedulerProvider.io())
                .observeOn(schedulerProvider.ui())
        disposables.add(featureFlags.subscribe(action, ::logFeatureFlagError))
    }

    /**
     * Seeded from the constructor's player, since properties initialise in declaration order after
     * currentPlayer. setPlayer keeps it current.
     */
    private val playerTypeState = MutableStateFlow(playerType)
    private val playerTypeFlow: StateFlow<PlaybackDeviceType> = playerTypeState

    /**
     * adListener is declared above this block, so Kotlin has initialised it before it is
     * registered here.
     */
    init {
        adCoordinator.setListener(adListener)
    }

    /**
     * Exactly one state is read from the current player, and transferToPlayer runs with it on the
     * UI scheduler. If the state stream emits nothing, no switch happens.
     */
    fun switchPlayer(newPlayer: PlayerControl) {
        if (currentPlayer is SyladexPlayer) (currentPlayer as SyladexPlayer).stop()
        disposables.add(
            currentPlayer
                .state()
                .take(1)
                .observeOn(schedulerProvider.ui())
                .subscribe({ state: PlayerState2 -> transferToPlayer(newPlayer, state) }, ::logPlayerSwitchError),
        )
    }

    fun stop() {
        resumeOnFocusGain = false
        // Clears resumeOnFocusGain first, so a stop during a transient loss is not reversed on
        // focus gain.
        currentPlayer.stop()
    }

    // region Player callbacks
    private fun isHttpClientError(error: ExoPlaybackException): Boolean {
        // Integer division groups the codes by their hundreds digit: 404 gives 4 and matches,
        // while 500 gives 5 and 399 gives 3, so neither matches.
        val cause = error.cause
        if (cause is HttpDataSource.InvalidResponseCodeException) {
            return cause.responseCode / 100 == 4
        }
        return false
    }

    private fun observePlayerState() {
        val statesObservable = currentPlayer.state().distinctUntilChanged()
        // events are passed on even when they repeat
        val eventStates = currentPlayer.state().filter { isPlayerStateEvent(it) }
        // Non-event states are deduplicated before filtering, so Playing, SessionEvent, Playing
        // still delivers both Playing states. Events come from a second subscription to state()
        // with no deduplication.
        val observable: Observable<PlayerState2> = statesObservable.filter { !isPlayerStateEvent(it) }.mergeWith(eventStates)
        disposables.add(
            observable
                .compose(schedulerProvider.applyDefaultSchedulers())
                .subscribe(::handlePlayerState, ::logObserveError),
        )
    }

    /**
     * Error handling and initiation signals are treated as events and never suppressed as
     * duplicates.
     */
    private fun isPlayerStateEvent(playerState: PlayerState2): Boolean =
        playerState is PlayerState2.PlaybackInitiated || playerState is PlayerState2.SessionEvent

    private fun logObserveError(e: Throwable) {
        Timber.d(e, "error while observePlayerState")
    }

    private fun logFeatureFlagError(e: Throwable) {
        Timber.d(e, "failed to retrieve feature flags")
    }

    private fun logPlayerSwitchError(e: Throwable) {
        Timber.d(e, "Error happened on player switch")
    }

    private fun transferToPlayer(
        newPlayer: PlayerControl,
        state: PlayerState2,
    ) {
        // A SyladexPlayer was already stopped in switchPlayer before its state was read, so only
        // other players are stopped here.
        if (currentPlayer !is SyladexPlayer) {
            currentPlayer.stop()
        }
        if (newPlayer is SyladexPlayer) {
            // Gives the Syladex player the old position before the seek below, using the outgoing
            // player's values.
            newPlayer.cacheInitialPlaybackPositionOnConnect(currentPlayer.currentPlaybackPosition)
        }
        // Position, index and data are copied from the outgoing player. If checkNotNull throws, it
        // happens before setPlayer, so the old player stays current.
        newPlayer.seekTo(currentPlayer.currentPlaybackPosition)
        newPlayer.currentTrackIndex = currentPlayer.currentTrackIndex
        val currentPlaybackData = currentPlayer.currentPlaybackData
        checkNotNull(currentPlaybackData)
        newPlayer.currentPlaybackData = currentPlaybackData
        // This runs before setPlayer, so currentPlayer still refers to the outgoing player. The
        // playlist size is -1 when it has no data.
        tracker.trackPlayerSwitch(
            newPlayer.playerType.label,
            currentPlayer.playerType.label,
            currentPlayer.currentTrackIndex,
            currentPlayer.currentPlaybackData?.toPlaybackPlaylist()?.size() ?: -1,
        )
        setPlayer(newPlayer)
        // Paused, Loading and Playing all leave the new player paused. Completed, Seeking and a
        // track change start and resume it, and any other state leaves it untouched.
        if (state == PlayerState2.Paused ||
            state == PlayerState2.Loading ||
            state == PlayerState2.Playing
        ) {
            currentPlayer.pause()
        } else if (state == PlayerState2.Completed ||
            state == PlayerState2.Seeking ||
            state is PlayerState2.PlayedTrackChanged
        ) {
            currentPlayer.start()
            currentPlayer.resume()
        }
    }

    private fun handlePlayerState(state: PlayerState2) {
        // Every state goes to all handler steps first. Retry bookkeeping and error handling come
        // last.
        playerStateHandler.updateProgressTracker(currentPlayer, state, playbackProgressTracker)
        playerStateHandler.updateAdCoordinator(
            currentPlayer,
            state,
            adCoordinator,
        )
        playerStateHandler.dispatchStateToListener(currentPlayer, state, playbackServiceListener)
        playerStateHandler.updateRecommendedTracks(currentPlayer, state, recommendedTracksLoader)
        playerStateHandler.updateWakeLock(currentPlayer, state, lockManager)
        playerStateHandler.maybeNotifyBackend(state)
        if (state == PlayerState2.Seeking) {
            // A seek re-arms the single retry, so a later 4xx can be replayed again.
            canRetry = true
        } else if (state is PlayerState2.SessionEvent) {
            handlePlayerError(state)
        }
    }

    private fun handlePlayerError(event: PlayerState2.SessionEvent) {
        val error = event.error
        Timber.d(error, "onPlayerError")
        // A dead cast session falls back to the local player and replays the event's data through
        // play. That path requests audio focus again.
        if (event is PlayerState2.DeadCastSession) {
            setPlayer(localPlayer)
            play(event.playbackData)
        } else if (error is ExoPlaybackException) {
            // The first 4xx disarms the retry and replays the current data. A second 4xx with no
            // seek in between is reported and re-arms the retry.
            if (isHttpClientError(error) && canRetry) {
                canRetry = false
                val playbackData = currentPlayer.currentPlaybackData
                if (playbackData != null) {
                    currentPlayer.currentPlaybackPosition = currentPlayer.currentPlaybackPosition
                    play(playbackData)
                }
            } else {
                canRetry = true
                playbackServiceListener?.onPlaybackPaused()
                playbackServiceListener?.onPlaybackError(error)
            }
        } else if (error is SyladexException) {
            // Ignored Syladex errors leave canRetry unchanged and report nothing.
            if (error.shouldIgnoreInUi()) return
            canRetry = true
            playbackServiceListener?.onPlaybackPaused()
            playbackServiceListener?.onPlaybackError(error)
        } else if (error is IllegalStateException) {
            canRetry = true
            playbackServiceListener?.onPlaybackPaused()
            playbackServiceListener?.onPlaybackError(error)
        }
    }

    // endregion

    private fun cachePlaybackData(playbackData: PlaybackData) {
        // The save runs on the playback scope without being awaited, so play returns before the
        // data is stored.
        scope.launch {
            playbackDataCacheRepository.savePlayback(
                playbackData,
            )
        }
    }

    /**
     * This is the single place that updates the current player and both flows. Subscriptions
     * created in startService are not re-created here.
     */
    private fun setPlayer(player: PlayerControl) {
        currentPlayer = player
        playerState.value = player
        playerTypeState.value = player.playerType
    }
}
