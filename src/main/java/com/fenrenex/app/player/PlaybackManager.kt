/*
 * Coordinates one swappable Player with audio focus, wake and Wi-Fi locks, ads, analytics,
 * recently played history and push messages. Play requests go through attemptToPlay, which takes
 * audio focus, stores the PlaybackData, waits for an access token, then starts tracking and the
 * player. Separate Rx subscriptions watch the player's state stream: one toggles locks and sends a
 * play-request message, one records recently played items, and one turns pairs of states into
 * analytics events. Switching players disposes and rebuilds the tracking ones, and player
 * callbacks drive ad pausing, service listener calls, end-of-playlist handling with recommended
 * tracks, and one retry after an HTTP 4xx error. release() tears this down and
 * onPlaybackServiceCreated() builds it again.
 */
package com.fenrenex.app.player

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.media.AudioManager
import android.widget.Toast
import com.google.android.exoplayer2.ExoPlaybackException
import com.google.android.exoplayer2.upstream.HttpDataSource
import com.fenrenex.app.R
import com.fenrenex.app.account.auth.AccountHandler
import com.fenrenex.app.ads.AdCoordinator
import com.fenrenex.app.analytics.BaseAnalyticsTracker
import com.fenrenex.app.collection.data.RecentlyPlayedRepository
import com.fenrenex.app.data.model.Track
import com.fenrenex.app.data.model.toUiModel
import com.fenrenex.app.di.view.AppContext
import com.fenrenex.app.featureflags.data.FeatureFlags
import com.fenrenex.app.featureflags.data.FeatureFlagsRepository
import com.fenrenex.app.iep.FenrenexMessageHandler
import com.fenrenex.app.iep.OnStopPlaybackEventReceivedListener
import com.fenrenex.app.iep.messages.UserRequestPlayV1
import com.fenrenex.app.model.UserRepository
import com.fenrenex.app.network.FenrenexAPIService
import com.fenrenex.app.player.local.LocalPlayer
import com.fenrenex.app.player.model.PlaybackAnalyticsEvent
import com.fenrenex.app.player.model.PlaybackData
import com.fenrenex.app.player.model.PlaybackTrack
import com.fenrenex.app.player.settings.StreamQuality
import com.fenrenex.app.player.ui.PlaybackState
import com.fenrenex.app.util.PreferencesManager
import com.fenrenex.core.util.DeviceUtil
import com.fenrenex.app.util.scheduler.BaseSchedulerProvider
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import org.threeten.bp.Duration
import timber.log.Timber
import javax.inject.Inject
import javax.inject.Named
import javax.inject.Singleton

/**
 * Held as a singleton, so its fields outlive a playback service; `player` is a var because
 * switchPlayerAndRestartPlaybackTracking replaces it, and lambdas that read `player` see whichever
 * instance is current when they run.
 */
