/*
 * Coordinates a player screen with a media controller wrapper, an ad coordinator and feature
 * flags, choosing what the view shows and where user input goes. bindView must run before the
 * other entry points: it stores the view and controller, observes ad status, loads flags and
 * starts a 500 ms progress timer, all of which unbindView tears down. While an ad is playing, its
 * status replaces the current track both as displayed content and as playback info. Content and
 * playback info are cached so the view is only called when either value actually changes.
 */
package com.fenrenex.app.player.ui

import androidx.lifecycle.Observer
import com.fenrenex.app.ads.AdCoordinator
import com.fenrenex.app.ads.AdPlaybackStatus
import com.fenrenex.app.analytics.BaseAnalyticsTracker
import com.fenrenex.app.common.Platform
import com.fenrenex.app.di.view.PerView
import com.fenrenex.app.featureflags.data.FeatureFlags
import com.fenrenex.app.featureflags.data.FeatureFlagsRepository
import com.fenrenex.app.model.PlaybackInfo
import com.fenrenex.app.player.MediaControllerWrapper
import com.fenrenex.app.player.PlaybackService
import com.fenrenex.app.player.PlayerControls
import com.fenrenex.app.player.ui.model.ContentPage
import com.fenrenex.app.player.ui.model.PlayerContent
import com.fenrenex.app.player.ui.model.TrackMetaData
import com.fenrenex.app.util.SimpleTimer
import com.fenrenex.app.util.scheduler.BaseSchedulerProvider
import io.reactivex.disposables.CompositeDisposable
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import org.threeten.bp.Duration

/**
 * Scoped per view and registered as the PlayerControls listener, so play/pause, skip, seek and ad
 * clicks arrive here.
 */
