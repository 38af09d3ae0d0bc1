/*
 * Drives a player view from two sources: the ad coordinator's live playback status and the media
 * controller wrapper. bindView registers an ad observer, subscribes to feature flags and starts a
 * 500 ms timer that polls progress; unbindView undoes all three. While an ad is playing, ad
 * content and ad-derived playback info replace the stored track and playback info; otherwise those
 * stored values are shown. The last shown content and playback info are cached, so the view is
 * only told about changes. Many methods dereference view and mediaControllerWrapper with !!, so
 * they require bindView to have run first.
 */
package com.fenrenex.app.core.player.ui

import androidx.lifecycle.Observer
import com.fenrenex.app.common.data.featureflags.data.FeatureFlags
import com.fenrenex.app.common.data.featureflags.data.FeatureFlagsRepository
import com.fenrenex.app.common.data.model.PlaybackInfo
import com.fenrenex.app.core.analytics.BaseAnalyticsTracker
import com.fenrenex.app.core.di.view.PerView
import com.fenrenex.app.core.player.PlaybackState
import com.fenrenex.app.core.player.ads.AdCoordinator
import com.fenrenex.app.core.player.ads.AdPlaybackStatus
import com.fenrenex.app.core.player.ui.controller.MediaControllerWrapper
import com.fenrenex.app.core.player.ui.model.ContentPage
import com.fenrenex.app.core.player.ui.model.PlayerContent
import com.fenrenex.app.core.player.ui.model.TrackMetaData
import com.fenrenex.app.core.utils.Platform
import com.fenrenex.app.core.utils.SimpleTimer
import com.fenrenex.app.util.scheduler.BaseSchedulerProvider
import io.reactivex.disposables.CompositeDisposable
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import org.threeten.bp.Duration