@Singleton
class PlaybackManager @Inject constructor(
    @Named("local") private var player: Player,
    private val playbackProgressTracker: PlaybackProgressTracker,
    private val audioFocusManager: AudioFocusManager,
    private val accountHandler: AccountHandler,
    private val lockManager: LockManager,
    private val userRepository: UserRepository,
    @param:AppContext private val appContext: Context,
    private val fenrenexMessageHandler: FenrenexMessageHandler,
    private val fenrenexAPIService: FenrenexAPIService,
    private val recentlyPlayedRepository: RecentlyPlayedRepository,
    private val schedulerProvider: BaseSchedulerProvider,
    private val analyticsTracker: BaseAnalyticsTracker,
    private val preferencesManager: PreferencesManager,
    private val adCoordinator: AdCoordinator,
    private val featureFlagsRepository: FeatureFlagsRepository
) : AudioManager.OnAudioFocusChangeListener,
    OnStopPlaybackEventReceivedListener,
    Player.EventListener {

    /**
     * Set by attemptToPlay before the token arrives and by playRecommendedTracks, cleared by
     * release; callbacks below read it with !!, which throws if playback was never started.
     */
    var currentPlaybackData: PlaybackData? = null
    /**
     * Set only on a transient focus loss, to whether the player was playing then; pause,
     * stopPlayback and release clear it so a later focus gain cannot restart playback the user
     * stopped.
     */
    private var playOnFocusGain: Boolean = false
    private var recommendedPlaybackListener: PlaybackManager.RecommendedPlaybackListener? = null
    /**
     * Filled by fetchRecommendedTracks near the end of a playlist and emptied by
     * playRecommendedTracks; while empty, onPlayerStateChanged is allowed to fetch again.
     */
    private var recommendedTracks: List<Track> = emptyList()
    private var playbackServiceListener: PlaybackManager.PlaybackServiceListener? = null
    private var recentlyPlayedSubscription: Disposable? = null
    private var wakeLocksSubscription: Disposable? = null
    private var trackingSubscription: Disposable? = null
    /**
     * True means the single 4xx retry in onPlayerError is still available; it is re-armed on
     * PLAYING and after an error that was not retried.
     */
    private var didNotRetryWithNewTrackUrl: Boolean = true
    /**
     * Holds short-lived requests; release calls clear, which disposes them but leaves the
     * composite usable for later playback.
     */
    private val playbackSubscriptions = CompositeDisposable()
    /**
     * Wall-clock milliseconds when an access token arrived in attemptToPlay; the base for the
     * loading time in the started-playback event.
     */
    private var playbackInitiated: Long = 0

    private val noisyReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            // The receiver pauses only a running player. It is registered in init, registered again
            // on service creation after release(), and unregistered in release().
            if (player.isPlaying()) {
                player.pause()
            }
        }
    }

    /**
     * Registered with the ad coordinator in init so it can lock the content player in pause while
     * an ad plays and unlock it afterwards.
     */
    val adListener = object : AdCoordinator.ContentPlayer {
        override fun pauseBeforeAdPlayback() = player.setPauseLocked(true)
        override fun resumeAfterAdPlayback() = player.setPauseLocked(false)
    }

    /**
     * Runs once per singleton: the noisy receiver, the lock subscription and the recently played
     * subscription attach to the initial player, and a logout stops playback.
     */
    init {
        Timber.i("init")
        audioFocusManager.registerNoisyReceiver(noisyReceiver)
        updateRecentlyPlayed()
        acquireWakeLocksBasedOnPlaybackState()

        accountHandler.doOnLogout {
            stopPlayback()
        }

        adCoordinator.setContentPlayer(adListener)
    }

    /**
     * Clears playOnFocusGain first so no later focus gain restarts the released player. Disposing
     * the tracking subscription makes notYetTrackingPlaybackEvents true again, so the next play
     * reconnects tracking and push; nulling currentPlaybackData turns resume() into a no-op.
     */
    fun release() {
        Timber.i("release")
        playOnFocusGain = false
        player.stopAndRelease()
        audioFocusManager.abandonAudioFocus(this)
        audioFocusManager.unregisterNoisyReceiver(noisyReceiver)
        stopTrackingPlaybackEvents()
        stopTrackingRecentlyPlayed()
        releaseWifiLock()
        playbackProgressTracker.stopTrackingProgress()
        fenrenexMessageHandler.disconnectPusher()
        playbackSubscriptions.clear()
        currentPlaybackData = null
    }

    fun setPlaybackServiceListener(playbackServiceListener: PlaybackManager.PlaybackServiceListener) {
        this.playbackServiceListener = playbackServiceListener
    }

    fun setRecommendedPlaybackListener(recommendedPlaybackListener: PlaybackManager.RecommendedPlaybackListener) {
        this.recommendedPlaybackListener = recommendedPlaybackListener
    }

    /**
     * Nothing happens without audio focus; the lambda reads currentPlaybackData, which
     * attemptToPlay has just set to playbackData, and gets the access token as `it`.
     */
    fun play(playbackData: PlaybackData, fromPlayer: Boolean = false) {
        attemptToPlay(playbackData) {
            player.play(currentPlaybackData!!, it, true, fromPlayer)
        }
    }

    /**
     * Same path as play, but the player starts at trackIndex in the playlist and at trackPosition
     * within that track.
     */
    fun playTrackFromIndex(playbackData: PlaybackData, trackIndex: Int, trackPosition: Long) {
        attemptToPlay(playbackData) {
            player.playFromTrackIndex(currentPlaybackData!!, it, trackIndex, trackPosition)
        }
    }

    /**
     * If focus is refused, the request is dropped and currentPlaybackData stays as it was. Every
     * token the observable emits, not only the first, resets playbackInitiated and runs execute
     * again; errors are only logged, so the player is then never started.
     */
    private fun attemptToPlay(playbackData: PlaybackData, execute: (accessToken: String) -> Unit) {
        if (audioFocusManager.successfullyRetrievedAudioFocus(this)) {
            currentPlaybackData = playbackData
            val disposable = accountHandler.accessTokenObservable.subscribe(
                { accessToken ->
                    playbackInitiated = System.currentTimeMillis()
                    // Tracking is set up before execute starts the player, so the analytics
                    // subscription can be attached before the first PLAYING state.
                    initTrackingAndConnectToPusher()
                    execute(accessToken)
                },
                { throwable ->
                    Timber.e(throwable, "Error when initiating playback")
                }
            )

            playbackSubscriptions.add(disposable)
        }
    }

    /**
     * Guarded by the tracking subscription so repeated plays do not stack analytics subscriptions;
     * trackingSubscription is only assigned once the user's country arrives, so tracking, progress
     * and the push connection all start inside that callback.
     */
    private fun initTrackingAndConnectToPusher() {
        if (notYetTrackingPlaybackEvents()) {
            fetchUserCountry { userCountry ->
                trackPlaybackEvents(userCountry)
                playbackProgressTracker.startTrackingProgress(player, userCountry)
                fenrenexMessageHandler.connectPusher(this)
            }
        }
    }

    private fun notYetTrackingPlaybackEvents(): Boolean {
        return trackingSubscription == null || trackingSubscription!!.isDisposed
    }

    /**
     * Takes the first flags value and runs action on the ui scheduler; on failure the error is
     * logged and action never runs, so commands gated by flags silently do nothing.
     */
    fun doWithFeatureFlags(action: (FeatureFlags) -> Unit) {
        playbackSubscriptions.add(
            featureFlagsRepository.get()
            .firstOrError()
            .subscribeOn(schedulerProvider.io())
            .observeOn(schedulerProvider.ui())
            .subscribe(
                { featureFlags ->
                    action(featureFlags)
                },
                { throwable ->
                    Timber.e(throwable, "failed to retrieve feature flags")
                }
            )
        )
    }

    /**
     * Uses only the first user emitted; a null lastIpCountry becomes "unknown". On error the
     * callback never runs, so whatever it would start stays off.
     */
    private fun fetchUserCountry(onUserCountryFetched: (String) -> Unit) {
        playbackSubscriptions.add(userRepository.getUser()
            .take(1)
            .subscribeOn(schedulerProvider.io())
            .observeOn(schedulerProvider.ui())
            .subscribe(
                { user ->
                    val userCountry = user.lastIpCountry ?: "unknown"
                    onUserCountryFetched(userCountry)
                },
                { throwable ->
                    Timber.e(throwable, "fetchUserCountry exception")
                }
            )
        )
    }

    /**
     * Replays the whole current data through play, so focus and a token are requested again; does
     * nothing if nothing was played or after release.
     */
    fun resume(fromPlayer: Boolean = false) {
        currentPlaybackData?.let {
            play(it, fromPlayer)
        }
    }

    /**
     * Clearing playOnFocusGain keeps a user pause from being undone by a later AUDIOFOCUS_GAIN.
     */
    fun pause() {
        playOnFocusGain = false
        player.pause()
    }

    fun stopPlayback() {
        playOnFocusGain = false
        player.stop()
    }

    /**
     * Called through the message handler's listener; pause() also clears playOnFocusGain before
     * the toast is shown.
     */
    override fun onStopPushReceived() {
        pause()
        Toast.makeText(appContext, appContext.getString(R.string.playback_started_on_other_device), Toast.LENGTH_SHORT).show()
    }

    /**
     * The skip happens asynchronously once flags load on the ui scheduler, and only when
     * isAllowPlaybackSkipOn is set; skipToPrevious works the same with -1.
     */
    fun skipToNext() {
        doWithFeatureFlags { flags ->
            if (flags.isAllowPlaybackSkipOn) {
                player.changeTrack(1)
            }
        }
    }

    fun skipToPrevious() {
        doWithFeatureFlags { flags ->
            if (flags.isAllowPlaybackSkipOn) {
                player.changeTrack(-1)
            }
        }
    }

    /**
     * The percentage is passed unchanged to the player, which defines its scale; the seek is
     * skipped unless isChangePlaybackPositionOn is set.
     */
    fun seekTo(percentage: Double) {
        doWithFeatureFlags { flags ->
            if (flags.isChangePlaybackPositionOn) {
                player.setCurrentPlaybackPercent(percentage)
            }
        }
    }

    /**
     * Posts a UserRequestPlayV1 with this device's id and the first user's id. The disposable is
     * declared before assignment so doFinally can delete this very subscription from
     * playbackSubscriptions when it ends, which keeps the composite from growing with every state
     * change that calls this.
     */
    private fun sendRequestPlaybackEvent() {
        var disposable: Disposable? = null
        disposable = userRepository.getUser()
                .take(1)
                .flatMap {
                    fenrenexAPIService.postIEPMessage(
                            UserRequestPlayV1(
                                    deviceId = DeviceUtil.getDeviceId(appContext),
                                    accountId = it.id
                            )
                    )
                }
                .subscribeOn(schedulerProvider.io())
                .observeOn(schedulerProvider.io())
                .doFinally { disposable?.let { playbackSubscriptions.delete(it) } }
                .subscribe(
                        {},
                        { e -> Timber.e("Error happened while getting the user id to send a UserRequestV1 Message. Was ${e.message}") }
                )
        playbackSubscriptions.add(disposable!!)
    }

    /**
     * State, position and track index are read from the old player before
     * stopPlaybackProgressTracking stops it; the new player is then positioned and, depending on
     * the old state, paused or restarted.
     */
    fun switchToPlayer(player: Player) {
        Timber.d("TRACKIT While switching: current position is " + this.player.getCurrentPlaybackPosition())
        val oldState = this.player.currentPlaybackState()
        val pos = this.player.getCurrentPlaybackPosition()
        val trackIndex = this.player.getCurrentTrackIndex()
        stopPlaybackProgressTracking()
        switchPlayerAndRestartPlaybackTracking(player, pos, trackIndex)
        updatePlaybackState(oldState, trackIndex, pos)
    }

    /**
     * Mirrors the old state on the new player: CONNECTING, BUFFERING or PAUSED leave it paused;
     * IDLE or PLAYING restart it at trackIndex and pos once a token arrives, with errors sent to
     * the service listener. A null or other state only logs.
     */
    private fun updatePlaybackState(oldState: PlaybackState?, trackIndex: Int, pos: Long) {
        if (oldState != null) {
            when (oldState) {
                PlaybackState.CONNECTING, PlaybackState.BUFFERING, PlaybackState.PAUSED -> {
                    player.pause()
                    return
                }
                PlaybackState.IDLE, PlaybackState.PLAYING -> {
                    playbackSubscriptions.add(
                        accountHandler.accessTokenObservable
                            .subscribeOn(schedulerProvider.io())
                            .observeOn(schedulerProvider.ui())
                            .subscribe(
                                { token -> player.playFromTrackIndex(currentPlaybackData!!, token, trackIndex, pos) },
                                {e-> e.printStackTrace()
                                    Timber.e(e, "updatePlaybackState Error")
                                    playbackServiceListener?.onPlaybackError(e)})
                    )
                    return
                }
                else -> {}
            }

        }
        Timber.e("Default state reached. Old state is $oldState")
    }

    /**
     * The parameter `player` shadows the field, so the country callback starts progress and event
     * tracking on the new player; updateRecentlyPlayed runs after the field is reassigned so it
     * subscribes to the new player's stream.
     */
    private fun switchPlayerAndRestartPlaybackTracking(
        player: Player,
        pos: Long,
        trackIndex: Int
    ) {
        this.player = player
        fetchUserCountry { userCountry ->
            playbackProgressTracker.startTrackingProgress(player, userCountry)
            trackPlaybackEvents(userCountry)
        }
        updateRecentlyPlayed()

        this.player.seekTo(pos)
        this.player.start()
        this.player.setCurrentTrackIndex(trackIndex)
    }

    /**
     * Stops the current (old) player and disposes progress, event and recently played tracking; it
     * must run before the field is reassigned, or it would stop the new player instead.
     */
    private fun stopPlaybackProgressTracking() {
        this.player.stop()
        playbackProgressTracker.stopTrackingProgress()
        stopTrackingPlaybackEvents()
        stopTrackingRecentlyPlayed()
    }

    /**
     * The position comes from the caller instead of the old player, only the track index is read
     * from it, and no updatePlaybackState follows.
     */
    fun switchToPlayerAfterResuming(player: Player, currentTrackPosition: Long) {
        Timber.d("Syladex Player PlayBackManager switchToPlayerAfterResuming : current position is $currentTrackPosition")
        val trackIndex = this.player.getCurrentTrackIndex()
        stopPlaybackProgressTracking()
        switchPlayerAndRestartPlaybackTracking(player, currentTrackPosition, trackIndex)
    }

    /**
     * Disposes the previous recorder first so only one watches the current player.
     * distinctUntilChanged plus the filter add an item on each entry into PLAYING: PLAYING,
     * PAUSED, PLAYING adds two entries. An error ends the subscription until it is rebuilt.
     */
    private fun updateRecentlyPlayed() {
        if (recentlyPlayedSubscription?.isDisposed == false) {
            recentlyPlayedSubscription?.dispose()
        }

        recentlyPlayedSubscription = player.getPlaybackStateObservable()
            .distinctUntilChanged()
            .filter { it == PlaybackState.PLAYING }
            .toObservable()
            .subscribeOn(schedulerProvider.io())
            .flatMapCompletable {
                recentlyPlayedRepository.add(player.currentPlaybackData!!, player.currentTrack!!)
                    .subscribeOn(schedulerProvider.io())
            }
            .subscribe(
                {},
                { throwable -> Timber.e(throwable, "An error occurred when adding a recently played item") }
            )
    }

    /**
     * Each PLAYING, BUFFERING or ENDED sends a play-request message and holds the locks only for a
     * remote source; PAUSED, STOPPED and ERROR release them. doFinally releases held locks
     * whenever the subscription ends or is disposed.
     */
    private fun acquireWakeLocksBasedOnPlaybackState() {
        wakeLocksSubscription = player.getPlaybackStateObservable()
            .distinctUntilChanged()
            .subscribeOn(schedulerProvider.io())
            .doFinally {
                lockManager.releaseLocksIfAreHeld()
            }
            .subscribe(
                {
                    when (it) {
                        PlaybackState.PLAYING, PlaybackState.BUFFERING, PlaybackState.ENDED -> {
                            sendRequestPlaybackEvent()
                            if (player.isPlayingFromRemoteSource())
                                lockManager.acquireIfNotHeld()
                            else lockManager.releaseLocksIfAreHeld()
                        }
                        PlaybackState.PAUSED, PlaybackState.STOPPED, PlaybackState.ERROR -> {
                            lockManager.releaseLocksIfAreHeld()
                        }
                        else -> {}
                    }
                },
                { throwable -> Timber.e(throwable, "An error occurred when adding a recently played item") }
            )
    }

    /**
     * buffer(2, 1) pairs each distinct state with the one before it: the stream PAUSED, PLAYING
     * yields [PAUSED, PLAYING]. Nothing is emitted until a second state arrives, and
     * onBackpressureBuffer keeps pairs from being dropped while the subscriber is busy.
     */
    private fun trackPlaybackEvents(userCountry: String) {
        trackingSubscription = player.getPlaybackStateObservable()
            .distinctUntilChanged()
            .buffer(2, 1)
            .onBackpressureBuffer()
            .map {
                PlaybackStates(it.first(), it.last())
            }
            .subscribe(
                { states ->
                    val previous = states.previous
                    val current = states.current
                    // Read when the pair is handled, not when the state changed, and shared by the
                    // resumed and started branches.
                    val startPos = player.getCurrentPlaybackPosition()
                    when (current) {
                        PlaybackState.PLAYING -> {
                            sendRequestPlaybackEvent()
                            // A resume is reported after PAUSED; otherwise a start only when the
                            // position is 0, so PLAYING after BUFFERING mid-track sends the
                            // play-request message but no analytics event.
                            if (previous == PlaybackState.PAUSED) {
                                analyticsTracker.trackResumedPlayback(
                                    event = PlaybackAnalyticsEvent(
                                        trackId = player.currentTrack!!.id,
                                        playerType = player.getPlayerType(),
                                        playbackStartPosition = startPos,
                                        contextAnalyticsData = currentPlaybackData!!.contextAnalyticsData,
                                        streamQuality = player.getCurrentStreamQuality(),
                                        audioSource = player.getCurrentAudioSource(),
                                        wifiLockUsed = lockManager.isWifiLockHeld(),
                                        wakeLockUsed = lockManager.isWakeLockHeld(),
                                        userCountry = userCountry
                                    )
                                )
                            } else if (startPos == 0L) {
                                // Seconds between initiating playback and the first playing state
                                val durationToPlayback = (System.currentTimeMillis() - playbackInitiated) / 1000.0

                                // Example: playbackInitiated 10000 and now 12500 give a
                                // loadingTime of 2.5; because playbackInitiated only changes on a
                                // token, a later track starting at 0 measures from the last play
                                // request.
                                analyticsTracker.trackStartedPlayback(
                                    event = PlaybackAnalyticsEvent(
                                        trackId = player.currentTrack!!.id,
                                        playerType = player.getPlayerType(),
                                        playbackStartPosition = startPos,
                                        contextAnalyticsData = currentPlaybackData!!.contextAnalyticsData,
                                        streamQuality = player.getCurrentStreamQuality(),
                                        audioSource = player.getCurrentAudioSource(),
                                        loadingTime = durationToPlayback,
                                        wakeLockUsed = lockManager.isWakeLockHeld(),
                                        wifiLockUsed = lockManager.isWifiLockHeld(),
                                        userCountry = userCountry
                                    )
                                )
                            }
                        }
                        PlaybackState.STOPPED, PlaybackState.ENDED -> {
                            // Labels the stop by the state before it; any previous state other
                            // than PAUSED, PLAYING or ERROR gives null.
                            val pausedEndContext = when (previous) {
                                PlaybackState.PAUSED -> "Reset"
                                PlaybackState.PLAYING -> "Finished"
                                PlaybackState.ERROR -> "Error"
                                else -> null
                            }

                            analyticsTracker.trackStoppedPlayback(
                                event = PlaybackAnalyticsEvent(
                                    trackId = player.currentTrack!!.id,
                                    trackDuration = player.currentTrack!!.duration,
                                    playbackEndDuration = player.getCurrentPlaybackPosition().toFloat(),
                                    pausedEndType = pausedEndContext,
                                    playerType = player.getPlayerType(),
                                    contextAnalyticsData = currentPlaybackData!!.contextAnalyticsData,
                                    streamQuality = player.getCurrentStreamQuality(),
                                    audioSource = player.getCurrentAudioSource(),
                                    wakeLockUsed = lockManager.isWakeLockHeld(),
                                    wifiLockUsed = lockManager.isWifiLockHeld(),
                                    userCountry = userCountry
                                )
                            )
                        }
                        PlaybackState.PAUSED -> {
                            analyticsTracker.trackPausedPlayback(
                                event = PlaybackAnalyticsEvent(
                                    trackId = player.currentTrack!!.id,
                                    trackDuration = player.currentTrack!!.duration,
                                    playbackEndDuration = player.getCurrentPlaybackPosition().toFloat(),
                                    playerType = player.getPlayerType(),
                                    contextAnalyticsData = currentPlaybackData!!.contextAnalyticsData,
                                    streamQuality = player.getCurrentStreamQuality(),
                                    audioSource = player.getCurrentAudioSource(),
                                    wakeLockUsed = lockManager.isWakeLockHeld(),
                                    wifiLockUsed = lockManager.isWifiLockHeld(),
                                    userCountry = userCountry
                                )
                            )
                        }
                        // BUFFERING and ERROR send nothing here; errors are tracked through
                        // onPlayerError.
                        PlaybackState.BUFFERING -> {
                        }
                        PlaybackState.ERROR -> {
                        }
                        else -> {
                            Timber.e("Unknown Playback state has been received")
                        }
                    }
                },
                { throwable -> Timber.e(throwable) }
            )
    }

    /**
     * Once disposed, notYetTrackingPlaybackEvents returns true again.
     */
    private fun stopTrackingPlaybackEvents() {
        trackingSubscription?.dispose()
    }

    private fun stopTrackingRecentlyPlayed() {
        recentlyPlayedSubscription?.dispose()
    }

    /**
     * Disposes the lock-watching subscription, whose doFinally then releases any held locks;
     * onPlaybackServiceCreated rebuilds it.
     */
    private fun releaseWifiLock() {
        wakeLocksSubscription?.dispose()
    }

    /**
     * Ignored until something has been played.
     */
    fun changeStreamQuality(streamQuality: StreamQuality) {
        if (currentPlaybackData != null) {
            player.changeStreamQuality(streamQuality)
        }
    }

    /**
     * Full volume is 1.0 and ducking lowers it to 0.3. A permanent loss pauses without setting
     * playOnFocusGain, so a later gain only restores volume; a transient loss records whether
     * playback should resume.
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
                // Stop playback
                player.pause()
            }

            AudioManager.AUDIOFOCUS_LOSS_TRANSIENT -> {
                // Pause playback
                playOnFocusGain = player.isPlaying()
                player.pause()
            }

            AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK -> {
                // Lower the volume
                player.setVolume(0.3f)
            }
        }
    }

    /**
     * The first `when` tells the ad coordinator that content counts as running only in PLAYING;
     * the second notifies the service listener and advances or ends the playlist.
     */
    override fun onPlayerStateChanged(state: PlaybackState) {
        when (state) {
            PlaybackState.PLAYING -> adCoordinator.onContentPlayerResumed()
            PlaybackState.PAUSED, PlaybackState.STOPPED,
            PlaybackState.IDLE, PlaybackState.BUFFERING,
            PlaybackState.ENDED, PlaybackState.CONNECTING,
            PlaybackState.ERROR -> adCoordinator.onContentPlayerPaused()
        }

        when (state) {
            PlaybackState.PAUSED -> {
                playbackServiceListener?.onPlaybackPause()
            }
            PlaybackState.PLAYING -> {
                didNotRetryWithNewTrackUrl = true
                playbackServiceListener?.onPlaybackStart()
                // Prefetches when two or fewer tracks remain after this one: with 10 tracks, index
                // 8 triggers a fetch and index 7 does not; it also needs recommendations enabled
                // and none already fetched.
                if (((player.currentTrackIndex + 2) >= player.currentPlaybackData!!.playlist.size) && preferencesManager.activateRecommendation && recommendedTracks.isEmpty()) {
                    fetchRecommendedTracks()
                }
            }
            PlaybackState.BUFFERING -> {
                playbackServiceListener?.onPlaybackBuffer()
            }
            PlaybackState.ENDED -> {
                // With 10 tracks, index 9 gives 10 >= 10, so the playlist is over: recommended
                // tracks play if available and enabled, otherwise playback pauses and the playlist
                // restarts; earlier indexes advance by one.
                if (((player.currentTrackIndex + 1) >= player.currentPlaybackData!!.playlist.size)) {
                    if (recommendedTracks.isNotEmpty() && preferencesManager.activateRecommendation) {
                        playRecommendedTracks()
                        // This class only reads the shown flag; the listener is called whenever it
                        // is still false.
                        if (!preferencesManager.isRecommendedPlaybackSnackBarShown) {
                            recommendedPlaybackListener?.onRecommendedPlaybackStarted()
                        }
                    } else {
                        playbackServiceListener?.onPlaybackPause()
                        player.pause()
                        player.restartPlaylist()
                    }
                } else {
                    player.changeTrack(1)
                }
            }
        }
    }

    /**
     * Builds new data from the saved work id, the fetched tracks and the analytics type and id of
     * the context being left, then plays it through resume(); emptying the list lets the next
     * playlist end trigger a fresh fetch. The !! relies on fetchRecommendedTracks having saved the
     * work id.
     */
    private fun playRecommendedTracks() {
        val currentType = player.currentPlaybackData!!.context.contextAnalyticsData.type
        val currentId = player.currentPlaybackData!!.context.contextAnalyticsData.id
        val workId = preferencesManager.lastRecommendedWorkId!!
        currentPlaybackData = PlaybackData.fromRecommendedTracks(workId, recommendedTracks, currentType, currentId)
        resume()
        recommendedTracks = emptyList()
    }

    /**
     * Uses the work id of the playlist's last track and saves it before the request so
     * playRecommendedTracks can read it; on error the list stays empty and the fetch is tried
     * again on the next PLAYING near the end.
     */
    private fun fetchRecommendedTracks() {
        val lastWorkIdTrackId = player.currentPlaybackData!!.playlist.tracks.last()
        preferencesManager.saveLastRecommendedWorkId(lastWorkIdTrackId.workId)
        playbackSubscriptions.add(fenrenexAPIService.getRecommendedTracks(lastWorkIdTrackId.workId)
            .subscribeOn(schedulerProvider.io())
            .observeOn(schedulerProvider.ui())
            .map { result ->
                result.results.map { it.toUiModel() }
            }
            .subscribe(
                { tracks ->
                    recommendedTracks = tracks
                },
                { throwable ->
                    Timber.e(throwable.message)
                }
            )
        )
    }

    /**
     * Integer division picks the status class: 403 / 100 == 4 is a client error, 500 / 100 == 5 is
     * not; any other cause returns false.
     */
    private fun isClientError(playbackException: ExoPlaybackException): Boolean {
        val cause = playbackException.cause
        return (cause is HttpDataSource.InvalidResponseCodeException
                && cause.responseCode / 100 == 4)
    }

    /**
     * Every error is logged and tracked, but only ExoPlaybackException is handled. The first 4xx
     * replays currentPlaybackData through play, which fetches a token and restarts the player; a
     * second 4xx in a row, or any other such error, notifies pause and error and re-arms the
     * retry.
     */
    override fun onPlayerError(error: Throwable) {
        Timber.e(error,"onPlayerError")
        analyticsTracker.trackPlaybackError(error)

        if (error is ExoPlaybackException) {
            if (isClientError(error) && didNotRetryWithNewTrackUrl) {
                didNotRetryWithNewTrackUrl = false
                currentPlaybackData?.let { playbackData ->
                    player.currentPlaybackPosition = player.currentPlaybackPosition
                    play(playbackData)
                }
            } else {
                didNotRetryWithNewTrackUrl = true
                playbackServiceListener?.onPlaybackPause()
                playbackServiceListener?.onPlaybackError(error)
            }
        }
    }

    /**
     * error() throws IllegalStateException when no data is set; the track duration is converted
     * with toLong and passed to the ad coordinator as seconds.
     */
    override fun onPlaybackInitiated(track: PlaybackTrack) {
        val playbackData = currentPlaybackData ?: error("Required value was null.")

        playbackServiceListener?.onPlaybackInitiated(track, playbackData)

        adCoordinator.onTrackWillStart(Duration.ofSeconds(track.duration.toLong()), playbackData.contextAnalyticsData)
    }

    /**
     * isDisposed != false is true when the lock subscription is null or disposed, which after init
     * happens only following release(); in that case the noisy receiver and lock watching are set
     * up again. updateRecentlyPlayed replaces any existing recorder.
     */
    fun onPlaybackServiceCreated() {
        Timber.i("onPlaybackServiceCreated")
        if (wakeLocksSubscription?.isDisposed != false) {
            audioFocusManager.registerNoisyReceiver(noisyReceiver)
            acquireWakeLocksBasedOnPlaybackState()
        }
        player.initPlayer()
        updateRecentlyPlayed()
    }

    fun onAdNotificationPauseClick() {
        adCoordinator.onAdUiPauseClicked()
    }

    fun onAdNotificationResumeClick() {
        adCoordinator.onAdUiResumeClicked()
    }

    /**
     * True when nothing is loaded; with a 5-track playlist, index 4 is last.
     */
    fun isLastTrackInPlaylist() =
        currentPlaybackData == null || player.currentTrackIndex == (currentPlaybackData!!.playlist.size - 1)

    /**
     * Like isLastTrackInPlaylist, true when nothing is loaded, so missing data counts as both
     * first and last.
     */
    fun isFirstTrackInPlaylist() = currentPlaybackData == null || player.currentTrackIndex == 0

    fun getCurrentPlaybackDuration() = player.getCurrentPlaybackDuration()
    fun getCurrentPlaybackPosition() = player.getCurrentPlaybackPosition()
    fun isPlaying() = player.isPlaying()
    /**
     * A type check on whichever player is current after any switch.
     */
    fun isLocalPlayerConnected() = player is LocalPlayer

    interface RecommendedPlaybackListener {
        fun onRecommendedPlaybackStarted()
    }

    /**
     * Implemented by the playback service and set through setPlaybackServiceListener; each call is
     * made only if a listener is set.
     */
    interface PlaybackServiceListener {
        fun onPlaybackInitiated(track: PlaybackTrack, playbackData: PlaybackData)
        fun onPlaybackStart()
        fun onPlaybackPause()
        fun onPlaybackStop()
        fun onPlaybackBuffer()
        fun onPlaybackError(playbackError: Throwable)
    }

    /**
     * Built from each buffer in trackPlaybackEvents; a one-element buffer gives the same state in
     * both fields.
     */
    data class PlaybackStates(val previous: PlaybackState, val current: PlaybackState)
}
