/*
 * Routes all playback control through one swappable Player, which is the injected local player by
 * default and can be replaced by another Player or a SyladexPlayer. After onServiceCreated, each
 * new state of that player is fed through one subscriber in a fixed order: progress tracking, ad
 * coordination, service callbacks, recommendations, wake locks, then backend reporting or error
 * handling. Audio focus changes and noisy broadcasts pause, duck or restart the active player, and
 * play only proceeds while focus is held. release undoes what onServiceCreated and play set up,
 * and it clears the shared CompositeDisposable so that later subscriptions can still be added to
 * it.
 */
package com.fenrenex.app.core.player

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.media.AudioManager
import android.widget.Toast
import com.google.android.exoplayer2.ExoPlaybackException
import com.google.android.exoplayer2.upstream.HttpDataSource
import com.fenrenex.app.R
import com.fenrenex.app.common.data.featureflags.data.FeatureFlags
import com.fenrenex.app.common.data.featureflags.data.FeatureFlagsRepository
import com.fenrenex.app.core.analytics.BaseAnalyticsTracker
import com.fenrenex.app.core.di.view.AppContext
import com.fenrenex.app.core.player.PlayerState.Buffering
import com.fenrenex.app.core.player.PlayerState.Connecting
import com.fenrenex.app.core.player.PlayerState.DeadCastSession
import com.fenrenex.app.core.player.PlayerState.Ended
import com.fenrenex.app.core.player.PlayerState.Error
import com.fenrenex.app.core.player.PlayerState.Idle
import com.fenrenex.app.core.player.PlayerState.Paused
import com.fenrenex.app.core.player.PlayerState.PlaybackInitiated
import com.fenrenex.app.core.player.PlayerState.Playing
import com.fenrenex.app.core.player.PlayerState.Stopped
import com.fenrenex.app.core.player.ads.AdCoordinator
import com.fenrenex.app.core.player.iep.FenrenexMessageHandler
import com.fenrenex.app.core.player.iep.OnStopPlaybackEventReceivedListener
import com.fenrenex.app.core.player.local.LocalPlayer
import com.fenrenex.app.core.player.model.AudioSource
import com.fenrenex.app.core.player.model.PlaybackData
import com.fenrenex.app.core.player.model.PlaybackTrack
import com.fenrenex.app.core.player.settings.StreamQuality
import com.fenrenex.app.core.player.syladex.SyladexPlayer
import com.fenrenex.app.util.scheduler.BaseSchedulerProvider
import com.fenrenex.app.features.collection.data.RecentlyPlayedRepository
import io.reactivex.disposables.CompositeDisposable
import javax.inject.Inject
import javax.inject.Named
import javax.inject.Singleton
import org.threeten.bp.Duration
import timber.log.Timber

/**
 * Implements the focus listener so it can pass itself to audioFocusManager, and the stop-push
 * listener so it can hand itself to connectPusher in play.
 */