/**
 * Created once per view scope; the PlayerControlsListener overrides below receive the user's
 * control clicks.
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

    /**
     * Both this and mediaControllerWrapper are assigned in bindView and are not reset by
     * unbindView.
     */
    private var view: View? = null
    private var mediaControllerWrapper: MediaControllerWrapper? = null
    private var track: PlayerContent.Track? = null
    /**
     * Last content passed to showContent; onContentChanged compares against it to skip repeat
     * updates.
     */
    private var currentContent: PlayerContent? = null
    /**
     * unbindView calls clear rather than dispose, so the same container can take new subscriptions
     * on a later bindView.
     */
    private var disposable = CompositeDisposable()
    /**
     * Null until the first emission. Checks differ on null: "== true" reads it as off, "== false"
     * reads it as allowed, and seeking treats null as enabled.
     */
    private var featureFlags: FeatureFlags? = null
    private var playbackInfo: PlaybackInfo? = null
    /**
     * playbackInfo is the raw value from the controller; this is the last value actually shown.
     */
    private var currentPlaybackInfo: PlaybackInfo? = null
    private var maximized = false

    /**
     * An ad starting or ending swaps both the content and the playback info, so each status change
     * recomputes both.
     */
    private val adObserver = Observer<AdPlaybackStatus> {
        onContentChanged()
        onPlaybackInfoChanged()
    }

    /**
     * When no ad is playing and track is null, currentContent becomes null but the view is left as
     * it was. Example: when an ad ends with a track loaded, Ad differs from Track, so the track is
     * shown again.
     */
    private fun onContentChanged() {
        val content = when (val ad = adCoordinator.playbackStatus.value) {
            is AdPlaybackStatus.Playing -> PlayerContent.Ad(ad.currentAd, ad.currentAdIndex, ad.totalAdCount)
            else -> track
        }
        if (currentContent != content) {
            currentContent = content
            if (content != null) {
                view!!.apply {
                    if (featureFlags?.isUserPlaylistsOn == true) {
                        showMaxiOverflowMenu()
                    } else {
                        hideMaxiOverflowMenu()
                    }
                    showContent(content)
                    // Ads always disable previous and next; a track disables them only at the
                    // start or end of its playlist.
                    when (content) {
                        is PlayerContent.Track -> {
                            setPreviousButtonEnabled(!content.metaData.isFirstInPlaylist)
                            setNextButtonEnabled(!content.metaData.isLastInPlaylist)
                        }
                        else -> {
                            setPreviousButtonEnabled(false)
                            setNextButtonEnabled(false)
                        }
                    }
                }
            }
        }
    }

    /**
     * view and the wrapper are stored before observeForever because LiveData delivers its current
     * value to a new observer right away, which triggers onContentChanged and uses view!!.
     */
    fun bindView(view: View, mediaControllerWrapper: MediaControllerWrapper) {
        this.view = view
        this.mediaControllerWrapper = mediaControllerWrapper
        adCoordinator.playbackStatus.observeForever(adObserver)
        // Every flag emission re-reads the controller. updateTrackInfo runs after the flags are
        // stored because shouldNotPlayAll depends on them.
        disposable.add(featureFlagsRepository.get()
                .compose(schedulers.applyDefaultSchedulers())
                .subscribe { featureFlags ->
                    this.featureFlags = featureFlags
                    updateExternalPlayers()
                    if (mediaControllerWrapper.isActive()) {
                        view.showPlayerUi()
                        updatePlaybackInfo(mediaControllerWrapper.getPlaybackInfo())
                        updateTrackInfo(mediaControllerWrapper.getCurrentTrackMetaData())
                    } else {
                        view.hidePlayerUi()
                    }
                })
        timer.setOnTimerEventListener { updatePlaybackProgress() }
        timer.start(UPDATE_INTERVAL_MILLISECONDS, TimeUnit.MILLISECONDS)
    }

    fun unbindView() {
        adCoordinator.playbackStatus.removeObserver(adObserver)
        timer.clear()
        disposable.clear()
    }

    private fun updateTrackInfo(trackMetaData: TrackMetaData?) {
        track = trackMetaData?.let {
            // A null flags object does not trigger this, so with flags unloaded and playback
            // started outside PROFILE_RADIO the result is false.
            val shouldNotPlayAll = featureFlags?.isPlayIndividualTracksOn == false ||
                    it.playbackStartedFrom == ContentPage.PROFILE_RADIO
            PlayerContent.Track(it, shouldNotPlayAll, true)
        }
        onContentChanged()
    }

    private fun updatePlaybackInfo(playbackInfo: PlaybackInfo?) {
        this.playbackInfo = playbackInfo
        onPlaybackInfoChanged()
    }

    /**
     * During an ad the info is rebuilt from ad status: playing is the inverse of paused, buffering
     * is copied, and the last two values are false. A null result is ignored, so the view keeps
     * whatever it last showed.
     */
    private fun onPlaybackInfoChanged() {
        val info = when (val status = adCoordinator.playbackStatus.value) {
            is AdPlaybackStatus.Playing -> PlaybackInfo(!status.paused, status.buffering, false, false)
            else -> playbackInfo
        }
        if (info != null && info != currentPlaybackInfo) {
            currentPlaybackInfo = info
            view?.showPlaybackInfo(info)
        }
    }

    override fun onClickPlayPause(screenName: String) {
        // Toggling the ad returns early. Otherwise the media controller below is played or
        // paused, and track must be non-null.
        when (val adPlaybackStatus = adCoordinator.playbackStatus.value) {
            is AdPlaybackStatus.Playing -> {
                if (adPlaybackStatus.paused) {
                    adCoordinator.onAdUiResumeClicked()
                } else {
                    adCoordinator.onAdUiPauseClicked()
                }
                return
            }
            else -> {}
        }
        val analyticsData = track!!.metaData.playbackContextAnalyticsData
        // PAUSED, STOPPED and ERROR all count as not playing and start playback; any other state
        // pauses.
        when (mediaControllerWrapper!!.getCurrentPlaybackState()) {
            PlaybackState.PAUSED, PlaybackState.STOPPED, PlaybackState.ERROR -> {
                analyticsTracker.trackPlayPressed("Play", analyticsData, screenName)
                mediaControllerWrapper!!.play()
            }
            else -> {
                analyticsTracker.trackPausePressed("Pause", analyticsData, screenName)
                mediaControllerWrapper!!.pause()
            }
        }
    }

    override fun onClickChangeTrack(delta: Int, screenName: String) {
        val analyticsData = track!!.metaData.playbackContextAnalyticsData
        val mediaControllerWrapper = this.mediaControllerWrapper!!
        // Only a delta of exactly 1 means next; any other value goes to previous. Analytics are
        // recorded before the flag check, so blocked skips are tracked too. Skipping is allowed
        // while flags are unloaded.
        if (delta == 1) {
            analyticsTracker.trackNextPressed("Next", analyticsData, screenName)
            if (featureFlags?.isAllowPlaybackSkipOn == false)
                view?.showPaidFeatureAlertForSkippingTracks()
            else
                mediaControllerWrapper.skipToNext()
        } else {
            analyticsTracker.trackPreviousPressed("Previous", analyticsData, screenName)
            if (featureFlags?.isAllowPlaybackSkipOn == false)
                view?.showPaidFeatureAlertForSkippingTracks()
            else
                mediaControllerWrapper.skipToPrevious()
        }
    }

    override fun onChangeProgress(percent: Double) {
        // Does nothing when no wrapper is bound.
        mediaControllerWrapper?.seekPercent(percent)
    }

    override fun onAdClicked() {
        adCoordinator.onAdClicked()
    }

    private fun updatePlaybackProgress() {
        when (val ad = adCoordinator.playbackStatus.value) {
            is AdPlaybackStatus.Playing -> {
                // Ad progress is elapsed over total; for example, 7500 ms of a 30000 ms ad gives
                // 0.25. Seeking is disabled for ads.
                val totalDurationMillis = ad.currentAd.duration.toMillis()
                view?.updatePlaybackProgress(
                    ad.elapsedPlaybackDuration.toMillis().toDouble() / totalDurationMillis,
                    totalDurationMillis,
                    false
                )
            }
            else -> {
                // Track progress is position over duration; for example, 45000 of 180000 ms gives
                // 0.25.
                val mediaControllerWrapper = mediaControllerWrapper!!
                view?.updatePlaybackProgress(
                    percentage = mediaControllerWrapper.getCurrentPosition().toDouble() / mediaControllerWrapper.getTrackDuration(),
                    trackDuration = mediaControllerWrapper.getTrackDuration(),
                    seekingEnabled = featureFlags == null || featureFlags!!.isChangePlaybackPositionOn
                )
            }
        }
    }

    fun onPlaybackStateChanged(state: PlaybackState) {
        val mediaControllerWrapper = this.mediaControllerWrapper!!
        val view = this.view!!
        // isPlayerShown is nullable, so a null value does not show the UI here.
        if (view.isPlayerShown == false) {
            view.showPlayerUi()
        }

        if (state == PlaybackState.ERROR) {
            view.showPlaybackError(mediaControllerWrapper.getErrorMessage().toString())
        }

        // This runs before updateTrackInfo, so the mood check in the banner logic sees the content
        // from before this state change.
        if (state == PlaybackState.PLAYING) {
            onRadioPlaybackStarted()
        }

        updatePlaybackInfo(mediaControllerWrapper.getPlaybackInfo())
        updateTrackInfo(mediaControllerWrapper.getCurrentTrackMetaData())
        // The view reloads with the track just rebuilt from the controller's metadata.
        view.reloadContent(track)
    }

    fun onMaxiPlayerOpened() {
        val view = this.view!!
        view.reloadContent(track)
        maximized = true
        updateExternalPlayers()
        // The open event is only tracked when a track exists.
        track?.let { analyticsTracker.trackMaxiPlayerOpened(it.metaData.trackId) }
    }

    fun onMaxiPlayerClosed() {
        maximized = false
        analyticsTracker.trackMaxiPlayerClosed()
        updateExternalPlayers()
    }

    /**
     * Casting needs only the flag. The second player also needs the maxi player to be open. For
     * example, with the flag on and the mini player showing, the result is cast true and the
     * second player false.
     */
    private fun updateExternalPlayers() {
        val externalPlayersAllowed = externalPlaybackAllowed()
        view?.updateExternalPlayers(
            castAllowed = externalPlayersAllowed,
            syladexAllowed = maximized && externalPlayersAllowed
        )
    }

    private fun externalPlaybackAllowed(): Boolean {
        return featureFlags?.isStreamingToAllExternalPlayersOn == true
    }

    /**
     * Reads currentContent, so an ad or null content is never treated as mood.
     */
    private fun isCurrentContentMood(): Boolean {
        val content = currentContent
        return content is PlayerContent.Track &&
                content.metaData.playbackContextAnalyticsData.type == "mood"
    }

    /**
     * The banner is shown only when a view is bound, flags are loaded, individual-track play is
     * off and the content is not mood. Each PLAYING state schedules its own hide after five
     * seconds. The hide looks up this.view when it runs, so it targets whichever view is bound at
     * that moment.
     */
    private fun onRadioPlaybackStarted() {
        view?.let { view ->
            featureFlags?.let { featureFlags ->
                if (!featureFlags.isPlayIndividualTracksOn && !isCurrentContentMood()) {
                    view.setRadioBannerVisibility(true)
                    val bannerDuration = Duration.ofSeconds(5)
                    platform.scheduleOnMainThread(bannerDuration) { this.view?.setRadioBannerVisibility(false) }
                }
            }
        }
    }

    private companion object {
        private const val UPDATE_INTERVAL_MILLISECONDS = 500L
    }

    interface View {
        fun showMaxiOverflowMenu()
        fun hideMaxiOverflowMenu()
        fun reloadContent(content: PlayerContent?)
        fun showPaidFeatureAlertForSkippingTracks()
        fun setNextButtonEnabled(enabled: Boolean)
        fun setPreviousButtonEnabled(enabled: Boolean)
        fun showPlaybackError(error: String?)
        fun updateExternalPlayers(castAllowed: Boolean, syladexAllowed: Boolean)
        fun showPlayerUi()
        fun hidePlayerUi()
        /**
         * Callers that omit seekingEnabled get seeking enabled by default.
         */
        fun updatePlaybackProgress(percentage: Double, trackDuration: Long, seekingEnabled: Boolean = true)
        val isPlayerShown: Boolean?
        fun showContent(content: PlayerContent)
        fun setRadioBannerVisibility(visible: Boolean)
        fun showPlaybackInfo(playbackInfo: PlaybackInfo)
    }
}