@PerView
class PlayerPresenter @Inject constructor(
    private val timer: SimpleTimer,
    private val analyticsTracker: BaseAnalyticsTracker,
    private val adCoordinator: AdCoordinator,
    private val featureFlagsRepository: FeatureFlagsRepository,
    private val schedulers: BaseSchedulerProvider,
    private val platform: Platform
) : PlayerControls.PlayerControlsListener {

    private var view: View? = null
    private var mediaControllerWrapper: MediaControllerWrapper? = null
    /**
     * Holds the feature-flag subscription; clear() in unbindView empties it but keeps it usable
     * for a later bindView.
     */
    private var disposable: CompositeDisposable = CompositeDisposable()
    private var maximized = false

    /**
     * Last playback info and content pushed to the view, compared against new values to skip
     * redundant view calls.
     */
    private var currentPlaybackInfo: PlaybackInfo? = null
    private var currentContent: PlayerContent? = null

    /**
     * Null until the repository emits, and each flag check below supplies its own default for that
     * case.
     */
    private var featureFlags: FeatureFlags? = null

    /**
     * Latest track and controller playback info, kept apart from ad state so they can be shown
     * again once an ad finishes.
     */
    private var track: PlayerContent.Track? = null
    private var playbackInfo: PlaybackInfo? = null

    /**
     * Any ad status change may swap between ad and track, so both content and playback info are
     * recomputed.
     */
    private val adObserver = object : Observer<AdPlaybackStatus> {
        override fun onChanged(adPlaybackStatus: AdPlaybackStatus?) {
            onContentChanged()
            onPlaybackInfoChanged()
        }
    }


    fun bindView(view: PlayerPresenter.View, mediaControllerWrapper: MediaControllerWrapper) {
        this.view = view
        this.mediaControllerWrapper = mediaControllerWrapper

        adCoordinator.playbackStatus.observeForever(adObserver)

        // Flags load on the io scheduler and are handled on the ui scheduler, so the view calls in
        // the subscriber run on the UI thread.
        disposable.add(featureFlagsRepository
                .get()
                .subscribeOn(schedulers.io())
                .observeOn(schedulers.ui())
                .subscribe { flags ->
                    featureFlags = flags

                    // Rebuilds the stored track so its restriction and favourites flags reflect
                    // the newly loaded flags.
                    updateTrackInfo(track?.metaData)

                    updateExternalPlayers()

                    // The player UI is only shown once the controller is active, and then it is
                    // filled from the controller's current state.
                    if (mediaControllerWrapper.isActive) {
                        view.showPlayerUi()
                        updatePlaybackInfo(mediaControllerWrapper.playbackInfo)
                        updateTrackInfo(mediaControllerWrapper.currentTrackMetaData)
                    } else {
                        view.hidePlayerUi()
                    }
                })

        timer.onTimerEventListener = object : SimpleTimer.OnTimerEventListener {
            override fun onTimerEvent() {
                updatePlaybackProgress()
            }
        }
        // Drives updatePlaybackProgress every 500 ms until unbindView clears the timer.
        timer.start(500L, TimeUnit.MILLISECONDS)
    }

    fun unbindView() {
        adCoordinator.playbackStatus.removeObserver(adObserver)

        timer.clear()
        disposable.clear()
    }

    private fun updateTrackInfo(trackMetaData: TrackMetaData?) {
        // Null metadata leaves track null, so onContentChanged shows nothing new unless an ad is
        // playing.
        track = trackMetaData?.let {
            // Elvis binds tighter than ||, so playing is restricted when the loaded flags have
            // individual-track play off, or when playback began from PROFILE_RADIO. Without flags,
            // only the PROFILE_RADIO case restricts.
            val isPlayingRestricted = featureFlags?.let {
                !it.isPlayIndividualTracksOn
            } ?: false || trackMetaData.playbackStartedFrom == ContentPage.PROFILE_RADIO
            val isFavourites = featureFlags?.isUserCollectionsOn ?: false
            PlayerContent.Track(trackMetaData, isPlayingRestricted, isFavourites)
        }

        onContentChanged()
    }

    private fun updatePlaybackInfo(playbackInfo: PlaybackInfo?) {
        this.playbackInfo = playbackInfo
        onPlaybackInfoChanged()
    }

    private fun onPlaybackInfoChanged() {
        val adPlaybackStatus = adCoordinator.playbackStatus.value
        // An ad's status is converted into playback info: the first argument is the inverse of
        // paused, so an unpaused, buffering ad gives PlaybackInfo(true, true, false, false).
        val playbackInfo = when (adPlaybackStatus) {
            is AdPlaybackStatus.Playing -> PlaybackInfo(!adPlaybackStatus.paused, adPlaybackStatus.buffering, false, false)
            else -> this.playbackInfo
        }

        // A null result never clears what the view already shows.
        if (playbackInfo != null && playbackInfo != currentPlaybackInfo) {
            currentPlaybackInfo = playbackInfo
            view?.showPlaybackInfo(playbackInfo)
        }
    }

    private fun onContentChanged() {
        val adPlaybackStatus = adCoordinator.playbackStatus.value
        val content = when (adPlaybackStatus) {
            is AdPlaybackStatus.Playing -> PlayerContent.Ad(adPlaybackStatus.currentAd, adPlaybackStatus.currentAdIndex, adPlaybackStatus.totalAdCount)
            else -> track
        }

        // Becoming null still updates the cache, but nothing is sent to the view, which keeps its
        // last content.
        if (currentContent != content) {
            currentContent = content

            if (content != null) {
                // Throws IllegalStateException if content changes while no view has been bound.
                checkNotNull(view).let {
                    it.showContent(content)
                    // Ads disable both skip buttons. A track enables each button unless it sits at
                    // that end of its playlist.
                    if (content is PlayerContent.Track) {
                        it.setPreviousButtonEnabled(!content.metaData.isFirstInPlaylist)
                        it.setNextButtonEnabled(!content.metaData.isLastInPlaylist)
                    } else {
                        it.setPreviousButtonEnabled(false)
                        it.setNextButtonEnabled(false)
                    }
                }
            }
        }
    }

    override fun onClickPlayPause(screenName : String) {
        val adPlaybackStatus = adCoordinator.playbackStatus.value
        // During an ad, play/pause only toggles the ad and returns early, bypassing the media
        // controller and analytics.
        when (adPlaybackStatus) {
            is AdPlaybackStatus.Playing -> {
                if (adPlaybackStatus.paused) {
                    adCoordinator.onAdUiResumeClicked()
                } else {
                    adCoordinator.onAdUiPauseClicked()
                }
                return
            }
        }

        // Requires a known track and bound controller, and throws otherwise.
        val trackMD = checkNotNull(track).metaData
        val analyticsData = trackMD.playbackContextAnalyticsData
        val mediaController = checkNotNull(mediaControllerWrapper)

        // PAUSED, STOPPED and ERROR count as not playing, so they resume. Any other state,
        // including buffering-like ones, pauses.
        when (mediaController.currentPlaybackState) {
            PlaybackState.PAUSED, PlaybackState.STOPPED, PlaybackState.ERROR -> {
                analyticsTracker.trackPlayPressed("Play", analyticsData, screenName)
                mediaController.play()
            }

            else -> {
                analyticsTracker.trackPausePressed("Pause", analyticsData, screenName)
                mediaController.pause()
            }
        }
    }

    override fun onClickChangeTrack(delta: Int, screenName : String) {
        val trackMD = checkNotNull(track).metaData
        val analyticsData = trackMD.playbackContextAnalyticsData
        val mediaController = checkNotNull(mediaControllerWrapper)

        // Only a delta of exactly 1 means next. Every other value, including 0 or 2, is treated as
        // previous.
        if (delta == 1) {
            analyticsTracker.trackNextPressed("Next", analyticsData, screenName)

            // The analytics event is sent even when the skip is then blocked. Missing flags allow
            // skipping.
            if (featureFlags?.isAllowPlaybackSkipOn ?: true) {
                mediaController.skipToNext()
            } else {
                view?.showPaidFeatureAlertForSkippingTracks()
            }

        } else {
            analyticsTracker.trackPreviousPressed("Previous", analyticsData, screenName)

            if (featureFlags?.isAllowPlaybackSkipOn ?: true) {
                mediaController.skipToPrevious()
            } else {
                view?.showPaidFeatureAlertForSkippingTracks()
            }
        }
    }

    override fun onChangeProgress(percent: Double) {
        // percent is forwarded unchanged to the playback service, together with the controller's
        // underlying controller.
        PlaybackService.seekPercent(checkNotNull(mediaControllerWrapper).controller, percent)
    }

    override fun onAdClicked() {
        adCoordinator.onAdClicked()
    }

    private fun updatePlaybackProgress() {
        val status = adCoordinator.playbackStatus.value
        if (status is AdPlaybackStatus.Playing) {
            // During an ad, progress is elapsed ad time over ad length: 15000 ms of a 30000 ms ad
            // gives 0.5. Seeking is disabled for ads.
            val duration = status.currentAd.duration.toMillis()
            view?.updatePlaybackProgress(status.elapsedPlaybackDuration.toMillis().toDouble() / duration, duration, false)
        } else {
            val mediaController = checkNotNull(mediaControllerWrapper)
            view?.let {
                val duration = mediaController.trackDuration
                // Seeking is allowed when flags are not loaded yet.
                val isSeekingAllowed = featureFlags?.isChangePlaybackPositionOn ?: true
                val percent = mediaController.currentPosition.toDouble() / duration
                it.updatePlaybackProgress(percent, duration, isSeekingAllowed)
            }
        }
    }

    fun onPlaybackStateChanged(playbackState: PlaybackState){
        val mediaController = checkNotNull(mediaControllerWrapper)
        checkNotNull(view).let {
            // isPlayerShown returns Boolean?, so only an explicit false shows the UI again, and
            // null leaves it as is.
            if (it.isPlayerShown() == false) {
                it.showPlayerUi()
            }
            if (playbackState === PlaybackState.ERROR) {
                it.showPlaybackError(mediaController.errorMessage.toString())
            }
            // Each transition into PLAYING can show the radio banner again.
            if (playbackState == PlaybackState.PLAYING) {
                onRadioPlaybackStarted()
            }
            // Playback info is refreshed before track info, and the view then reloads with the
            // rebuilt track.
            updatePlaybackInfo(mediaController.playbackInfo)
            updateTrackInfo(mediaController.currentTrackMetaData)
            it.reloadContent(track)
        }
    }

    fun onMaxiPlayerOpened(){
        // Throws if no view is bound, and reloads before maximized is set, so the external-player
        // update below already sees the maxi state.
        checkNotNull(view).reloadContent(track)
        maximized = true
        updateExternalPlayers()

        val trackMD = track
        if (trackMD != null) {
            analyticsTracker.trackMaxiPlayerOpened(trackMD.metaData.trackId)
        }
    }

    fun onMaxiPlayerClosed(){
        maximized = false
        analyticsTracker.trackMaxiPlayerClosed()
        updateExternalPlayers()
    }

    private fun updateExternalPlayers() {
        // Example: with external playback allowed and the player not maximized, the view receives
        // (true, false). The second value is only true when both hold.
        with(externalPlaybackAllowed()) {
            view?.updateExternalPlayers(this, maximized && this)
        }
    }

    private fun externalPlaybackAllowed(): Boolean {
        // Defaults to disallowed until flags load.
        return featureFlags?.isStreamingToAllExternalPlayersOn ?: false
    }

    private fun onRadioPlaybackStarted() {
        view?.let {
            featureFlags?.let {
                // The banner appears only when individual-track play is off and the current
                // content is not a mood track. It is hidden five seconds later on the main thread
                // if a view is still set.
                if (!it.isPlayIndividualTracksOn && !isCurrentContentMood()) {
                    view!!.setRadioBannerVisibility(true)
                    platform.scheduleOnMainThread(Duration.ofSeconds(5)) { view?.setRadioBannerVisibility(false) }
                }
            }
        }
    }

    private fun isCurrentContentMood(): Boolean {
        // Ads or no content count as not mood.
        val track = currentContent as? PlayerContent.Track ?: return false
        return track.metaData.playbackContextAnalyticsData.type == "mood"
    }

    /**
     * Implemented by the player screen. Every call reaches it on the thread the presenter runs on,
     * which is the UI scheduler for the flag subscription.
     */
    interface View {

        fun showPlaybackInfo(playbackInfo: PlaybackInfo)
        fun showContent(content: PlayerContent)
        fun updatePlaybackProgress(percentage: Double, trackDuration: Long, seekingEnabled: Boolean = true)
        fun setPreviousButtonEnabled(enabled: Boolean)
        fun setNextButtonEnabled(enabled: Boolean)
        fun setRadioBannerVisibility(visible: Boolean)
        fun updateExternalPlayers(castAllowed: Boolean, syladexAllowed: Boolean)
        fun showPlayerUi()
        fun hidePlayerUi()
        fun isPlayerShown(): Boolean?
        fun reloadContent(content: PlayerContent?)
        fun showPlaybackError(error : String)
        fun showPaidFeatureAlertForSkippingTracks()

    }
}
