/*
 * Drives a player controls view from two sources: the ad controller's live state and a media
 * controller session. attach must run first. It stores the view and controller, collects blocked
 * actions, observes ad state, loads feature flags (their arrival runs onSessionReady) and starts a
 * 500 ms progress timer; detach stops each of these. While an ad is Playing, the item, progress
 * and control state come from the ad instead of the track. lastItem and lastControlsState remember
 * what was last sent to the view, so unchanged values are not sent again.
 */
package com.fenrenex.player.ui

import ads.control.AdPlaybackController
import androidx.lifecycle.Observer
import app.device.AnalyticsTracker
import app.features.FeatureFlags
import app.playback.BlockedPlaybackActions
import app.playback.PlaybackContextType
import app.playback.PlaybackInfo
import app.playback.PlaybackItem
import app.playback.PlaybackState
import app.playback.PlayerState
import app.playback.TrackMetadata
import app.playback2.PlaybackController
import com.fenrenex.app.util.scheduler.BaseSchedulerProvider
import com.fenrenex.core.coroutines.CoroutinesModule
import com.fenrenex.core.util.Platform
import com.fenrenex.core.util.SimpleTimer
import featureflags.FeatureFlagsRepository
import io.reactivex.disposables.CompositeDisposable
import java.util.concurrent.TimeUnit
import javax.inject.Named
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.transformLatest
import kotlinx.coroutines.launch
import media.session.MediaControllerPlayer

/**
 * Implements the controls listener, whose callbacks are the user-driven entry points; everything
 * else is pushed in by attach's subscriptions or by onPlayerState.
 */