@Singleton
class PlaybackManager @Inject constructor(
    @AppContext private val appContext: Context,
    @Named("local") private var player: Player, // by default Local Player is chosen
    private val localPlayer: LocalPlayer,
    private val recentlyPlayedRepository: RecentlyPlayedRepository,
    private val featureFlagsRepository: FeatureFlagsRepository,
    val adCoordinator: AdCoordinator,
    private val audioFocusManager: AudioFocusManager, // requesting audio focus on start playback
    internal val lockManager: LockManager,
    private val fenrenexMessageHandler: FenrenexMessageHandler,
    private val notifyBackendPlaybackStarted: NotifyBackendPlaybackStarted,
    internal val recommendedTracksLoader: RecommendedTracksLoader,

    internal val playbackProgressTracker: PlaybackProgressTracker,
    private val trackPlaybackEvents: TrackPlaybackEvents,

    private val tracker: BaseAnalyticsTracker,
    private val schedulerProvider: BaseSchedulerProvider
) : AudioManager.OnAudioFocusChangeListener, OnStopPlaybackEventReceivedListener {

    /**
     * if this variable is false - can't retry failing playback (it means pause playback)
     */
    private var didNotRetryWithNewTrackUrl = true

    /**
     * These getters read from whichever player is active when they are called, so their values
     * change after a player switch.
     */
    @Suppress("MemberVisibilityCanBePrivate", "unused")
    val isFirstTrackInPlaylist: Boolean get() = player.isFirstTrackInPlaylist()

    @Suppress("MemberVisibilityCanBePrivate", "unused")
    val isLastTrackInPlaylist: Boolean get() = player.isLastTrackInPlaylist()

    val currentPlaybackDuration: Long get() = player.currentPlaybackDuration
    val currentPlaybackPosition: Long get() = player.currentPlaybackPosition

    /**
     * The setter writes into the active player only, so data set before a switch stays on the old
     * player unless it is copied across.
     */
    var currentPlaybackData: PlaybackData?
        get() = player.currentPlaybackData
        set(value) {
            player.currentPlaybackData = value
        }

    val isPlaying: Boolean get() = player.isPlaying // delegate to player

    /**
     * This is true for any LocalPlayer instance, including localPlayer after a dead cast session
     * replaces the active player.
     */
    val isLocalPlayerConnected: Boolean get() = player is LocalPlayer

    private val disposables = CompositeDisposable()

    /**
     * Pauses only when something is playing and leaves playOnFocusGain untouched. It is registered
     * in onServiceCreated and unregistered in release.
     */
    private val noisyReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            if (player.isPlaying) {
                player.pause()
            }
        }
    }

    /**
     * Only one listener is kept, and a later call replaces it. Until one is set, every callback
     * below is silently skipped.
     */
    private var serviceListener: PlaybackServiceListener? = null

    fun setPlaybackServiceListener(playbackServiceListener: PlaybackServiceListener) {
        serviceListener = playbackServiceListener
    }

    @Suppress("MemberVisibilityCanBePrivate")
    interface PlaybackServiceListener {
        fun onPlaybackStart()

        fun onPlaybackStop()

        fun onPlaybackPause()

        fun onPlaybackBuffer()

        fun onPlaybackError(playbackError: Throwable)

        fun onPlaybackInitiated(track: PlaybackTrack, playbackData: PlaybackData)
    }

    /**
     * The order matters: the receiver is registered and the player prepared before the state
     * subscription starts, then playback events are bound to the current player and lockManager.
     */
    fun onServiceCreated() {
        // the part which should be initialized only after playback service creation
        audioFocusManager.registerNoisyReceiver(noisyReceiver)
        player.onServiceCreated()
        observePlayerState()
        disposables.add(trackPlaybackEvents.invoke(player, lockManager))
    }

    /**
     * AdPlayer interacts to the player only using this object
     */
    val adListener = object : AdCoordinator.ContentPlayer {
        override fun pauseBeforeAdPlayback() {
            player.pauseLocked = true
        }

        override fun resumeAfterAdPlayback() {
            player.pauseLocked = false
        }
    }

    /**
     * The noisy receiver is registered on each service creation and unregistered in release.
     */
    init {
        // This runs during construction, so the coordinator already has its content player before
        // onServiceCreated is called.
        adCoordinator.contentPlayer = adListener
    }

    /**
     * distinctUntilChanged drops repeated equal states. skipUntil discards every state until a
     * PlaybackInitiated or Error appears, so earlier Idle or Connecting values reach no handler.
     */
    private fun observePlayerState() {
        disposables.add(
            player.state()
                .distinctUntilChanged()
                .skipUntil(
                    player
                        .state()
                        .filter { it is PlaybackInitiated || it is Error }
                )
                .compose(schedulerProvider.applyDefaultSchedulers())
                .subscribe({ playerState ->


                    if (playerState == PlayerState.Playing) {
                        // The progress tracker runs only in Playing, and any other state stops it
                        // again.
                        playbackProgressTracker.start(player)
                    } else {
                        playbackProgressTracker.stop()
                    }

                    if (playerState == Playing) {
                        adCoordinator.onContentPlayerResumed()
                    } else if (playerState == Idle || playerState == Paused || playerState == Buffering || playerState == Connecting || playerState == Stopped || playerState is Error || playerState == Ended) {
                        // Every listed non-playing state reports a pause to ads. DeadCastSession
                        // is an Error subtype, so it counts as a pause too.
                        adCoordinator.onContentPlayerPaused()
                    } else if (playerState is PlaybackInitiated) {
                        // track.duration is read as seconds, so for example 215 becomes 3 min 35
                        // s. The data must be set by now: checkNotNull throws otherwise, the throw
                        // goes to the error lambda, and the subscription ends.
                        val trackDuration = Duration.ofSeconds(playerState.track.duration.toLong())
                        adCoordinator.onTrackWillStart(trackDuration, checkNotNull(player.currentPlaybackData).contextAnalyticsData)
                    }

                    // sending callbacks to playback service
                    if (playerState == Playing) {
                        // Only these four states produce service callbacks. Idle, Connecting,
                        // Stopped and Ended send nothing, and errors are reported later through
                        // onPlayerStateError.
                        serviceListener?.onPlaybackStart()
                    } else if (playerState == Buffering) {
                        serviceListener?.onPlaybackBuffer()
                    } else if (playerState == Paused) {
                        serviceListener?.onPlaybackPause()
                    } else if (playerState is PlaybackInitiated) {
                        serviceListener?.onPlaybackInitiated(playerState.track, checkNotNull(player.currentPlaybackData))
                    }

                    // retrieving recommendations
                    if (playerState == Playing) {
                        // In Playing, recommendations are only prefetched. In Ended, when the
                        // loader finds them applicable, the data it returns goes through play, so
                        // the audio focus check applies to it.
                        recommendedTracksLoader.fetchIfNeeded(player)
                    } else if (playerState == Ended) {
                        recommendedTracksLoader.ifApplicable(player) {
                            play(it)
                        }
                    }


                    // locks
                    if (playerState == Playing || playerState == Buffering || playerState == Ended) {
                        // Locks are held only for streamed audio in these three states, and other
                        // sources release them. Idle, Connecting and PlaybackInitiated leave the
                        // locks as they are.
                        if (player.currentAudioSource == AudioSource.stream) {
                            lockManager.acquireIfNotHeld() // lock should be kept while buffering. In case if ExoPlayer prefetches content before playback starts
                        } else {
                            lockManager.releaseLocksIfAreHeld()
                        }
                    } else if (playerState == Paused || playerState == Stopped || playerState is Error) {
                        lockManager.releaseLocksIfAreHeld()
                    }

                    if (playerState == Playing) {
                        // Because only repeats are filtered out, each pause-then-resume cycle
                        // reaches Playing again, so it reports to the backend again and re-arms
                        // the single retry.
                        notifyBackendAndUpdateRecentlyPlayed()
                        // reset the flag which allows retry to retrieve new track
                        didNotRetryWithNewTrackUrl = true
                    } else if (playerState is Error) {
                        onPlayerStateError(playerState)
                    }
                }, { error -> Timber.e(error, "error while observePlayerState") })
        )
    }

    /**
     * Without focus, play only logs: no timestamp is set, no pusher is connected, and the player
     * is not called.
     */
    fun play(playbackData: PlaybackData) {
        if (audioFocusManager.hasFocus(this)) {
            trackPlaybackEvents.playbackInitiated = System.currentTimeMillis()
            fenrenexMessageHandler.connectPusher(this)
            player.play(playbackData)
        } else {
            Timber.e("There was no audioFocus during an attempt to start playback")
        }
    }

    fun resume() {
        player.resume()
    }

    /**
     * Clearing playOnFocusGain stops a later AUDIOFOCUS_GAIN from restarting playback after a
     * deliberate pause.
     */
    fun pause() {
        playOnFocusGain = false // not resuming playback generally
        player.pause()
    }

    /**
     * Different than pause - pause holds playback position (and holds track itself). Stop - resets this info completely
     */
    fun stopPlayback() {
        playOnFocusGain = false // not resuming playback generally
        player.stop()
    }

    /**
     * This is asynchronous: the flags are fetched first, and if the flag is off or the fetch
     * fails, nothing changes. The offsets 1 and -1 move one track forward or back.
     */
    fun skipToNext() {
        doWithFeatureFlags {
            if (it.isAllowPlaybackSkipOn) {
                player.changeTrack(1)
            }
        }
    }

    fun skipToPrevious() {
        doWithFeatureFlags {
            if (it.isAllowPlaybackSkipOn) {
                player.changeTrack(-1)
            }
        }
    }

    /**
     * The percentage is passed through unchecked, and it only takes effect if the position-change
     * flag is on.
     */
    fun seekTo(percentage: Double) {
        doWithFeatureFlags {
            if (it.isChangePlaybackPositionOn) {
                player.setCurrentPlaybackPercent(percentage)
            }
        }
    }

    /**
     * The current state is read once. The old player is stopped, and then its position, index and
     * data are copied, so the values read are those left after stop. Null data throws in
     * checkNotNull, which reaches the error lambda before anything is reassigned.
     */
    fun switchToPlayer(newPlayer: Player) {
        disposables.add(player
            .state()
            .take(1)
            .subscribe({ currentPlayerState ->
                // Switch players:
                player.stop()
                newPlayer.seekTo(player.currentPlaybackPosition)
                newPlayer.currentTrackIndex = player.currentTrackIndex
                newPlayer.currentPlaybackData = checkNotNull(player.currentPlaybackData)

                tracker.trackPlayerSwitch(
                    newPlayer.playerType,
                    player.playerType,
                    player.currentTrackIndex,
                    player.currentPlaybackData?.playlist?.size() ?: -1
                )
                // From here player is the new player. Stopped, Ended, Error and PlaybackInitiated
                // fall through both branches below, so the new player is neither paused nor
                // started.
                player = newPlayer
                // Resume or pause accordingly:
                if (currentPlayerState == Connecting ||
                    currentPlayerState == Buffering ||
                    currentPlayerState == Paused
                ) {
                    player.pause()
                } else if (currentPlayerState == Idle ||
                    currentPlayerState == Playing
                ) {
                    player.start()
                    player.resume()
                }
            }, {
                Timber.e("Error happened on player switch")
            })
        )
    }

    /**
     * firstOrError takes one flag snapshot, and an empty stream fails and is only logged. The
     * action runs on the ui scheduler.
     */
    fun doWithFeatureFlags(action: (FeatureFlags) -> Unit) {
        disposables.add(
            featureFlagsRepository
                .get()
                .firstOrError()
                .subscribeOn(schedulerProvider.io())
                .observeOn(schedulerProvider.ui())
                .subscribe(
                    {
                        action(it)
                    },
                    { Timber.e(it, "failed to retrieve feature flags") })
        )
    }

    /**
     * Pauses playback when it was started on another device
     */
    override fun onStopPushReceived() {
        // Going through pause also clears playOnFocusGain, so regaining focus will not resume
        // playback that was started on another device.
        pause()
        Toast.makeText(appContext, appContext.getString(R.string.playback_started_on_other_device), Toast.LENGTH_SHORT).show()
    }

    /**
     * status of player reflects any possible error here
     */
    internal fun onPlayerStateError(playerState: Error) {
        // Every error is logged. Only DeadCastSession and ExoPlaybackException errors lead to
        // further action, and any other error is only logged here.
        Timber.e(playerState.error, "onPlayerError")

        // The cast player is replaced without being stopped, and the data carried by the error
        // state is replayed locally, subject to the audio focus check in play.
        if (playerState is DeadCastSession) {
            // transfering to Local player here immediately
            player = localPlayer
            play(playerState.playbackData) // try to play immediately
        } else if (playerState.error is ExoPlaybackException) {
            // Example: a first 404 sets the flag to false and replays. If a 403 follows before any
            // Playing state, the else branch resets the flag and pauses with an error. A 500 error
            // always takes the else branch.
            if (isClientError(playerState.error) && didNotRetryWithNewTrackUrl) { // retry without warning only on a 4xx response and only one time
                didNotRetryWithNewTrackUrl = false
                // trying to set the flag to not retry again
                val playbackData = player.currentPlaybackData
                if (playbackData != null) {
                    // retrying to play from the current position
                    player.currentPlaybackPosition = player.currentPlaybackPosition
                    play(playbackData)
                }
            } else { // otherwise just show error to pause playback
                // The flag is reset here so that the next failure after this reported error may
                // retry once again.
                didNotRetryWithNewTrackUrl = true
                serviceListener?.onPlaybackPause()
                serviceListener?.onPlaybackError(playerState.error)
            }
        }
    }

    /**
     * @return true if successfully scheduled
     */
    internal fun notifyBackendAndUpdateRecentlyPlayed(): Boolean {

        // The backend call completes before the recently-played entry is added, and both run on
        // the io scheduler, where failures are only logged. Both checkNotNull calls run while the
        // chain is built, so missing data throws to the caller at once.
        val disposable =
            notifyBackendPlaybackStarted()
                .andThen(recentlyPlayedRepository.add(checkNotNull(player.currentPlaybackData), checkNotNull(player.currentTrack)))
                .subscribeOn(schedulerProvider.io())
                .subscribe(
                    {},
                    { Timber.e("Error happened notifying backed on updating recently played") }
                )

        // add returns false only on a disposed composite. In this code the composite is only ever
        // cleared, never disposed.
        return disposables.add(disposable)
    }

    fun changeStreamQuality(streamQuality: StreamQuality) {
        player.changeStreamQuality(streamQuality)
    }

    /**
     * This becomes true only on a transient loss while playing. It is cleared by pause,
     * stopPlayback, release and the next gain.
     */
    private var playOnFocusGain = false

    /**
     * Example: a transient loss while playing sets the flag and pauses, and the gain then starts
     * the player and restores volume 1.0. A duck lowers the volume to 0.3 without pausing. A full
     * loss pauses without setting the flag, so a later gain only restores the volume.
     */
    override fun onAudioFocusChange(focusChange: Int) {
        when (focusChange) {
            AudioManager.AUDIOFOCUS_GAIN -> {
                // resume playback
                if (playOnFocusGain) {
                    playOnFocusGain = false
                    player.start()
                }
                player.setVolume(1.0f)
            }
            AudioManager.AUDIOFOCUS_LOSS -> {
                // Lost focus for an unbounded amount of time: pause playback
                player.pause()
            }
            AudioManager.AUDIOFOCUS_LOSS_TRANSIENT -> {
                // Lost focus for a short time: pause and resume once focus is regained
                playOnFocusGain = player.isPlaying
                player.pause()
            }
            AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK -> {
                // Lost focus for a short time, but it's ok to keep playing at an attenuated level
                player.setVolume(0.3f)
            }
        }
    }

    /**
     * The integer division groups codes by their hundreds digit: 404 / 100 = 4 gives true, and 503
     * / 100 = 5 gives false. A cause that is not an HTTP response code error always gives false.
     */
    private fun isClientError(exception: ExoPlaybackException): Boolean {
        if (exception.cause is HttpDataSource.InvalidResponseCodeException) {
            val httpError = exception.cause as HttpDataSource.InvalidResponseCodeException
            if (httpError.responseCode / 100 == 4) {
                return true
            }
        }
        return false
    }

    /**
     * Both ad notification clicks only forward to the ad coordinator. The content player is
     * affected through adListener.
     */
    fun onAdNotificationPauseClick() {
        adCoordinator.onAdUiPauseClicked()
    }

    fun onAdNotificationResumeClick() {
        adCoordinator.onAdUiResumeClicked()
    }

    /**
     * The parameter shadows the property, so the first three calls act on the incoming Syladex
     * player. Its index and data are read after its stop and then re-applied once it becomes the
     * active player. The cast throws ClassCastException for any other Player type.
     */
    fun onSyladexSessionResumed(player: Player, currentTrackPosition: Long) {
        player.stop()
        playbackProgressTracker.stop()
        val syladexTrackPosition = player.currentTrackIndex
        val syladexPlaybackData = checkNotNull(player.currentPlaybackData)
        // From here the incoming player is active. seekTo and start run before its index and data
        // are restored, and playFromTrackIndex then receives the same data, index and position
        // explicitly.
        this.player = player
        this.player.seekTo(currentTrackPosition)
        this.player.start()
        this.player.currentTrackIndex = syladexTrackPosition
        this.player.currentPlaybackData = syladexPlaybackData
        (this.player as SyladexPlayer).playFromTrackIndex(syladexPlaybackData, syladexTrackPosition, currentTrackPosition)
    }

    /**
     * release does not remove serviceListener. clear disposes the current subscriptions but keeps
     * the composite usable, so a later onServiceCreated can subscribe again.
     */
    fun release() {
        playOnFocusGain = false // not resuming playback generally
        player.stopAndRelease()
        adCoordinator.release()
        lockManager.releaseLocksIfAreHeld()
        audioFocusManager.abandonAudioFocus(this)
        audioFocusManager.unregisterNoisyReceiver(noisyReceiver)

        playbackProgressTracker.stop()
        fenrenexMessageHandler.disconnectPusher()
        disposables.clear()
    }
}