class PlayerControlsPresenter(
    private val timer: SimpleTimer,
    private val analyticsTracker: AnalyticsTracker,
    private val adCoordinator: AdPlaybackController,
    private val featureFlagsRepository: FeatureFlagsRepository,
    private val schedulers: BaseSchedulerProvider,
    private val platform: Platform,
    private val playbackManager: PlaybackController,
    @Named(CoroutinesModule.UI_SCOPE) private val uiScope: CoroutineScope
)
    : PlayerControls.PlayerControlsListener {

    /**
     * Set by attach and not cleared by detach; onTimerTick, onActionSelected, onDeviceSelected and
     * onPlayerState throw IllegalStateException while it is null.
     */
    private var mediaController: MediaControllerPlayer? = null

    private var view: PlayerView? = null

    /**
     * Built from the media controller's metadata, and null when that metadata is null. It is not
     * replaced while an ad plays.
     */
    private var currentItem: PlaybackItem.TrackItem? = null

    private var controlsState: PlaybackInfo? = null

    /**
     * The item last bound to the view, either an AdItem or currentItem; refreshView skips
     * rebinding when the new item is == to it.
     */
    private var lastItem: PlaybackItem? = null

    private var lastControlsState: PlaybackInfo? = null

    /**
     * Null until the repository's first emission reaches onSessionReady; until then each reader
     * falls back to its own default.
     */
    private var featureFlags: FeatureFlags? = null

    private var isExpanded = false

    private var stateJob: Job? = null

    private val disposables = CompositeDisposable()

    private fun updateControls(controlsState: PlaybackInfo) {
        this.controlsState = controlsState
        updateControlsState()
    }

    /**
     * Held in a field so detach can pass this same instance to removeObserver.
     */
    private val stateObserver = Observer<PlaybackState> { onPlayerStateChanged(it) }

    private fun onTimerTick() {
        // While an ad is playing, the progress follows the ad instead of the track
        when (val state = adCoordinator.liveState.value) {
            is PlaybackState.Playing -> {
                val durationMs = state.currentAd.duration.toMillis()
                val elapsedMs = state.elapsedPlaybackDuration.toMillis()
                // For example, 12000 ms elapsed of a 30000 ms ad gives 0.4; seeking is always
                // turned off during ads.
                val adProgress = elapsedMs.toDouble() / durationMs
                view?.updateProgress(adProgress, durationMs, isChangePositionOnCapability = false)
            }
            else -> {
                val mediaController = checkNotNull(mediaController)
                val progress = mediaController.getPosition().toDouble() / mediaController.getDuration()
                // For example, position 45000 of 180000 gives 0.25. Position changes are allowed
                // when no flags are loaded yet.
                view?.updateProgress(progress, mediaController.getDuration(), featureFlags?.isChangePlaybackPositionOn ?: true)
            }
        }
    }

    private fun updateCurrentItem(trackMetadata: TrackMetadata?) {
        currentItem =
            trackMetadata?.let {
                // A null flag set compares as not false, so single-track mode applies only when
                // the flag is explicitly off.
                val isSingleTrack = featureFlags?.isPlayIndividualTracksOn == false
                val type = it.playbackContext.playbackStartedFrom
                val isRadioType =
                    type == PlaybackContextType.ARTIST_RADIO || type == PlaybackContextType.COMPOSER_RADIO
                return@let PlaybackItem.TrackItem(trackMetadata, isSingleTrack || isRadioType, true)
            }
        refreshView()
    }

    /**
     * The state argument is ignored; both calls re-read adCoordinator.liveState.value themselves.
     */
    private fun onPlayerStateChanged(state: PlaybackState) {
        refreshView()
        updateControlsState()
    }

    /**
     * Runs on every feature flag emission. A playing session loads its current status and track,
     * and any other session hides the content.
     */
    private fun onSessionReady(
        mediaController: MediaControllerPlayer,
        playerView: PlayerView,
        featureFlags: FeatureFlags
    ) {
        this.featureFlags = featureFlags
        refreshPlayability()
        if (mediaController.isPlaying()) {
            playerView.resetAnimation()
            updateControls(mediaController.getPlaybackStatus())
            updateCurrentItem(mediaController.getCurrentTrackMetadata())
        } else {
            playerView.hideContent()
        }
    }

    private fun isMoodPlaylist(): Boolean {
        // False while lastItem is null or an AdItem.
        val trackItem = lastItem as? PlaybackItem.TrackItem ?: return false
        return trackItem.metaData.playbackContext.analyticsData.type == "mood"
    }

    private fun isSessionActive(): Boolean {
        // False until feature flags have loaded, which keeps the transport controls disabled.
        return featureFlags?.isStreamingToAllExternalPlayersOn ?: false
    }

    private fun startBlockedActionsCollector() {
        // Cancelling first keeps a repeated attach from running two collectors.
        stateJob?.cancel()
        // Follows the blocked actions of whichever player is current
        stateJob = uiScope.launch {
            playbackManager.playerStateFlow
                .transformLatest { emitAll(it.blockedPlaybackActions) }
                .collect { actions -> updateButtons(actions) }
        }
    }

    private fun refreshView() {
        when (val state = adCoordinator.liveState.value) {
            is PlaybackState.Playing -> {
                val currentItem: PlaybackItem =
                    PlaybackItem.AdItem(state.currentAd, state.currentAdIndex, state.totalAdCount)
                if (lastItem == currentItem) {
                    return
                }
                lastItem = currentItem
                val view = checkNotNull(view)

                val hasPlaylistCapability = featureFlags?.isUserPlaylistsOn ?: false
                // The button shown depends only on isUserPlaylistsOn; without flags the pause
                // button is shown.
                if (hasPlaylistCapability) {
                    view.showPlayButton()
                } else {
                    view.showPauseButton()
                }

                view.bindItem(currentItem)
                if (currentItem is PlaybackItem.TrackItem) {
                    view.setPreviousButtonEnabled(!currentItem.metaData.playbackContext.isFirstInPlaylist)
                    view.setNextButtonEnabled(!currentItem.metaData.playbackContext.isLastInPlaylist)
                } else {
                    view.setPreviousButtonEnabled(false)
                    view.setNextButtonEnabled(false)
                }
            }
            else -> {
                // When an ad ends, lastItem still holds the AdItem, so this check fails and the
                // track is bound again.
                if (lastItem == currentItem) {
                    return
                }
                lastItem = currentItem
                // A null currentItem is recorded in lastItem, but the view keeps whatever it
                // showed before.
                if (currentItem != null) {
                    val view = checkNotNull(view)

                    val hasPlaylistCapability = featureFlags?.isUserPlaylistsOn ?: false
                    if (hasPlaylistCapability) {
                        view.showPlayButton()
                    } else {
                        view.showPauseButton()
                    }

                    // The !! is needed because currentItem is a mutable property, which Kotlin
                    // will not smart-cast.
                    view.bindItem(currentItem!!)
                    if (currentItem is PlaybackItem.TrackItem) {
                        view.setPreviousButtonEnabled(!currentItem!!.metaData.playbackContext.isFirstInPlaylist)
                        view.setNextButtonEnabled(!currentItem!!.metaData.playbackContext.isLastInPlaylist)
                    } else {
                        view.setPreviousButtonEnabled(false)
                        view.setNextButtonEnabled(false)
                    }
                }
            }
        }
    }


    private fun updateControlsState() {
        // During an ad, paused and buffering come from the ad, and service-closed and connecting
        // are always false.
        val newState = when (val state = adCoordinator.liveState.value) {
            is PlaybackState.Playing -> PlaybackInfo(
                isPlaying = !state.paused,
                isBuffering = state.buffering,
                isServiceClosed = false,
                isConnecting = false)
            else -> controlsState
        }
        // Nothing is rendered before the first status arrives, or when the status equals the last
        // one rendered.
        if (newState != null && newState != lastControlsState) {
            lastControlsState = newState
            view?.renderControls(newState)
        }
    }

    private fun notifyPlaying() {
        val playerView = view ?: return
        // A null flag set never shows skipping, since null is not == false.
        if (featureFlags?.isPlayIndividualTracksOn == false && !isMoodPlaylist()) {
            playerView.showSkipping()
        }
    }

    /**
     * Overrides refreshView's button state. If skipping is blocked, both buttons turn off.
     * Otherwise, the first track in a playlist gets previous disabled and next enabled, and
     * nothing changes until a track is known.
     */
    private fun updateButtons(actions: BlockedPlaybackActions) {
        if (actions.skipBlocked) {
            view?.setPreviousButtonEnabled(false)
            view?.setNextButtonEnabled(false)
        } else {
            val item = currentItem ?: return
            val previousDisabled: Boolean = item.metaData.playbackContext.isFirstInPlaylist
            val nextDisabled: Boolean = item.metaData.playbackContext.isLastInPlaylist
            view?.setPreviousButtonEnabled(!previousDisabled)
            view?.setNextButtonEnabled(!nextDisabled)
        }
    }

    private fun refreshPlayability() {
        val playable = isSessionActive()
        // For example, an active session while collapsed gives (true, false); an inactive session
        // always gives (false, false).
        view?.setTransportState(playable, isExpanded && playable)
    }

    override fun onPlayPauseClicked() {
        adCoordinator.skipAd()
    }


    /**
     * A direction of 1 means next, and any other value means previous. The analytics event is
     * tracked even when the skip is replaced by the seek bar.
     */
    override fun onActionSelected(direction: Int, screenName: String) {
        val mediaController = checkNotNull(mediaController)

        // Taps in the ERROR state are ignored, with no analytics event.
        if (mediaController.getPlaybackState2() == PlayerState.ERROR) return

        val trackMetadata = checkNotNull(currentItem).metaData

        val analyticsData = trackMetadata.playbackContext.analyticsData
        val featureFlags = featureFlags

        if (direction == 1) {
            analyticsTracker.trackNextPressed("Next", analyticsData, screenName)
            // Only loaded flags can block skipping; with null flags the skip goes ahead.
            if (featureFlags != null && !featureFlags.isAllowPlaybackSkipOn) {
                view?.showSeekBar()
            } else {
                mediaController.skipToNext2()
            }
        } else {
            analyticsTracker.trackPreviousPressed("Previous", analyticsData, screenName)
            if (featureFlags != null && !featureFlags.isAllowPlaybackSkipOn) {
                view?.showSeekBar()
            } else {
                mediaController.skipToPrevious2()
            }
        }
    }

    override fun onDeviceSelected(screenName: String) {


            val state = adCoordinator.liveState.value
            // During an ad, this toggles ad pause and leaves the track and its analytics
            // untouched.
            if (state is PlaybackState.Playing) {
                when (state.paused) {
                    true -> adCoordinator.resumeAds()
                    else -> adCoordinator.pauseAds()
                }
                return
            }


        val trackMetadata = checkNotNull(currentItem).metaData
        val analyticsData = trackMetadata.playbackContext.analyticsData

        val mediaController = checkNotNull(mediaController)

        when(mediaController.getPlaybackState2()) {
            // These states start playback; every other state pauses.
            PlayerState.PAUSED, PlayerState.STOPPED, PlayerState.ERROR -> {
                analyticsTracker.trackPlayPressed("Play", analyticsData, screenName)
                mediaController.play2()
            }
            else -> {
                analyticsTracker.trackPausePressed("Pause", analyticsData, screenName)
                mediaController.pause2()
            }
        }

    }

    override fun onSeekRequested(pct: Double) {
        // Does nothing before attach, because the safe call skips a null controller.
        mediaController?.seekToPercent(pct)
    }

    fun attach(view: PlayerView, mediaControllerWrapper: MediaControllerPlayer) {
        // view and mediaController are set before observeForever. LiveData delivers an existing
        // value at once, and onPlayerStateChanged may then need the view. Flags may still be null
        // when the first timer ticks and observer calls run, so their defaults apply.
        this.view = view
        mediaController = mediaControllerWrapper
        startBlockedActionsCollector()
        adCoordinator.liveState.observeForever(stateObserver)
        val disposable = featureFlagsRepository
            .get()
            .compose(schedulers.applyDefaultSchedulers())
            .subscribe { onSessionReady(mediaControllerWrapper, view, it) }
        disposables.add(disposable)
        timer.setOnTimerEventListener { onTimerTick() }
        timer.start(500, TimeUnit.MILLISECONDS)
    }

    fun collapse() {
        isExpanded = false
        analyticsTracker.trackMaxiPlayerClosed()
        refreshPlayability()
    }

    fun expand() {
        // Throws before attach; showItem may receive null when no track is known.
        val view = checkNotNull(view)
        view.showItem(currentItem)
        isExpanded = true
        refreshPlayability()
        currentItem?.let { item -> analyticsTracker.trackMaxiPlayerOpened(item.metaData.trackId) }
    }

    /**
     * Shows any error, then reloads status and metadata from the controller, so refreshView and
     * updateControlsState see fresh values.
     */
    fun onPlayerState(state: PlayerState) {
        val mediaController = checkNotNull(mediaController)
        val view = checkNotNull(view)

        if (state == PlayerState.ERROR) {
            view.showError(mediaController.getErrorMessage2().toString())
        }
        if (state == PlayerState.PLAYING) {
            notifyPlaying()
        }
        updateControls(mediaController.getPlaybackStatus())
        updateCurrentItem(mediaController.getCurrentTrackMetadata())

        // Only an explicit false counts as hidden; a null isAttached leaves the animation alone.
        val isSystemHiddenItem = view.isAttached == false
        if (isSystemHiddenItem && currentItem != null) {
            view.resetAnimation()
        }
        view.showItem(currentItem)
    }

    /**
     * view and mediaController stay set, so listener callbacks after detach still reach them.
     */
    fun detach() {
        adCoordinator.liveState.removeObserver(stateObserver)
        timer.clear()
        stateJob?.cancel()
        // Clearing keeps the CompositeDisposable usable, so a further attach on this instance
        // still gets feature flags.
        disposables.clear()
    }

    interface PlayerView {

        fun bindItem(item: PlaybackItem)

        fun showItem(item: PlaybackItem?)

        fun hideContent()

        fun resetAnimation()

        fun renderControls(controlsState: PlaybackInfo)

        /**
         * progress is a position divided by a duration, as worked out in onTimerTick.
         */
        fun updateProgress(progress: Double, duration: Long, isChangePositionOnCapability: Boolean)

        fun showError(errorMessage: String)

        fun showPlayButton()

        fun showPauseButton()

        fun showSeekBar()

        /**
         * handleEnabled is true only when the player is expanded and the session is active.
         */
        fun setTransportState(enabled: Boolean, handleEnabled: Boolean)

        val isAttached: Boolean?

        fun setNextButtonEnabled(enabled: Boolean)

        fun setPreviousButtonEnabled(enabled: Boolean)

        fun showSkipping()
    }
}
